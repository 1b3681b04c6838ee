/*
 * Optional settings for view exposure: an area ratio threshold and a diagnosis flag.
 */
package exposure

data class ViewExposureConfig(
    val areaRatio: Float? = null,  // View显示面积比例阈值
    val visualDiagnosis: Boolean? = false  // 是否开启诊断
)
