/*
 * Holds one advertisement record decoded by Gson. It uses the same JSON keys as ActivityJobResult,
 * and every property is nullable and defaults to null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The types differ from ActivityJobResult: here appId is an Int and dayCount is a String. A
 * response must fit these types to decode into this class rather than into ActivityJobResult.
 */
data class AdvertiseResult(
    @SerializedName("adType") var adType: Int? = null,
    @SerializedName("appId") var appId: Int? = null,
    @SerializedName("callBackKey") var callBackKey: String? = null,
    @SerializedName("createTime") var createTime: String? = null,
    @SerializedName("dayCount") var dayCount: String? = null,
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
