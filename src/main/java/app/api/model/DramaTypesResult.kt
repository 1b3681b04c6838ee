/*
 * Gson-mapped type dictionary entry; the JSON key "value" lands in the property typeId, so Kotlin
 * code reads typeId while the wire format uses value.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class DramaTypesResult(
    @SerializedName("createTime")  var createTime: String?,
    @SerializedName("dictId") var dictId: Int?,
    @SerializedName("enable") var enable: Int?,
    @SerializedName("id") var id: Int?,
    @SerializedName("name") var name: String?,
    @SerializedName("remark") var remark: String?,
    @SerializedName("sort") var sort: Int?,
    @SerializedName("tmtp")  var tmtp: String?,
    @SerializedName("updateTime")  var updateTime: String?,
    @SerializedName("value") var typeId: String?
)
