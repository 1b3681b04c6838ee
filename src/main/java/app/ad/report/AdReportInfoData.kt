/*
 * Holds one ad report record that Gson serializes under the keys in the SerializedName
 * annotations. fromAdInfo fills most fields from a Windmill AdInfo. Callers set scene, adType,
 * advertisePositionId and the four timestamps themselves. fromAdInfo only logs when these are
 * still null, so set them before calling it for the log checks to mean anything.
 */
package app.ad.report

import com.blankj.utilcode.util.LogUtils
import com.windmill.sdk.models.AdInfo
import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable and default to null, so an instance can be built empty and filled in
 * steps; the data class equals and hashCode cover every field.
 */
data class AdReportInfoData(
    @field:SerializedName("sumEcpm") var sumEcpm: String? = null,
    @field:SerializedName("primeRit") var primeRit: String? = null,
    @field:SerializedName("adId") var adId: String? = null,
    @field:SerializedName("adNetwork") var adNetwork: String? = null,
    @field:SerializedName("uniqueCode") var uniqueCode: String? = null,
    @field:SerializedName("adLoadedTime") var adLoadedTime: Long? = null,
    @field:SerializedName("showTime") var showTime: Long? = null,
    @field:SerializedName("clickTime") var clickTime: Long? = null,
    @field:SerializedName("closeTime") var closeTime: Long? = null,
    @field:SerializedName("adType") var adType: Int? = null,
    @field:SerializedName("scene") var scene: String? = null,
    @field:SerializedName("advertisePositionId") var advertisePositionId: String? = null,

    //组装 Windmill AdInfo
    @field:SerializedName("placementId") var placementId: String? = null,
    @field:SerializedName("networkPlacementId") var networkPlacementId: String? = null,
    @field:SerializedName("networkId") var networkId: String? = null,
    @field:SerializedName("networkName") var networkName: String? = null,
    @field:SerializedName("groupId") var groupId: String? = null,//设置的广告分组
    @field:SerializedName("ruleId") var ruleId: String? = null,//设置的广告策略id
    @field:SerializedName("abFlag") var abFlag: String? = null,//AB 实验标记
    @field:SerializedName("loadPriority") var loadPriority: String? = null,//加载广告时的优先级
    @field:SerializedName("playPriority") var playPriority: String? = null,//播放广告的优先级
    @field:SerializedName("eCPM") var eCPM: String? = null,//广告价值
    @field:SerializedName("currency") var currency: String? = null,//广告价值单位
    @field:SerializedName("isHeaderBidding") var isHeaderBidding: Boolean? = null,//是否头部竞价
    @field:SerializedName("loadId") var loadId: String? = null,
    @field:SerializedName("network_adType") var network_adType: String? = null,//联盟广告类型
    @field:SerializedName("bidType") var bidType: String? = null,//广告填充类型
    @field:SerializedName("isNativeAdSource") var isNativeAdSource: String? = null,//是否原生广告
    @field:SerializedName("reward_timing") var reward_timing: String? = null,//激励视频发放奖励的时机
    @field:SerializedName("aggreWaterfallId") var aggreWaterfallId: String? = null,//命中聚合广告层
    @field:SerializedName("adSourceIndex") var adSourceIndex: String? = null,//聚合广告顺序
    @field:SerializedName("ad_key_height") var ad_key_height: String? = null,
    @field:SerializedName("ad_key_width") var ad_key_width: String? = null,
    @field:SerializedName("user_id") var user_id: String? = null,
    @field:SerializedName("channelObject") var channelObject: String? = null
) {
    // Overwrites the copied fields on each call. It never writes scene, adType,
    // advertisePositionId or the four time fields; it only checks them.
    fun fromAdInfo(adInfo: AdInfo) {
        // Several fields get the same source value under two names: sumEcpm and eCPM, primeRit and
        // placementId, adId and networkPlacementId, adNetwork and networkName, uniqueCode and
        // loadId.
        this.sumEcpm = adInfo.geteCPM()
        this.primeRit = adInfo.getPlacementId()

        this.adId = adInfo.getNetworkPlacementId()
        this.adNetwork = adInfo.getNetworkName()
        this.uniqueCode = adInfo.getLoadId()
        // These checks only write a log line through LogUtils and do not stop the copy, so missing
        // values stay null in the report.
        if (this.scene == null) LogUtils.i("没有scene")
        if (this.adType == null) LogUtils.i("没有adType")
        if (this.advertisePositionId == null) LogUtils.i("没有advertisePositionId")
        // The timestamp checks also pass scene to the log call, so a missing load, show, click or
        // close event can be matched to its scene.
        if (this.adLoadedTime == null) LogUtils.i("没有加载事件", this.scene)
        if (this.showTime == null) LogUtils.i("没有展示事件", this.scene)
        if (this.clickTime == null) LogUtils.i("没有点击事件", this.scene)
        if (this.closeTime == null) LogUtils.i("没有关闭事件", this.scene)

        this.placementId = adInfo.getPlacementId()
        this.networkPlacementId = adInfo.getNetworkPlacementId()
        // Non-string values are stored as their text form, so a network id of 5 becomes "5".
        this.networkId = adInfo.getNetworkId().toString()
        this.networkName = adInfo.getNetworkName()
        this.groupId = adInfo.getGroupId()
        this.ruleId = adInfo.getRuleId()
        this.abFlag = adInfo.getAbFlag().toString()
        this.loadPriority = adInfo.getLoadPriority().toString()
        this.playPriority = adInfo.getPlayPriority().toString()
        this.eCPM = adInfo.geteCPM()
        this.currency = adInfo.getCurrency()
        // isHeaderBidding keeps its Boolean type, while isNativeAdSource below is stored as text.
        this.isHeaderBidding = adInfo.isHeaderBidding()
        this.loadId = adInfo.getLoadId()
        this.network_adType = adInfo.getNetwork_adType().toString()
        this.bidType = adInfo.getBidType().toString()
        this.isNativeAdSource = adInfo.isNativeAdSource.toString()
        this.reward_timing = adInfo.getReward_timing().toString()
        this.aggreWaterfallId = adInfo.getAggreWaterfallId().toString()
        // The safe call leaves the field null when there is no index, instead of storing text.
        this.adSourceIndex = adInfo.getAdSourceIndex()?.toString()
        // Size and user values come from the AdInfo options map by key; a missing key leaves the
        // field null, and any present value is stored via toString.
        this.ad_key_height = adInfo.getOptions().get("ad_key_height")?.toString()
        this.ad_key_width = adInfo.getOptions().get("ad_key_width")?.toString()
        this.user_id = adInfo.getOptions().get("user_id")?.toString()
        this.channelObject = adInfo.getChannelObject()?.toString()
    }
}
