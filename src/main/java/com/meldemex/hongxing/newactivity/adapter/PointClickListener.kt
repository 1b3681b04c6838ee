/*
 * Routes a click on one row of RiChangFuLiAdapter by its position, point. The last row posts the
 * string event "去看剧" on EventBus. Row 0 opens DialogFileName with a SignDialogListener that wraps
 * this listener. Any other row shows a loading dialog and calls hongxinggetGuangGao with that
 * row's id. Row 0 and the middle rows first check AppUtils.isLogin and otherwise start
 * NewLoginActivity.
 */
package com.meldemex.hongxing.newactivity.adapter

import android.content.Intent
import android.view.View
import com.meldemex.hongxing.newactivity.NewLoginActivity
import com.meldemex.hongxing.newactivity.util.DialogFileName
import com.meldemex.hongxing.util.AppUtils
import com.meldemex.hongxing.util.CustomProgressDialog
import org.greenrobot.eventbus.EventBus

class PointClickListener(val adapter: RiChangFuLiAdapter, val point: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The last-row test comes first. With a single row (size 1), point 0 posts the event and
        // never opens the sign dialog.
        if (point == adapter.hongxingcontents.size - 1) {//去看剧
            EventBus.getDefault().post("去看剧")
        } else if (point == 0) {//签到
            if (AppUtils.isLogin()) {
                //点击签到弹窗
                adapter.hongxingqiandaoDialog = DialogFileName(
                    adapter.hongxingcontext,
                    "",
                    SignDialogListener(this)
                )

            } else {
                val intent = Intent(adapter.hongxingcontext, NewLoginActivity::class.java)
                // startActivityForResult is called on hongxingcontext with request code 200, so
                // that field must hold an Activity.
                adapter.hongxingcontext.startActivityForResult(intent, 200)
            }
        } else {
            if (AppUtils.isLogin()) {
                //任务点击事件
                adapter.hongxingmDialog = null
                // The previous reference is dropped without being dismissed before a new loading
                // dialog replaces it.
                adapter.hongxingmDialog = CustomProgressDialog.createLoadingDialog(
                    adapter.hongxingcontext, ""
                )
                adapter.hongxingmDialog!!.show()
                adapter.hongxinggetGuangGao(adapter.hongxingcontents[point].id)

            } else {
                val intent = Intent(adapter.hongxingcontext, NewLoginActivity::class.java)
                adapter.hongxingcontext.startActivityForResult(intent, 200)
            }

        }
    }

}
