/*
 * Holds one activity job record decoded from JSON by Gson. Every field is nullable and defaults to
 * null, so a key missing from the response leaves that property null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. Times stay plain strings, so no date parsing happens during decoding.
 */
data class ActivityJobResult(
    @SerializedName("adType") var adType: Int? = null,
    @SerializedName("appId") var appId: String? = null,
    @SerializedName("callBackKey") var callBackKey: String? = null,
    @SerializedName("createTime") var createTime: String? = null,
    @SerializedName("dayCount") var dayCount: Int? = null,
    @SerializedName("firmType") var firmType: Int? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("introduction") var introduction: String? = null,
    @SerializedName("isDel") var isDel: Int? = null,
    @SerializedName("machineType") var machineType: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("positionId") var positionId: String? = null,
    @SerializedName("remark") var remark: String? = null,
    @SerializedName("switchFlag") var switchFlag: Int? = null,
    @SerializedName("timer") var timer: Int? = null,
    @SerializedName("tmtp") var tmtp: String? = null,
    @SerializedName("updateTime") var updateTime: String? = null,
    @SerializedName("weigh") var weigh: String? = null
)
