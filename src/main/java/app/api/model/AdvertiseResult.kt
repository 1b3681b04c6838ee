package app.api.model

import json.JsonKey

/**
 * Uses the same keys as ActivityJobResult, but appId is an Int and dayCount a String, so the two
 * classes can't be swapped. Missing keys stay null.
 */
data class AdvertiseResult(
    @JsonKey("adType") var adType: Int? = null,
    @JsonKey("appId") var appId: Int? = null,
    @JsonKey("callBackKey") var callBackKey: String? = null,
    @JsonKey("createTime") var createTime: String? = null,
    @JsonKey("dayCount") var dayCount: String? = null,
    @JsonKey("firmType") var firmType: Int? = null,
    @JsonKey("id") var id: Int? = null,
    @JsonKey("introduction") var introduction: String? = null,
    @JsonKey("isDel") var isDel: Int? = null,
    @JsonKey("machineType") var machineType: Int? = null,
    @JsonKey("name") var name: String? = null,
    @JsonKey("positionId") var positionId: String? = null,
    @JsonKey("remark") var remark: String? = null,
    @JsonKey("switchFlag") var switchFlag: Int? = null,
    @JsonKey("timer") var timer: Int? = null,
    @JsonKey("tmtp") var tmtp: String? = null,
    @JsonKey("updateTime") var updateTime: String? = null,
    @JsonKey("weigh") var weigh: String? = null
)
