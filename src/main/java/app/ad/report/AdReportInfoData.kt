package app.ad.report

import com.blankj.utilcode.util.LogUtils
import com.windmill.sdk.models.AdInfo
import json.JsonKey

data class AdReportInfoData(
    @field:JsonKey("sumEcpm") var sumEcpm: String? = null,
    @field:JsonKey("primeRit") var primeRit: String? = null,
    @field:JsonKey("adId") var adId: String? = null,
    @field:JsonKey("adNetwork") var adNetwork: String? = null,
    @field:JsonKey("uniqueCode") var uniqueCode: String? = null,
    @field:JsonKey("adLoadedTime") var adLoadedTime: Long? = null,
    @field:JsonKey("showTime") var showTime: Long? = null,
    @field:JsonKey("clickTime") var clickTime: Long? = null,
    @field:JsonKey("closeTime") var closeTime: Long? = null,
    @field:JsonKey("adType") var adType: Int? = null,
    @field:JsonKey("scene") var scene: String? = null,
    @field:JsonKey("advertisePositionId") var advertisePositionId: String? = null,

    //组装 Windmill AdInfo
    @field:JsonKey("placementId") var placementId: String? = null,
    @field:JsonKey("networkPlacementId") var networkPlacementId: String? = null,
    @field:JsonKey("networkId") var networkId: String? = null,
    @field:JsonKey("networkName") var networkName: String? = null,
    @field:JsonKey("groupId") var groupId: String? = null,//设置的广告分组
    @field:JsonKey("ruleId") var ruleId: String? = null,//设置的广告策略id
    @field:JsonKey("abFlag") var abFlag: String? = null,//AB 实验标记
    @field:JsonKey("loadPriority") var loadPriority: String? = null,//加载广告时的优先级
    @field:JsonKey("playPriority") var playPriority: String? = null,//播放广告的优先级
    @field:JsonKey("eCPM") var eCPM: String? = null,//广告价值
    @field:JsonKey("currency") var currency: String? = null,//广告价值单位
    @field:JsonKey("isHeaderBidding") var isHeaderBidding: Boolean? = null,//是否头部竞价
    @field:JsonKey("loadId") var loadId: String? = null,
    @field:JsonKey("network_adType") var network_adType: String? = null,//联盟广告类型
    @field:JsonKey("bidType") var bidType: String? = null,//广告填充类型
    @field:JsonKey("isNativeAdSource") var isNativeAdSource: String? = null,//是否原生广告
    @field:JsonKey("reward_timing") var reward_timing: String? = null,//激励视频发放奖励的时机
    @field:JsonKey("aggreWaterfallId") var aggreWaterfallId: String? = null,//命中聚合广告层
    @field:JsonKey("adSourceIndex") var adSourceIndex: String? = null,//聚合广告顺序
    @field:JsonKey("ad_key_height") var ad_key_height: String? = null,
    @field:JsonKey("ad_key_width") var ad_key_width: String? = null,
    @field:JsonKey("user_id") var user_id: String? = null,
    @field:JsonKey("channelObject") var channelObject: String? = null
) {
    // Copies the Windmill AdInfo into this record, overwriting every SDK-derived field. scene,
    // adType, advertisePositionId and the four event times are not touched, so they must be set
    // before this call.
    fun fromAdInfo(adInfo: AdInfo) {
        // sumEcpm, primeRit, adId, adNetwork and uniqueCode duplicate eCPM, placementId,
        // networkPlacementId, networkName and loadId below under other JSON keys.
        this.sumEcpm = adInfo.geteCPM()
        this.primeRit = adInfo.getPlacementId()

        this.adId = adInfo.getNetworkPlacementId()
        this.adNetwork = adInfo.getNetworkName()
        this.uniqueCode = adInfo.getLoadId()
        // A missing caller-set field is only logged, never rejected; the record is still filled
        // and can be serialized with nulls.
        if (this.scene == null) LogUtils.i("没有scene")
        if (this.adType == null) LogUtils.i("没有adType")
        if (this.advertisePositionId == null) LogUtils.i("没有advertisePositionId")
        // Scene goes along as a second log argument so a missing event can be traced to its
        // placement.
        if (this.adLoadedTime == null) LogUtils.i("没有加载事件", this.scene)
        if (this.showTime == null) LogUtils.i("没有展示事件", this.scene)
        if (this.clickTime == null) LogUtils.i("没有点击事件", this.scene)
        if (this.closeTime == null) LogUtils.i("没有关闭事件", this.scene)

        this.placementId = adInfo.getPlacementId()
        this.networkPlacementId = adInfo.getNetworkPlacementId()
        // Numeric and flag values are stored as strings, so a consumer reading them back must
        // parse them.
        this.networkId = adInfo.getNetworkId().toString()
        this.networkName = adInfo.getNetworkName()
        this.groupId = adInfo.getGroupId()
        this.ruleId = adInfo.getRuleId()
        this.abFlag = adInfo.getAbFlag().toString()
        this.loadPriority = adInfo.getLoadPriority().toString()
        this.playPriority = adInfo.getPlayPriority().toString()
        this.eCPM = adInfo.geteCPM()
        this.currency = adInfo.getCurrency()
        this.isHeaderBidding = adInfo.isHeaderBidding()
        this.loadId = adInfo.getLoadId()
        this.network_adType = adInfo.getNetwork_adType().toString()
        this.bidType = adInfo.getBidType().toString()
        this.isNativeAdSource = adInfo.isNativeAdSource.toString()
        this.reward_timing = adInfo.getReward_timing().toString()
        this.aggreWaterfallId = adInfo.getAggreWaterfallId().toString()
        // The safe calls leave the field null when the SDK returns no value or the option key is
        // absent.
        this.adSourceIndex = adInfo.getAdSourceIndex()?.toString()
        this.ad_key_height = adInfo.getOptions().get("ad_key_height")?.toString()
        this.ad_key_width = adInfo.getOptions().get("ad_key_width")?.toString()
        this.user_id = adInfo.getOptions().get("user_id")?.toString()
        this.channelObject = adInfo.getChannelObject()?.toString()
    }
}
