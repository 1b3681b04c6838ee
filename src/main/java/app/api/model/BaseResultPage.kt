package app.api.model

import json.JsonKey

/**
 * Every field is nullable, so callers must handle missing records and counts.
 */
data class BaseResultPage<T>(
    @JsonKey("current") var current: Int?,
    @JsonKey("pages") var pages: Int?,
    @JsonKey("records") var records: List<T>?,
    @JsonKey("size") var size: Int?,
    @JsonKey("total") var total: Int?
)
