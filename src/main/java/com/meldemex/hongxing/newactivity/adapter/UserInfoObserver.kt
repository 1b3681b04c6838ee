/*
 * Last step of the onGoguanggao path. It handles the getUserInfo reply that GuanggaoCallback
 * requests, and reaches the adapter through callback.dialogListener.pointListener.adapter. It
 * closes the loading dialog first, whatever the code. On code 1 it saves userinfo.vi under "vi"
 * and calls AdUtilBox.goADjili with the user id, the hongxingguanggaoId that GuanggaoCallback
 * stored and the tag "qiandao". On a non-1 code it shows and records bean.msg. On a stream error
 * it records e.message.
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

class UserInfoObserver(val callback: GuanggaoCallback) :
    Observer<ResponseDataBaseBean<NewLoginBean>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(bean: ResponseDataBaseBean<NewLoginBean>) {
        // Closing before the code check covers both the code-1 branch and the failure branch with
        // one block.
        if (callback.dialogListener.pointListener.adapter.hongxingmDialog != null) {
            if (callback.dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                callback.dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                callback.dialogListener.pointListener.adapter.hongxingmDialog = null
            }
        }
        if (bean.code == 1) {
            LocalDataConfigImpl.getLocalDataConfigImpl()
                .setString(
                    "vi",
                    bean.data!!.userinfo.vi
                )
            // hongxingguanggaoId was set by GuanggaoCallback before it sent this request, so it
            // belongs to this flow.
            AdUtilBox.goADjili(
                bean.data!!.userinfo.id,
                callback.dialogListener.pointListener.adapter.hongxingcontext,
                callback.dialogListener.pointListener.adapter.hongxingguanggaoId,
                "qiandao",
                "",
                object : AdUtilBox.Companion.Callback {
                    // success has an empty body. Code 0, 1 or any other code from goADjili leads
                    // to no further call from here, unlike the "buqian" path in
                    // SignUserInfoObserver.
                    override fun success(code: Int, num: String?) {
                    }

                })

        } else {
            // The dialog is already closed above, so this branch only shows bean.msg as a long
            // toast and records it.
            ToastUtils.showToastLong(
                callback.dialogListener.pointListener.adapter.hongxingcontext,
                bean.msg
            )
            UtilBox.postRecordError(
                callback.dialogListener.pointListener.adapter.hongxingcontext,
                bean.msg
            )
        }
    }

    override fun onError(e: Throwable) {
        if (callback.dialogListener.pointListener.adapter.hongxingmDialog != null) {
            if (callback.dialogListener.pointListener.adapter.hongxingmDialog!!.isShowing) {
                callback.dialogListener.pointListener.adapter.hongxingmDialog!!.dismiss()
                callback.dialogListener.pointListener.adapter.hongxingmDialog = null
            }
        }
        UtilBox.postRecordError(
            callback.dialogListener.pointListener.adapter.hongxingcontext,
            e.message.toString()
        )
    }

    override fun onComplete() {
    }

}
