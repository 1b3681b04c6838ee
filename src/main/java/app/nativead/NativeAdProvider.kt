/*
 * Turns one callback-based native ad load into a cold Flow that emits a single NativeAdResult and
 * then closes. Each collection builds a request from the params, passing width and height as
 * options, and starts a new load. The listener sends Success with the ad list, or Error on failure
 * or empty data, and closes the channel in either case. awaitClose keeps the flow alive until then
 * and destroys the loader when the flow closes or the collector cancels.
 */
package app.nativead

import adsdk.AdSdkBridge
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 一个无状态的原生广告提供者。
 * 它只负责加载广告，并通过Flow向调用者返回结果。
 */
object NativeAdProvider {

    private const val TAG = "NativeAdProvider"

    /**
     * 加载原生广告。
     * @param context 调用者的Context，用于初始化WMNativeAd。
     * @param params 广告加载所需的参数。
     * @return 一个Flow，它会发射NativeAdResult密封类的实例，代表成功或失败。
     */
    fun createFlow(
        context: Context,
        params: NativeAdRequestParams
    ): Flow<NativeAdResult> = callbackFlow {
        // close() is required on this early path because callbackFlow fails if its block returns
        // while the channel is still open and no awaitClose was reached.
        if (!AdSdkBridge.isInitialized()) {
            val errorMsg = "广告SDK未初始化"
            LogUtils.e(TAG, errorMsg)
            trySend(NativeAdResult.Error(errorMsg))
            close()
            return@callbackFlow
        }

        LogUtils.i(TAG, "开始加载原生广告, 参数: $params")

        val options = hashMapOf<String, Any>(
            "ad_key_width" to params.widthDp,
            "ad_key_height" to params.heightDp
        )

        val request = WMNativeAdRequest(
            params.adId,
            params.userId,
            params.adCount,
            options
        )

        val wmNativeAd = WMNativeAd(context, request)

        wmNativeAd.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onError(error: WindMillError, placementId: String?) {
                val errorMessage = error.message ?: "未知错误"
                LogUtils.e(TAG, "原生广告加载失败: $errorMessage, 广告位ID: $placementId")
                // trySend does not suspend, so it is usable from the SDK callback; the close()
                // that follows ends the flow so a collector finishes.
                trySend(NativeAdResult.Error(errorMessage))
                close()
            }

            override fun onFeedAdLoad(placementId: String?) {
                val adDataList = wmNativeAd.nativeADDataList
                // A success callback with a null or empty list is reported as Error, so Success
                // always carries at least one ad.
                if (adDataList.isNullOrEmpty()) {
                    LogUtils.w(TAG, "广告加载成功但返回数据为空, 广告位ID: $placementId")
                    trySend(NativeAdResult.Error("广告加载成功但返回数据为空"))
                } else {
                    LogUtils.i(
                        TAG,
                        "原生广告加载成功, 返回 ${adDataList.size} 条数据, 广告位ID: $placementId"
                    )
                    trySend(NativeAdResult.Success(adDataList))
                }
                close()
            }
        })

        awaitClose {
            LogUtils.i(TAG, "Flow被取消，销毁广告加载器, 广告位ID: ${params.adId}")
            // Runs on every close path, including after a normal result, so the loader is released
            // even when the caller only takes first().
            wmNativeAd.destroy()
        }
    }
}
