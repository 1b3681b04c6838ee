/*
 * Runnable that calls getJiLiGuanggaonoLogin on the activity held by the given SysConfigObserver.
 */
package com.meldemex.hongxing

class SysConfigRunnable(private val observer: SysConfigObserver) : Runnable {
    override fun run() {
        observer.activity.getJiLiGuanggaonoLogin()
    }
}
