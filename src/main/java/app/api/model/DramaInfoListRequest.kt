package app.api.model

import json.JsonKey

/**
 * cornerMark is a String here but an Int? in DramaInfoResult.
 */
data class DramaInfoListRequest(
    @JsonKey("categoryTags")  val categoryTags: String?,
    @JsonKey("cornerMark") val cornerMark: String?
)
