/*
 * Handles the reply to the getguanggaowei request that SignDialogListener.onGoguanggao sends. On
 * code 1 it stores the returned guanggaoweiid on the adapter, which it reaches through
 * dialogListener.pointListener.adapter. It then requests getUserInfo with the saved token and
 * passes the reply to UserInfoObserver, which gets this object so it can reach the same adapter.
 * On any other code it closes the adapter's loading dialog if it is showing, shows a toast and
 * records the message through UtilBox.postRecordError. A stream error does the same without the
 * toast.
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

class GuanggaoCallback(val dialogListener: SignDialogListener) :
    Observer<ResponseDataBaseBean<GuangGaoBean>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ResponseDataBaseBean<GuangGaoBean>) {
        if (t.code == 1) {
            // The id has to be stored before getUserInfo is sent, because UserInfoObserver later
            // reads hongxingguanggaoId when it calls AdUtilBox.goADjili. The !! means a code-1
            // reply without data throws NullPointerException here.
            dialogListener.pointListener.adapter.hongxingguanggaoId = t.data!!.guanggaoweiid
            val token = LocalDataConfigImpl.getLocalDataConfigImpl()
                .getString("token", "")
            // The reply is observed on the main thread, so UserInfoObserver can dismiss the dialog
            // and show toasts directly.
            RetrofitManager.getInstance()
                .apiService.getUserInfo(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoObserver(this))
        } else {
            if (dialogListener.pointListener.adapter.hongxingmDialog != null) {
                if (dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                    dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                    // The field is nulled only when the dialog was showing. A dialog that exists
                    // but is hidden stays referenced.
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
