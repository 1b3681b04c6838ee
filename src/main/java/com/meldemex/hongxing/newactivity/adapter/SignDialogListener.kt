/*
 * Receives the button callbacks of the DialogFileName that PointClickListener opens, and reaches
 * the list adapter through pointListener.adapter. A plain click calls hongxinggoSign directly. The
 * other two callbacks show a loading dialog and send getguanggaowei with the same fixed arguments.
 * They differ only in the observer: onGoguanggao uses GuanggaoCallback, and onSignClick uses
 * SignGuanggaoObserver carrying the chosen date. Each observer gets this listener so it can find
 * the adapter again.
 */
package com.meldemex.hongxing.newactivity.adapter

import android.view.View
import com.meldemex.hongxing.bean.Const
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.util.DialogFileName
import com.meldemex.hongxing.util.CustomProgressDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class SignDialogListener(val pointListener: PointClickListener) : DialogFileName.setOnDialogClickListener {
    override fun onClick(v: View?) {
        pointListener.adapter.hongxinggoSign()
    }

    override fun onGoguanggao(v: View?) {
        // When MySelfInfo's init_ad is 0 the network step is skipped. The same "去看剧" event as the
        // last list row is posted, and the sign dialog is closed if it exists.
        if (MySelfInfo.getInstance().init_ad != 0) {
            pointListener.adapter.hongxingmDialog = null
            pointListener.adapter.hongxingmDialog = CustomProgressDialog.createLoadingDialog(
                pointListener.adapter.hongxingcontext, ""
            )
            pointListener.adapter.hongxingmDialog!!.show()
            RetrofitManager.getInstance().apiService.getguanggaowei("4", Const.GuanggaoweiC)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(GuanggaoCallback(this))
        } else {
            EventBus.getDefault().post("去看剧")
            pointListener.adapter.hongxingqiandaoDialog?.dismiss()
        }
    }

    /**
     * 签到弹窗补签
     */
    override fun onSignClick(v: View?, date: String?) {
        // The date is not used here. It travels inside SignGuanggaoObserver and then
        // SignUserInfoObserver until hongxinggoPatchSign receives it.
        pointListener.adapter.hongxingmDialog = null
        pointListener.adapter.hongxingmDialog = CustomProgressDialog.createLoadingDialog(
            pointListener.adapter.hongxingcontext, ""
        )
        pointListener.adapter.hongxingmDialog!!.show()
        RetrofitManager.getInstance()
            .apiService.getguanggaowei("4", Const.GuanggaoweiC)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SignGuanggaoObserver(this, date))
    }

}
