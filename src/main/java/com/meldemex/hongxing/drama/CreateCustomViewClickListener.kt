package com.meldemex.hongxing.drama

import android.app.AlertDialog
import android.view.View

/**
 * The episode choice of the overlay's episode count: lists the episodes, marks the one shown
 * (the map's "index"), and plays the chosen one.
 */
class CreateCustomViewClickListener(
    private val activity: DramaDetailActivity,
    private val episodes: List<Int>,
    private val map: Map<String, Any?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val items = episodes.map { "第${it}集" }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(map["title"]?.toString())
            .setSingleChoiceItems(items, episodes.indexOf(map["index"])) { dialog, which ->
                dialog.dismiss()
                activity.hongxingdramaWidget?.play(episodes[which])
            }
            .show()
    }
}
