/*
 * Handles the two buttons of a DialogQSNName built by FragmentRunnable. Both store the runnable's
 * firstTime under "firstTimeBox" and call AdUtilBox.getCP and newReward on the activity. The
 * teenager button then also starts TeenagersActivity. All state comes from the shared
 * FragmentRunnable, which supplies the activity and firstTime.
 */
package com.meldemex.hongxing

import android.view.View

import com.meldemex.hongxing.newactivity.activity.TeenagersActivity
import com.meldemex.hongxing.util.AdUtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import com.meldemex.hongxing.view.DialogQSNName

class FragmentDialogClickListener(var runnable: FragmentRunnable) :
    DialogQSNName.setOnDialogClickListener {
    override fun onClick(v: View) {
        LocalDataConfigImpl.getLocalDataConfigImpl()
            .setString("firstTimeBox", runnable.firstTime)
        AdUtilBox.getCP(runnable.activity)
        runnable.activity.newReward()
    }

    override fun goTeenagers(v: View) {
        LocalDataConfigImpl.getLocalDataConfigImpl()
            .setString("firstTimeBox", runnable.firstTime)
        AdUtilBox.getCP(runnable.activity)
        runnable.activity.newReward()
        TeenagersActivity.startActivity(runnable.activity)
    }
}
