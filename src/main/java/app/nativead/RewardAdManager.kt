/*
 * Keeps at most one rewarded video ad loaded in the background and shows it on request. preloadAd
 * takes the isLoading flag, reads the placement from the provider inside the main-thread scope,
 * and builds a new report before loadRewardAd asks the SDK to load. The listener clears the flag,
 * publishes readiness through readyFlow, posts playing events and reward reports on EventBus, and
 * starts a new preload after each close. Failed loads retry after five seconds. initProvider
 * should run first, because preloadAd reads provider.
 */
package app.nativead

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.ad.report.AdProvider
import app.ad.report.AdReportInfoData
import app.ad.report.PlayingEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean
import adsdk.AdSdkBridge

object RewardAdManager {
    private const val TAG = "RewardAdManager"

    @Volatile
    private var rewardAd: WMRewardAd? = null
    /**
     * Coroutines here run on the main thread, and SupervisorJob stops one failed child from
     * cancelling the scope and later retries.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Guards against overlapping loads: preloadAd sets it through compareAndSet, and it is cleared
     * when a load succeeds, fails or cannot start, so a path that never clears it would block
     * every later preload.
     */
    private val isLoading = AtomicBoolean(false)
    private var rewardReport: AdReportInfoData? = null
    /**
     * Set only by showAd and nulled after one call, so each stored callback fires at most once per
     * show.
     */
    private var onCloseCallback: (() -> Unit)? = null
    private var onRewardCallback: (() -> Unit)? = null

    // 用于向外暴露广告是否已就绪的状态流
    private val readyLiveData = MutableLiveData(false)
    /**
     * Starts at false, turns true after a successful load, and turns false after a load error or a
     * close.
     */
    val readyFlow = readyLiveData.asFlow()

    // 用于获取广告位信息
    private var provider: AdProvider? = null

    /**
     * Returns without storing the provider when the bridge is not initialized, so a later preload
     * finds no placement and falls into the retry loop.
     */
    fun initProvider(provider: AdProvider) {
        if (!AdSdkBridge.isInitialized()) {
            LogUtils.w(TAG, "广告平台未初始化，无法预加载激励视频。")
            return
        }
        RewardAdManager.provider=provider
        LogUtils.d(TAG, "激励视频广告管理器初始化...")
        preloadAd()
    }


    /**
     * 仅用于预加载。
     */
    fun preloadAd() {
        // Only the caller that flips the flag from false to true goes on; a call made while a load
        // is pending returns here.
        if (!isLoading.compareAndSet(false, true)) {
            LogUtils.i(TAG, "预加载请求发起，但已有广告正在加载中，本次跳过。")
            return
        }
        // The previous ad is destroyed first, so showAd finds no ad until loadRewardAd assigns the
        // new one.
        rewardAd?.destroy()
        rewardAd = null

        LogUtils.i(TAG, "开始预加载新的激励视频广告...")

        scope.async {
            // 将加载目标设为服务器配置中的激励视频广告位
            val info = provider?.getPlacementInfo()
            // A missing placement or a null advertising id counts as a failure: the flag is
            // released and a retry is scheduled.
            if (info != null && info.advertisingId != null) {
                // A new report per load keeps timestamps from the previous ad out of this one.
                rewardReport = AdReportInfoData()
                rewardReport?.scene = info.scene
                rewardReport?.adType = info.adType
                rewardReport?.advertisePositionId = info.dataId
                loadRewardAd(info.advertisingId)
            } else {
                LogUtils.e(TAG, "从服务器获取广告位ID失败。")
                isLoading.set(false)
                scheduleRetry()
            }
        }
    }

    private fun loadRewardAd(adId: String) {
        // The ad is built against whichever activity is on top now, not the one later passed to
        // showAd.
        val activity = ActivityUtils.getTopActivity()
        if (activity == null) {
            LogUtils.e(TAG, "预加载失败，无法获取到顶层Activity。")
            isLoading.set(false)
            scheduleRetry()
            return
        }
        val request = WMRewardAdRequest(adId, null, null)
        val ad = WMRewardAd(activity, request)
        rewardAd = ad
        ad.setRewardedAdListener(RewardAdListener())
        ad.loadAd()
        LogUtils.i(TAG, "正在调用SDK加载激励视频广告，ID: $adId")
    }

    /**
     * Retries go back through preloadAd and its isLoading guard, so with the default a failing
     * attempt repeats every 5000 ms.
     */
    private fun scheduleRetry(delayMillis: Long = 5000) {
        scope.launch {
            LogUtils.i(TAG, "${delayMillis}ms 后将重试加载...")
            delay(delayMillis)
            preloadAd()
        }
    }

    /**
     * With no ready ad it starts a preload if none is running and calls onReward at once; onClose
     * is not called on that path.
     */
    fun showAd(activity: Activity, onReward: (() -> Unit)?, onClose: (() -> Unit)?) {
        val ad = rewardAd
        if (ad != null && ad.isReady) {
            LogUtils.i(TAG, "广告已就绪，正在展示...")
            // Callbacks are stored before show so that listener events from this show can reach
            // them.
            onCloseCallback = onClose
            onRewardCallback = onReward
            ad.show(activity, null)
        } else {
            LogUtils.w(TAG, "尝试展示广告，但广告尚未准备好。")
            if (!isLoading.get()) {
                preloadAd()
            }
            onReward?.invoke()
        }
    }
    private class RewardAdListener : WMRewardAdListener {
        override fun onVideoAdLoadSuccess(placementId: String) {
            LogUtils.i(TAG, "激励视频广告加载成功: $placementId")
            // Times are kept in whole seconds, for example 12345678 ms becomes 12345.
            rewardReport?.adLoadedTime = System.currentTimeMillis() / 1000
            isLoading.set(false)
            // 更新LiveData，通知上层“已就绪”
            readyLiveData.value = true
        }
        override fun onVideoAdLoadError(error: WindMillError, placementId: String) {
            LogUtils.e(TAG, "激励视频广告加载失败: ${error.message}, ID: $placementId")
            isLoading.set(false)
            // 更新LiveData，通知上层“未就绪”
            readyLiveData.value = false
            scheduleRetry()
        }
        override fun onVideoAdPlayStart(adInfo: AdInfo) {
            LogUtils.i(TAG, "激励视频广告开始播放。")
            rewardReport?.showTime = System.currentTimeMillis() / 1000
            EventBus.getDefault().post(PlayingEvent(true))
        }
        override fun onVideoAdPlayEnd(adInfo: AdInfo) {
            LogUtils.i(TAG, "激励视频广告播放结束。")
        }
        override fun onVideoRewarded(adInfo: AdInfo, rewardInfo: WMRewardInfo) {
            LogUtils.i(TAG, "获得激励奖励, 是否有效: ${rewardInfo.isReward}")
            // A reward with isReward false leaves the callback and the report untouched.
            if (!rewardInfo.isReward) return
            onRewardCallback?.invoke()
            onRewardCallback = null
            dispatchRewarded(adInfo)
        }
        override fun onVideoAdPlayError(error: WindMillError, placementId: String) {
            LogUtils.e(TAG, "激励视频广告播放失败: ${error.message}, ID: $placementId")
            // A play error ends the show through onClose, while onReward stays set until the next
            // showAd replaces it.
            onCloseCallback?.invoke()
            onCloseCallback = null
        }
        override fun onVideoAdClosed(adInfo: AdInfo) {
            LogUtils.i(TAG, "激励视频广告已关闭。")
            rewardReport?.closeTime = System.currentTimeMillis() / 1000
            // 重置LiveData状态
            readyLiveData.value = false
            onCloseCallback?.invoke()
            onCloseCallback = null
            EventBus.getDefault().post(PlayingEvent(false))
            // Every close starts the next preload, which destroys this ad first.
            preloadAd()
        }

        override fun onVideoAdClicked(adInfo: AdInfo) {
            LogUtils.i(TAG, "激励视频广告被点击。")
            rewardReport?.clickTime = System.currentTimeMillis() / 1000
        }
    }
    /**
     * Merges the SDK ad info into the current report and posts the report on EventBus; nothing is
     * posted when no report exists.
     */
    private fun dispatchRewarded(adInfo: AdInfo) {
        rewardReport?.fromAdInfo(adInfo)
        rewardReport?.let {
            EventBus.getDefault().post(it)
        }
    }
}
