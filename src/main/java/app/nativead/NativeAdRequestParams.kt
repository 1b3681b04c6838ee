package app.nativead

/**
 * @param adId 广告单元ID，用于在广告平台后台标识广告位。
 * @param userId 用户ID。
 * @param adCount 请求的广告数量。
 * @param widthDp 期望加载的广告模板宽度（单位：dp）。
 * @param heightDp 期望加载的广告模板高度（单位：dp）。
 */
data class NativeAdRequestParams(
    val adId: String,
    val userId: String?,
    val adCount: Int,
    val widthDp: Int,
    val heightDp: Int,
)
