package app.nativead

import app.ad.report.AdReportInfoData
import com.windmill.sdk.natives.WMNativeAdData

/**
 * 一个数据类，用于存储一个已加载好的广告对象及其相关的上报信息。
 * 在缓存池中，队列实际上存储的就是这个对象。
 */
data class WMNativeAdDataMerger(
    val adData: WMNativeAdData,
    val reportData: AdReportInfoData
)
