package com.meldemex.hongxing

import android.view.View

import com.meldemex.hongxing.newactivity.util.DialogRedPack

/**
 * Passed to DialogRedPack; taking the red pack needs nothing beyond the dialog closing itself.
 */
class RedPackClickListener : DialogRedPack.setOnDialogClickListener {
    override fun onClick(view: View) {}
}
