package com.meldemex.hongxing.newactivity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldemex.hongxing.R

/**
 * The coin/duration strip of the drama row: cell i shows the coin amount hongxingjbs[i] over the
 * watching time hongxingtimes[i]; the two lists are paired by index.
 */
class RiChangFuLiDangAdapter(
    val hongxingcontext: Context,
    var hongxingjbs: ArrayList<String>,
    var hongxingtimes: ArrayList<String>
) : RecyclerView.Adapter<RiChangFuLiDangAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val hongxingtv_jb: TextView = view.findViewById(R.id.tv_dang_jb)
        val hongxingtv_time: TextView = view.findViewById(R.id.tv_dang_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(hongxingcontext).inflate(R.layout.item_dangwei, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, point: Int) {
        holder.hongxingtv_jb.text = hongxingcontext.getString(R.string.fuli_dang_jb, hongxingjbs[point])
        holder.hongxingtv_time.text = hongxingtimes[point]
    }

    override fun getItemCount(): Int = hongxingjbs.size
}
