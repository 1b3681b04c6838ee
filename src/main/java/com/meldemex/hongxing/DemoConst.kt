/*
 * Constants naming the demo site ID and its SDK settings file.
 */
package com.meldemex.hongxing

object DemoConst {
    //需与文件名中的站点ID一致
    const val SDK_SETTINGS_CONFIG: String = "SDK_Setting_YOUR_SITE_ID.json"
    const val SITE_ID = "YOUR_SITE_ID"       //演示站点
}
