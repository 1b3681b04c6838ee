package app.api.model

import json.JsonKey

/**
 * The JSON key "value" is read into typeId, which is a String, not an Int.
 */
data class DramaTypesResult(
    @JsonKey("createTime")  var createTime: String?,
    @JsonKey("dictId") var dictId: Int?,
    @JsonKey("enable") var enable: Int?,
    @JsonKey("id") var id: Int?,
    @JsonKey("name") var name: String?,
    @JsonKey("remark") var remark: String?,
    @JsonKey("sort") var sort: Int?,
    @JsonKey("tmtp")  var tmtp: String?,
    @JsonKey("updateTime")  var updateTime: String?,
    @JsonKey("value") var typeId: String?
)
