/*
 * Gson-mapped user record from login, carrying profile fields and a token string; every property
 * is a nullable var.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Apart from id, each field is a String, including age, enable and loginType. Gson's string
 * adapter accepts numeric JSON values, which arrive as text. loginType here is a String, while
 * LoginRequest sends it as an Int?.
 */
data class LoginResult(
    @SerializedName("age") var age: String?,
    @SerializedName("appUuid") var appUuid: String?,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("birth") var birth: String?,
    @SerializedName("createBy") var createBy: String?,
    @SerializedName("createTime") var createTime: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("enable") var enable: String?,
    @SerializedName("id") var id: Int?,
    @SerializedName("loginIp") var loginIp: String?,
    @SerializedName("loginType") var loginType: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("remark") var remark: String?,
    @SerializedName("sign") var sign: String?,
    @SerializedName("tenantId") var tenantId: String?,
    @SerializedName("tmtp") var tmtp: String?,
    @SerializedName("token") var token: String?,
    @SerializedName("updateBy") var updateBy: String?,
    @SerializedName("updateTime") var updateTime: String?,
    @SerializedName("userNum") var userNum: String?
)
