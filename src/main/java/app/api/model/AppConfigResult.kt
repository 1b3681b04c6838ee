package app.api.model

import json.JsonKey

/**
 * Every field is nullable and defaults to null, so a partial response still yields an object and
 * each value must be null-checked before use. Flags such as appListFlag, configFlag and enable are
 * Ints, not Booleans. createdBy is a Long while id and tenantId are Ints.
 */
data class AppConfigResult(
    @JsonKey("adDisplayInterval") var adDisplayInterval: Int? = null,
    @JsonKey("androidDownloadLink") var androidDownloadLink: String? = null,
    @JsonKey("appListFlag") var appListFlag: Int? = null,
    @JsonKey("appleDownloadLink") var appleDownloadLink: String? = null,
    @JsonKey("configFlag") var configFlag: Int? = null,
    @JsonKey("createTime") var createTime: String? = null,
    @JsonKey("createdBy") var createdBy: Long? = null,
    @JsonKey("enable") var enable: Int? = null,
    @JsonKey("icpNumber") var icpNumber: String? = null,
    @JsonKey("id") var id: Int? = null,
    @JsonKey("initializeAdvertisement") var initializeAdvertisement: String? = null,
    @JsonKey("isDel") var isDel: Int? = null,
    @JsonKey("keyword") var keyword: String? = null,
    @JsonKey("lockdown") var lockdown: String? = null,
    @JsonKey("name") var name: String? = null,
    @JsonKey("packageName") var packageName: String? = null,
    @JsonKey("remark") var remark: String? = null,
    @JsonKey("serviceEmail") var serviceEmail: String? = null,
    @JsonKey("serviceTel") var serviceTel: String? = null,
    @JsonKey("serviceWechat") var serviceWechat: String? = null,
    @JsonKey("serviceWorkingHours") var serviceWorkingHours: String? = null,
    @JsonKey("sigmobAppid") var sigmobAppid: String? = null,
    @JsonKey("tenantId") var tenantId: Int? = null,
    @JsonKey("tmtp") var tmtp: String? = null,
    @JsonKey("umengKey") var umengKey: String? = null,
    @JsonKey("updateTime") var updateTime: String? = null,
    @JsonKey("version") var version: String? = null,
    @JsonKey("videoPlayCount") var videoPlayCount: Int? = null,
    @JsonKey("website") var website: String? = null,
    @JsonKey("wechatOpenid") var wechatOpenid: String? = null,
    @JsonKey("wechatSecret") var wechatSecret: String? = null
)
