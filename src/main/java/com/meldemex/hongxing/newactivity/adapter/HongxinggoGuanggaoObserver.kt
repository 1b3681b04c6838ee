/*
 * Handles the server reply to an ad-watch request and, on a code of 1, starts the ad flow through
 * AdUtilBox.goADjili. Before the ad starts it saves the returned user's vi value in local config.
 * The callback passed to goADjili keeps a gold amount on the adapter when it gets code 100 and
 * shows a red-pack dialog for that amount when it gets code 3. Code 100 must therefore arrive
 * before code 3 for the dialog to show the current amount. Failure replies and errors close the
 * adapter's dialog and are reported like in the sibling observer.
 */
package com.meldemex.hongxing.newactivity.adapter

import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.newactivity.bean.NewLoginBean
import com.meldemex.hongxing.newactivity.util.DialogRedPack
import com.meldemex.hongxing.util.AdUtilBox
import com.meldemex.hongxing.util.ToastUtils
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

//看广告
class HongxinggoGuanggaoObserver : Observer<ResponseDataBaseBean<NewLoginBean>> {
    lateinit var adapter: RiChangFuLiAdapter
    /**
     * This is passed unchanged as the fifth argument of goADjili, after the "fuli" tag.
     */
    lateinit var id:String
    constructor(adapter: RiChangFuLiAdapter,id:String){
        this.adapter = adapter
        this.id = id
    }
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseDataBaseBean<NewLoginBean>) {
        // The dialog is closed before either branch runs, so it never stays open while the ad flow
        // runs.
        if (adapter.hongxingmDialog != null) {
            if (adapter.hongxingmDialog!!.isShowing()) {
                adapter.hongxingmDialog!!.dismiss()
                adapter.hongxingmDialog = null
            }
        }
        if (t.code == 1) {
            // `t.data!!` throws if a success reply has no data.
            LocalDataConfigImpl.getLocalDataConfigImpl()
                .setString("vi", t.data!!.userinfo.vi)
            AdUtilBox.goADjili(t.data!!.userinfo.id,
                adapter.hongxingcontext,
                adapter.hongxingguanggaoId,
                "fuli", id, object :AdUtilBox.Companion.Callback{
                    override fun success(code: Int, num: String?) {
                        when(code){
                            // Codes 0 and 1 are accepted and ignored, and any other unlisted code
                            // also does nothing.
                            0, 1->{
                            }
                            100->{
                                // `num!!` throws if code 100 arrives with a null amount.
                                adapter.hongxinggoldnum = num!!
                            }
                            3->{
                                // For example, if code 100 stored "0", code 3 returns with no
                                // dialog. If it stored "50", the red-pack dialog opens with "50".
                                if (adapter.hongxinggoldnum == "0") {
                                    return
                                }
                                // The dialog's trailing lambda is empty, so closing the dialog
                                // triggers nothing further.
                                DialogRedPack(adapter.hongxingcontext, adapter.hongxinggoldnum
                                ) { }
                            }
                        }
                    }

                })

        } else {
            if (adapter.hongxingmDialog != null) {
                if (adapter.hongxingmDialog!!.isShowing()) {
                    adapter.hongxingmDialog!!.dismiss()
                    adapter.hongxingmDialog = null
                }
            }
            ToastUtils.showToastLong(adapter.hongxingcontext, t.msg)
            UtilBox.postRecordError(
                adapter.hongxingcontext,
                t.msg
            )
        }
    }


    /**
     * The error path only closes the dialog and records the message. No toast is shown.
     */
    override fun onError(e: Throwable) {
        if (adapter.hongxingmDialog != null) {
            if (adapter.hongxingmDialog!!.isShowing()) {
                adapter.hongxingmDialog!!.dismiss()
                adapter.hongxingmDialog = null
            }
        }
        UtilBox.postRecordError(
            adapter.hongxingcontext,
            e.message.toString()
        )
    }


}
