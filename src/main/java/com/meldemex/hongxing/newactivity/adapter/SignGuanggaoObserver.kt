/*
 * Handles the getguanggaowei reply for the path that SignDialogListener.onSignClick starts, and
 * carries date along unchanged. On code 1 it saves guanggaoweiid on the adapter, then requests
 * getUserInfo with the saved token. It passes that reply to SignUserInfoObserver, which reads both
 * date and the adapter back from this object. On a non-1 code it closes the showing loading
 * dialog, shows the message as a long toast and records it with UtilBox.postRecordError. On a
 * stream error it only closes the dialog and records e.message.
 */
package com.meldemex.hongxing.newactivity.adapter

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.bean.GuangGaoBean
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * date is the String? given to onSignClick and may be null. It is read only by
 * SignUserInfoObserver.
 */
class SignGuanggaoObserver(val dialogListener: SignDialogListener,   val date: String?) :
    Observer<ResponseDataBaseBean<GuangGaoBean>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseDataBaseBean<GuangGaoBean>) {
        if (t.code == 1) {
            // On code 1, data must be present; the !! makes a missing data throw
            // NullPointerException inside onNext.
            dialogListener.pointListener.adapter.hongxingguanggaoId = t.data!!.guanggaoweiid
            val token = LocalDataConfigImpl.getLocalDataConfigImpl()
                .getString("token", "")
            // The reply is observed on the main thread, so SignUserInfoObserver can touch the
            // dialog and the context directly.
            RetrofitManager.getInstance()
                .apiService.getUserInfo(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignUserInfoObserver(this))
        } else {
            if (dialogListener.pointListener.adapter.hongxingmDialog != null) {
                if (dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                    dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                    dialogListener.pointListener.adapter.hongxingmDialog = null
                }
            }
            ToastUtils.showToastLong(dialogListener.pointListener.adapter.hongxingcontext, t.msg)
            UtilBox.postRecordError(dialogListener.pointListener.adapter.hongxingcontext, t.msg)
        }
    }

    override fun onError(e: Throwable) {
        if (dialogListener.pointListener.adapter.hongxingmDialog != null) {
            if (dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                dialogListener.pointListener.adapter.hongxingmDialog = null
            }
        }
        // e.message may be null, and toString() then records the text "null".
        UtilBox.postRecordError(
            dialogListener.pointListener.adapter.hongxingcontext,
            e.message.toString()
        )
    }

    override fun onComplete() {
    }
}
