package app.api.model

import json.JsonKey

/**
 * Every field is nullable, so token may be absent. loginType arrives as a String here although
 * LoginRequest sends it as an Int; only id is numeric.
 */
data class LoginResult(
    @JsonKey("age") var age: String?,
    @JsonKey("appUuid") var appUuid: String?,
    @JsonKey("avatar") var avatar: String?,
    @JsonKey("birth") var birth: String?,
    @JsonKey("createBy") var createBy: String?,
    @JsonKey("createTime") var createTime: String?,
    @JsonKey("email") var email: String?,
    @JsonKey("enable") var enable: String?,
    @JsonKey("id") var id: Int?,
    @JsonKey("loginIp") var loginIp: String?,
    @JsonKey("loginType") var loginType: String?,
    @JsonKey("name") var name: String?,
    @JsonKey("phone") var phone: String?,
    @JsonKey("remark") var remark: String?,
    @JsonKey("sign") var sign: String?,
    @JsonKey("tenantId") var tenantId: String?,
    @JsonKey("tmtp") var tmtp: String?,
    @JsonKey("token") var token: String?,
    @JsonKey("updateBy") var updateBy: String?,
    @JsonKey("updateTime") var updateTime: String?,
    @JsonKey("userNum") var userNum: String?
)
