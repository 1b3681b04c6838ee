/*
 * Request body carrying an ad type and a scene, either of which may be left null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class AdvertiseRequest(
    @SerializedName("adType") val adType: Int? = null, //广告类型
    @SerializedName("scene") val scene: Int? = null    //  接口场景
)
