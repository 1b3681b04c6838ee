/*
 * Applies the system config reply to the activity. On code 1 it stores chaping_shortplay and
 * init_ad in MySelfInfo and starts LoadCP when index_chaping_ad is 1. It then sets hongxingCP_TIME
 * in milliseconds from index_chaping_time. When index_rv_ad is 1 it schedules
 * getJiLiGuanggaonoLogin after 5 s through SysConfigRunnable. Otherwise it sets hongxingisDingshi
 * to 1 and posts the activity's runnable after hongxingCP_TIME. Other codes toast and record the
 * message.
 */
package com.meldemex.hongxing

import android.os.Handler

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.newactivity.bean.SysConfigBean
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SysConfigObserver(var activity: MainActivity) :
    Observer<ResponseDataBaseBean<SysConfigBean>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(value: ResponseDataBaseBean<SysConfigBean>) {
        if (value.code == 1) {
            MySelfInfo.getInstance().chaping_shortplay = value.data.chaping_shortplay
            MySelfInfo.getInstance().init_ad = value.data.init_ad
            if (value.data.index_chaping_ad==1) {
                activity.LoadCP()
            }
            // Interstitial interval in seconds, at least 20
            // An empty value or one under 20 becomes 20 s. For example "45" gives 45000 ms and
            // "5" gives 20000 ms. A non-numeric string makes toLong throw.
            if(value.data.index_chaping_time==""){
                activity.hongxingCP_TIME = 20 * 1000L
            }else{
                val time: Long = value.data.index_chaping_time.toLong()
                if (time < 20) {
                    activity.hongxingCP_TIME = 20 * 1000L
                } else {
                    activity.hongxingCP_TIME=time * 1000
                }
            }
            // hongxingCP_TIME is already set before this branch, so the timed post uses the new
            // interval. The index_rv_ad branch does not post the activity's runnable here.
            if (value.data.index_rv_ad==1) {
                Handler().postDelayed(SysConfigRunnable(this), 5000L)
            } else {
                activity.hongxingisDingshi = 1
                activity.handler.postDelayed(activity.runnable, activity.hongxingCP_TIME)
            }
        } else {
            ToastUtils.showToastLong(activity, value.msg)
            UtilBox.postRecordError(activity, value.msg)
        }
    }

    override fun onError(e: Throwable) {
        UtilBox.postRecordError(activity, e.message.toString())
    }

    override fun onComplete() {}
}
