package app.api.model

import json.JsonKey

/**
 * Fields are all nullable. cornerMark is an Int? and cornerMarkText matches on its string form, so
 * a null cornerMark becomes "null" and yields no badge. Only codes 1 to 4 produce a label.
 */
data class DramaInfoResult(
    @JsonKey("categoryTags")  var categoryTags: String?,
    @JsonKey("channelId")  var channelId: Int?,
    @JsonKey("cornerMark")  var cornerMark: Int?,
    @JsonKey("coverImage")  var coverImage: String?,
    @JsonKey("coverName")  var coverName: String?,
    @JsonKey("createTime")  var createTime: String?,
    @JsonKey("description")  var description: String?,
    @JsonKey("finishedStatus") var finishedStatus: Int?,
    @JsonKey("hotNum")  var hotNum: Int?,
    @JsonKey("hotStatus")  var hotStatus: Int?,
    @JsonKey("icpNumber") var icpNumber: String?,
    @JsonKey("id")  var id: Int?,
    @JsonKey("isDel")  var isDel: Int?,
    @JsonKey("levelLabel")  var levelLabel: Int?,
    @JsonKey("name")  var name: String?,
    @JsonKey("playerType")  var playerType: Int?,
    @JsonKey("releaseDate") var releaseDate: String?,
    @JsonKey("shelfStatus") var shelfStatus: Int?,
    @JsonKey("sourceId") var sourceId: Long?,
    @JsonKey("total")  var total: Int?,
    @JsonKey("updateTime") var updateTime: String?,
    @JsonKey("categoryName")  var categoryName: String?,
) {
    // Badge label for the corner mark code; null for unknown codes
    val cornerMarkText: String?
        get() = when (cornerMark.toString()) {
            "1" -> "最热"
            "2" -> "新剧"
            "3" -> "热播"
            "4" -> "推荐"
            else -> null
        }

}
