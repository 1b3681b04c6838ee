package app.api.model

import json.JsonKey

/**
 * Response wrapper whose payload type is T; only timestamp has no JsonKey.
 */
data class BaseResult<T>(
    @JsonKey("code") var code: Int,
    @JsonKey("data") var data: T,
    @JsonKey("msg") var msg: String,
    var timestamp: Long
)
