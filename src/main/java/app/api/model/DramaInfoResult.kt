/*
 * Gson-mapped drama record whose one derived member, cornerMarkText, turns the integer cornerMark
 * code into a fixed Chinese badge label.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * cornerMarkText has no backing field, so Gson never reads or writes it, the data-class equals,
 * copy and toString ignore it, and it is recomputed on each access. A null cornerMark becomes the
 * string "null" and yields null, like any code outside 1 to 4. For example, cornerMark 3 becomes
 * "3" and gives the third label.
 */
data class DramaInfoResult(
    @SerializedName("categoryTags")  var categoryTags: String?,
    @SerializedName("channelId")  var channelId: Int?,
    @SerializedName("cornerMark")  var cornerMark: Int?,
    @SerializedName("coverImage")  var coverImage: String?,
    @SerializedName("coverName")  var coverName: String?,
    @SerializedName("createTime")  var createTime: String?,
    @SerializedName("description")  var description: String?,
    @SerializedName("finishedStatus") var finishedStatus: Int?,
    @SerializedName("hotNum")  var hotNum: Int?,
    @SerializedName("hotStatus")  var hotStatus: Int?,
    @SerializedName("icpNumber") var icpNumber: String?,
    @SerializedName("id")  var id: Int?,
    @SerializedName("isDel")  var isDel: Int?,
    @SerializedName("levelLabel")  var levelLabel: Int?,
    @SerializedName("name")  var name: String?,
    @SerializedName("playerType")  var playerType: Int?,
    @SerializedName("releaseDate") var releaseDate: String?,
    @SerializedName("shelfStatus") var shelfStatus: Int?,
    @SerializedName("sourceId") var sourceId: Long?,
    @SerializedName("total")  var total: Int?,
    @SerializedName("updateTime") var updateTime: String?,
    @SerializedName("categoryName")  var categoryName: String?,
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
