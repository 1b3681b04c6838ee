package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper whose payload type is T; only timestamp has no SerializedName.
 */
data class BaseResult<T>(
    @SerializedName("code") var code: Int,
    @SerializedName("data") var data: T,
    @SerializedName("msg") var msg: String,
    var timestamp: Long
)
