/*
 * Reacts to a user-info reply for the activity. Code 1 with userinfo present calls newDia(true)
 * only when is_new is "0". Code 1 without userinfo and code 4001 both reset MySelfInfo, reset the
 * Retrofit token and call setInfo. Other codes toast, record and log the message. Stream errors
 * are only recorded.
 */
package com.meldemex.hongxing

import android.util.Log

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.bean.NewLoginBean
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class NewRewardObserver(
    private val activity: MainActivity
) : Observer<ResponseDataBaseBean<NewLoginBean>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(value: ResponseDataBaseBean<NewLoginBean>) {
        if (value.code == 1) {
            // A null userinfo under code 1 takes the same reset path as code 4001 rather than
            // being treated as success.
            if (value.data.userinfo != null ) {
                if (value.data.userinfo.is_new == "0"){
                    activity.newDia(true)
                }
            } else {
                MySelfInfo.getInstance().reset(activity)
                RetrofitManager.getInstance().resetToken()
                Log.e("网络请求", value.msg)
                activity.setInfo()
            }
        } else if (value.code == 4001) {
            MySelfInfo.getInstance().reset(activity)
            RetrofitManager.getInstance().resetToken()
            Log.e("网络请求", value.msg)
            activity.setInfo()
        } else {
            ToastUtils.showToastLong(activity, value.msg)
            UtilBox.postRecordError(activity,value.msg)
            Log.e("网络请求", value.msg)
        }
    }

    override fun onError(e: Throwable) {
        UtilBox.postRecordError(activity,e.message.toString())
    }

    override fun onComplete() {

    }
}
