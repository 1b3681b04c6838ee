package app.api.model

import json.JsonKey

/**
 * Both fields are required: unlike AdvertiseRequest, neither has a default.
 */
data class AppConfigRequest(
    @JsonKey("phoneInfo") val phoneInfo: String,
    @JsonKey("phoneAppList") val phoneAppList: String
)
