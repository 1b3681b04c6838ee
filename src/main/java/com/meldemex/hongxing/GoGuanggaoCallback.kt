/*
 * Receives status codes from AdUtilBox.goADjili on behalf of GoGuanggaoObserver. Code 100 stores
 * an amount. Code 5 closes the activity's hongxingredpack dialog and then, unless the stored
 * amount is "0", shows a DialogRedPack with it.
 */
package com.meldemex.hongxing

import com.meldemex.hongxing.newactivity.util.DialogRedPack
import com.meldemex.hongxing.util.AdUtilBox

class GoGuanggaoCallback (private val observer: GoGuanggaoObserver) : AdUtilBox.Companion.Callback {
    // Starts empty; filled on code 100 and read on code 5.
    private var goldnum = ""

    override fun success(code: Int, num: String?) {
        if (code == 100) {
            goldnum = num!!
        }
        if (code==5) {
            observer.activity.hongxingredpack!!.dismiss()
            if(goldnum=="0")return
            DialogRedPack(
                observer.activity,
                goldnum,
                RedPackClickListener()
            )
        }
    }
}
