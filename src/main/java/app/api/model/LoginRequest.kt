/*
 * Gson login request body; name and password default to null when not passed.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("loginType") val loginType: Int?,
    @SerializedName("name") val name: String? = null,
    @SerializedName("password") val password: String? = null
)
