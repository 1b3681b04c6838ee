package com.meldemex.hongxing

import com.meldemex.hongxing.newactivity.util.DialogRedPack
import com.meldemex.hongxing.util.AdUtilBox

import kotlin.jvm.internal.Ref

class GoGuanggaoCallback (private val observer: GoGuanggaoObserver,private val goldnum: Ref.ObjectRef<String>) : AdUtilBox.Companion.Callback {
    override fun success(code: Int, num: String?) {
        // Code 100 supplies the amount. If code 5 comes first, goldnum is still empty when the
        // dialog is built.
        if (code == 100) {
            goldnum.element = num!!
        }
        if (code==5) {
            observer.activity.hongxingredpack!!.dismiss()
            if(goldnum.element=="0")return
            DialogRedPack(
                observer.activity,
                goldnum.element,
                RedPackClickListener()
            )
        }
    }
}
