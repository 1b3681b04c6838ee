/*
 * Last step of the onSignClick path. It takes the getUserInfo reply and reaches the adapter state
 * set earlier through observer.dialogListener.pointListener.adapter. On code 1 it closes the
 * loading dialog, saves userinfo.vi under the key "vi" in LocalDataConfigImpl, and calls
 * AdUtilBox.goADjili with the user id, the stored hongxingguanggaoId and the tag "buqian". Only
 * when that callback reports code 1 does it call hongxinggoPatchSign with the date first given to
 * SignDialogListener.onSignClick, followed by AdUtilBox.getCP. Failures close the dialog and
 * record the message; a non-1 code also shows it as a toast.
 */
package com.meldemex.hongxing.newactivity.adapter

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.newactivity.bean.NewLoginBean
import com.meldemex.hongxing.util.AdUtilBox
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SignUserInfoObserver(val observer: SignGuanggaoObserver) :
    Observer<ResponseDataBaseBean<NewLoginBean>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(bean: ResponseDataBaseBean<NewLoginBean>) {
        if (bean.code == 1) {
            // The loading dialog is closed here, before goADjili runs, not inside its callback.
            if (observer.dialogListener.pointListener.adapter.hongxingmDialog != null) {
                if (observer.dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                    observer.dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                    observer.dialogListener.pointListener.adapter.hongxingmDialog = null
                }
            }
            // The stored "vi" value is overwritten on every code-1 reply. The !! throws if data is
            // missing.
            LocalDataConfigImpl.getLocalDataConfigImpl()
                .setString(
                    "vi",
                    bean.data!!.userinfo.vi
                )
            // hongxingguanggaoId was written by SignGuanggaoObserver just before this getUserInfo
            // request, so goADjili gets the id from the same flow.
            AdUtilBox.goADjili(
                bean.data!!.userinfo.id,
                observer.dialogListener.pointListener.adapter.hongxingcontext,
                observer.dialogListener.pointListener.adapter.hongxingguanggaoId,
                "buqian",
                "",
                object : AdUtilBox.Companion.Callback {
                    override fun success(code: Int, num: String?) {
                        // code is the ad's result code. 0 does nothing, and codes other than 0 and 1
                        // are also ignored.
                        when (code) {
                            0 -> {
                            }
                            1 -> {
                                // observer.date passes on the date chosen in the dialog unchanged,
                                // and it may be null. For example, onSignClick with a given date
                                // leads to hongxinggoPatchSign with that same date once the
                                // callback reports 1.
                                observer.dialogListener.pointListener.adapter.hongxinggoPatchSign(
                                    observer.date
                                )
                                // getCP is called only after hongxinggoPatchSign, and only in the
                                // code-1 case.
                                AdUtilBox.getCP(observer.dialogListener.pointListener.adapter.hongxingcontext)
                            }

                        }
                    }

                })

        } else {
            // This branch shows bean.msg as a long toast before recording it; onError below only
            // records.
            if (observer.dialogListener.pointListener.adapter.hongxingmDialog != null) {
                if (observer.dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                    observer.dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                    observer.dialogListener.pointListener.adapter.hongxingmDialog = null
                }
            }
            ToastUtils.showToastLong(
                observer.dialogListener.pointListener.adapter.hongxingcontext,
                bean.msg
            )
            UtilBox.postRecordError(
                observer.dialogListener.pointListener.adapter.hongxingcontext,
                bean.msg
            )
        }
    }

    override fun onError(e: Throwable) {
        // A stream error also closes the dialog, and then records e.message, which becomes "null"
        // when no message is set.
        if (observer.dialogListener.pointListener.adapter.hongxingmDialog != null) {
            if (observer.dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                observer.dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                observer.dialogListener.pointListener.adapter.hongxingmDialog = null
            }
        }
        UtilBox.postRecordError(
            observer.dialogListener.pointListener.adapter.hongxingcontext,
            e.message.toString()
        )
    }

    override fun onComplete() {
    }
}
