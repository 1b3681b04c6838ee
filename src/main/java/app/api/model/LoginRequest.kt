package app.api.model

import json.JsonKey

/**
 * Only loginType must be given; name and password default to null.
 */
data class LoginRequest(
    @JsonKey("loginType") val loginType: Int?,
    @JsonKey("name") val name: String? = null,
    @JsonKey("password") val password: String? = null
)
