/*
 * Gson-mapped page of records with its paging counters; every field is nullable, so keys absent
 * from the JSON stay null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class BaseResultPage<T>(
    @SerializedName("current") var current: Int?,
    @SerializedName("pages") var pages: Int?,
    @SerializedName("records") var records: List<T>?,
    @SerializedName("size") var size: Int?,
    @SerializedName("total") var total: Int?
)
