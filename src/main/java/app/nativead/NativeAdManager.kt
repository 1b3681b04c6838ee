/*
 * Serves preloaded native ads per placement ID from an in-memory queue and refills that queue in
 * the background. getCachedAd polls one entry without waiting. If fewer than preloadCount entries
 * remain for that ID and no job is registered for it, it launches one coroutine on the IO scope.
 * That coroutine takes the first result of NativeAdProvider.createFlow, wraps each ad with a load
 * timestamp and appends them to the queue. loadingJobs is shared between caller threads and the
 * job: the caller registers the job before starting it, and the job removes its entry when it
 * ends. Because the refill is asynchronous, a miss returns null and only later calls can get the
 * new ads.
 */
package app.nativead

import app.ad.report.AdReportInfoData
import adsdk.AdSdkBridge
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 原生广告管理器，负责缓存和预加载。
 * 这是一个单例对象，全局共享。
 */
object NativeAdManager {

    private const val TAG = "NativeAdManager"

    // 缓存池: <广告位ID, 广告队列>
    private val adCache = ConcurrentHashMap<String, ConcurrentLinkedQueue<WMNativeAdDataMerger>>()

    // 用于跟踪哪些广告位正在加载，防止重复请求
    private val loadingJobs = ConcurrentHashMap<String, Job>()

    // 使用独立的协程作用域来管理后台预加载任务
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 尝试获取一个广告。
     * 1. 优先从缓存 (`adCache`) 中取出一个。
     * 2. 如果缓存为空，则立即返回 `null`。
     * 3. 如果缓存中的广告数量少于 `preloadCount`，且该广告位没有正在进行的加载任务，则在**后台**启动预加载任务。
     *
     * @param context 应用上下文
     * @param params 广告加载参数
     * @param preloadCount 缓存数量低于此值时启动后台加载
     * @return 一个WMNativeAdDataMerger，如果缓存中没有则返回null.
     */
    fun getCachedAd(
        context: Context,
        params: NativeAdRequestParams,
        preloadCount: Int = 1
    ): WMNativeAdDataMerger? {
        // Returns null before touching the cache, so no preload is started while the SDK bridge
        // reports it is not initialized.
        if (!AdSdkBridge.isInitialized()) {
            LogUtils.e(TAG, "广告平台未初始化。")
            return null
        }

        val cachedAdQueue = adCache[params.adId]
        // poll removes the head atomically, so two concurrent callers never receive the same
        // entry; a missing queue and an empty queue both yield null.
        val adEntry = cachedAdQueue?.poll()

        if (adEntry != null) {
            LogUtils.i(TAG, "广告位[${params.adId}]缓存命中！提供一个广告。")
        } else {
            LogUtils.w(TAG, "广告位[${params.adId}]缓存未命中。")
        }

        // 检查缓存是否不足，如果不足则启动后台預加载任务
        if ((adCache[params.adId]?.size ?: 0) < preloadCount) {
            // The unsynchronized check is a fast path, and the repeated check inside
            // synchronized(this) stops two threads that both passed it from launching two jobs for
            // one ID. With the default preloadCount 1, a queue of 2 polled down to 1 gives 1 < 1,
            // so no load starts; polled down to 0, a load starts.
            if (!loadingJobs.containsKey(params.adId)) {
                synchronized(this) {
                    if (!loadingJobs.containsKey(params.adId)) {
                        LogUtils.i(TAG, "广告位[${params.adId}]缓存不足，启动后台加载任务...")
                        // Started only once stored, so a quick end's finally always finds and
                        // removes it.
                        val job = ioScope.launch(start = CoroutineStart.LAZY) {
                            try {
                                // first() takes the single result the provider emits and then
                                // stops collecting, which closes the provider's flow and destroys
                                // its loader.
                                NativeAdProvider.createFlow(context, params).first().let { result ->
                                    if (result is NativeAdResult.Success) {
                                        val adQueue = adCache.getOrPut(params.adId) { ConcurrentLinkedQueue() }
                                        // Each ad gets its own report record stamped with the load
                                        // time in whole seconds since the epoch.
                                        val adEntries = result.ads.map { ad ->
                                            WMNativeAdDataMerger(
                                                adData = ad,
                                                reportData = AdReportInfoData().apply { adLoadedTime = System.currentTimeMillis() / 1000 })
                                        }
                                        adQueue.addAll(adEntries)
                                        LogUtils.d(TAG, "为广告位[${params.adId}]成功缓存了 ${result.ads.size} 个广告。")
                                    } else if (result is NativeAdResult.Error) {
                                        LogUtils.e(TAG, "广告位[${params.adId}]后台加载失败: ${result.message}")
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "广告位[${params.adId}]后台加载时发生未知异常。", e)
                            } finally {
                                // The entry is removed on success, error and exception alike, so
                                // the next getCachedAd call for this ID can start a new load.
                                loadingJobs.remove(params.adId)
                                LogUtils.i(TAG, "广告位[${params.adId}]的后台加载任务已结束。")
                            }
                        }
                        loadingJobs[params.adId] = job
                        job.start()
                    }
                }
            }
        }

        // The entry returned is the one polled before the refill decision; ads loaded by the job
        // started here are never returned by this same call.
        return adEntry
    }
}
