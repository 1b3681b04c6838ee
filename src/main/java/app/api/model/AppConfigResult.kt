/*
 * Holds the app-wide configuration from the server, decoded by Gson into mutable, nullable
 * properties that default to null when a key is missing. It carries an ad display interval,
 * download links, service contacts, third-party keys and several numeric switches.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Switch-like fields such as appListFlag, configFlag, enable and isDel are Int rather than
 * Boolean, so Gson expects numbers for them. createdBy is the only Long. Times and version stay
 * strings, so nothing parses them here. Because all parameters have defaults, Kotlin emits a
 * no-argument constructor for Gson to use.
 */
data class AppConfigResult(
    @SerializedName("adDisplayInterval") var adDisplayInterval: Int? = null,
    @SerializedName("androidDownloadLink") var androidDownloadLink: String? = null,
    @SerializedName("appListFlag") var appListFlag: Int? = null,
    @SerializedName("appleDownloadLink") var appleDownloadLink: String? = null,
    @SerializedName("configFlag") var configFlag: Int? = null,
    @SerializedName("createTime") var createTime: String? = null,
    @SerializedName("createdBy") var createdBy: Long? = null,
    @SerializedName("enable") var enable: Int? = null,
    @SerializedName("icpNumber") var icpNumber: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("initializeAdvertisement") var initializeAdvertisement: String? = null,
    @SerializedName("isDel") var isDel: Int? = null,
    @SerializedName("keyword") var keyword: String? = null,
    @SerializedName("lockdown") var lockdown: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("packageName") var packageName: String? = null,
    @SerializedName("remark") var remark: String? = null,
    @SerializedName("serviceEmail") var serviceEmail: String? = null,
    @SerializedName("serviceTel") var serviceTel: String? = null,
    @SerializedName("serviceWechat") var serviceWechat: String? = null,
    @SerializedName("serviceWorkingHours") var serviceWorkingHours: String? = null,
    @SerializedName("sigmobAppid") var sigmobAppid: String? = null,
    @SerializedName("tenantId") var tenantId: Int? = null,
    @SerializedName("tmtp") var tmtp: String? = null,
    @SerializedName("umengKey") var umengKey: String? = null,
    @SerializedName("updateTime") var updateTime: String? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("videoPlayCount") var videoPlayCount: Int? = null,
    @SerializedName("website") var website: String? = null,
    @SerializedName("wechatOpenid") var wechatOpenid: String? = null,
    @SerializedName("wechatSecret") var wechatSecret: String? = null
)
