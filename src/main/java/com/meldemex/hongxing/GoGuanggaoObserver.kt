/*
 * Consumes the server reply that comes before a goADjili call, and every outcome first closes the
 * activity's hongxingmDialog if it is showing. On code 1 it saves the user's vi under "vi" and
 * asks AdUtilBox.goADjili to run placement guanggaoweiid for the user id. It passes a
 * GoGuanggaoCallback, which reaches the activity back through this observer. Other codes toast the
 * message and record it through UtilBox.postRecordError. Stream errors are only recorded.
 */
package com.meldemex.hongxing

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.newactivity.bean.NewLoginBean
import com.meldemex.hongxing.util.AdUtilBox
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GoGuanggaoObserver(var activity: MainActivity,private val guanggaoweiid: String) : Observer<ResponseDataBaseBean<NewLoginBean>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(value: ResponseDataBaseBean<NewLoginBean>) {
        if (activity.hongxingmDialog != null && activity.hongxingmDialog!!.isShowing) {
            activity.hongxingmDialog!!.dismiss()
            // Nulling the field makes later checks, here and in the ad listeners, skip the dialog
            // instead of dismissing it a second time.
            activity.hongxingmDialog=null
        }
        if (value.code == 1) {
            LocalDataConfigImpl.getLocalDataConfigImpl().setString("vi", value.data.userinfo.vi)
            AdUtilBox.goADjili(
                value.data.userinfo.id,
                activity,
                guanggaoweiid,
                "xinrenfuli",
                "",
                GoGuanggaoCallback(
                    this
                )
            )
        } else {
            if (activity.hongxingmDialog != null && activity.hongxingmDialog!!.isShowing) {
                activity.hongxingmDialog!!.dismiss()
                activity.hongxingmDialog=null
            }
            ToastUtils.showToastLong(activity, value.msg)
            UtilBox.postRecordError(activity, value.msg)
        }
    }
    override fun onError(e: Throwable) {
        if (activity.hongxingmDialog != null && activity.hongxingmDialog!!.isShowing) {
            activity.hongxingmDialog!!.dismiss()
            activity.hongxingmDialog=null
        }
        UtilBox.postRecordError(activity, e.message.toString())
    }
    override fun onComplete() {}
}
