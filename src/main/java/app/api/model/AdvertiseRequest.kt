package app.api.model

import json.JsonKey

/**
 * Both fields default to null, so a caller may set only one.
 */
data class AdvertiseRequest(
    @JsonKey("adType") val adType: Int? = null, //广告类型
    @JsonKey("scene") val scene: Int? = null    //  接口场景
)
