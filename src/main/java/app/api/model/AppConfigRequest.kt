/*
 * Request body whose two string fields have no defaults, so both must be given at construction.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class AppConfigRequest(
    @SerializedName("phoneInfo") val phoneInfo: String,
    @SerializedName("phoneAppList") val phoneAppList: String
)
