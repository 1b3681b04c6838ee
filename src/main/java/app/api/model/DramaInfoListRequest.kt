/*
 * Gson request body holding optional categoryTags and cornerMark strings.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class DramaInfoListRequest(
    @SerializedName("categoryTags")  val categoryTags: String?,
    @SerializedName("cornerMark") val cornerMark: String?
)
