/*
 * Runnable that, when run, builds a DialogQSNName on the activity whose clicks go to a
 * FragmentDialogClickListener holding this runnable.
 */
package com.meldemex.hongxing

import com.meldemex.hongxing.view.DialogQSNName

class FragmentRunnable(  val activity: MainActivity,
                        val firstTime: String) : Runnable {
    override fun run() {
        DialogQSNName(
            activity,
            "",
            FragmentDialogClickListener(this)
        )
    }
}
