/*
 * Implements the ad utility callback with a body that does nothing.
 */
package com.meldemex.hongxing.newactivity.adapter

import com.meldemex.hongxing.util.AdUtilBox

class GoGuanggaoCallback : AdUtilBox.Companion.Callback{

    override fun success(code: Int, num: String?) {
    }
}
