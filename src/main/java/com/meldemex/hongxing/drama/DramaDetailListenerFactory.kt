/*
 * Builds the drama player listener for one DramaDetailActivity, using that activity's fields as
 * the only state it shares. createCustomView lays four bottom-left labels over the player and
 * schedules their hiding through two Handlers. Those Handlers depend on hongxingindex and
 * hongxingplayStatus, which onDJXPageChange, onDJXVideoPlay, onDJXVideoPause and
 * onDJXVideoContinue keep current. onDJXVideoPlay must run before the progress callbacks of an
 * episode, because it resets five checkpoint statuses and derives their thresholds from the video
 * duration. onDurationChange then marks each checkpoint it reaches as status 1 and counts it into
 * hongxingredpackProgress, while onDJXSeekTo marks checkpoints jumped over as status 2, which
 * keeps them from being counted.
 */
package com.meldemex.hongxing.drama

import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.meldemex.hongxing.R
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl

/**
 * 短剧详情监听器工厂
 * @param activity 依赖的 Activity
 */
internal fun DramaDetailListenerFactory(activity: DramaDetailActivity) = object : IDJXDramaListener() {
    override fun createCustomView(container: ViewGroup?, map: Map<String, Any?>?): View? {
        // When the extra is absent it defaults to true, so the overlay is built, and passing false
        // hands the call to the superclass. A null container or map falls through to return null.
        if (activity.intent.getBooleanExtra("key_drama_insert_custom_view", true)) {
            if (container != null) {
                if (map != null) {
                    Log.d("DramaDetailActivity", "createCustomView: map=$map")
                    Log.d("DramaDetailActivity", "createCustomView: drama=${activity.hongxingdrama}")

                    // 创建多个 TextView 用于显示不同样式的文字
                    val dramaName = TextView(container.context)
                    // A missing title or desc key gives an empty string rather than the text
                    // "null".
                    val dramaNameContent = map.get("title")?.toString() ?:  ""
                    dramaName.text = dramaNameContent
                    dramaName.setTextColor(Color.parseColor("#ffffff"))
                    dramaName.textSize = 16f
                    // Margins are in pixels, and the four labels differ only in bottomMargin:
                    // record 480, title 400, intro 270, episodes 180. From top to bottom they
                    // stack in that order.
                    val nameParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        bottomMargin = 400  // 左下角底部边距
                        leftMargin = 40    // 左侧边距
                        gravity = Gravity.BOTTOM  // 设置重力为左下角
                    }
                    dramaName.layoutParams = nameParams

                    val dramaIntro = TextView(container.context)
                    val dramaIntroContent = map.get("desc")?.toString() ?: ""
                    dramaIntro.text = dramaIntroContent
                    dramaIntro.ellipsize = TextUtils.TruncateAt.END
                    dramaIntro.maxLines = 2
                    dramaIntro.setTextColor(Color.parseColor("#ffffff"))
                    dramaIntro.textSize = 14f
                    // The fixed 850 px width, maxLines 2 and END ellipsizing cut a long
                    // description to two lines with an ellipsis.
                    val introParams = FrameLayout.LayoutParams(850, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        bottomMargin = 270  // 左下角底部边距
                        leftMargin = 40    // 左侧边距
                        gravity = Gravity.BOTTOM  // 设置重力为左下角
                    }
                    dramaIntro.layoutParams = introParams
                    // For example, total 20 and status 0 give "选集 · 共20集 · 已完结 >". Any other
                    // status, including a missing one, gives 连载中, because the object comparison
                    // only matches a value equal to the Int 0.
                    val episodesLabel =  "选集 · 共${map.get("total")}集 · ${if(map.get("status") == 0) "已完结" else "连载中"} >"
                    val dramaCount =  TextView(container.context).apply {
                        text = episodesLabel
                        setTextColor(Color.parseColor("#ffffff"))
                        textSize = 16f
                        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                            bottomMargin = 180  // 左下角底部边距
                            leftMargin = 40    // 左侧边距
                            gravity = Gravity.BOTTOM  // 设置重力为左下角
                        }
                        layoutParams = params
                    }

                    val recordnum = TextView(container.context)
                    // An empty or missing record number leaves the label blank instead of showing
                    // the prefix alone.
                    if(activity.hongxingdrama?.icpNumber.isNullOrEmpty()) {
                        recordnum.text =""
                    }
                    else{
                        recordnum.text ="备案号：" + activity.hongxingdrama?.icpNumber
                    }
                    recordnum.setTextColor(Color.parseColor("#ffffff"))
                    recordnum.textSize = 16f
                    val recordParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        bottomMargin = 480  // 左下角底部边距
                        leftMargin = 40    // 左侧边距
                        gravity = Gravity.BOTTOM  // 设置重力为左下角
                    }
                    recordnum.layoutParams = recordParams


                    // 创建 customView 并添加多个 TextView
                    activity.hongxingcustomView = FrameLayout(container.context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        addView(dramaName)  // 添加短剧名TextView
                        addView(dramaIntro)  // 添加短剧简介TextView
                        addView(dramaCount)  // 添加具体集数TextView
                        addView(recordnum)
                    }
                    // The hide task runs on its own handler, so removeCallbacks on hideHandler cancels only
                    // the hide and leaves the polling loop alone.
                    val hideHandler = Handler()
                    //设置一个runnable对象
                    val hideRunnable = object : Runnable {
                        // Labels hide only while hongxingplayStatus is true. If playback is paused
                        // when the timer fires, they stay visible until the next press schedules
                        // another hide.
                        override fun run() {
                            // 播放中时隐藏布局和TextView
                            if(activity.hongxingplayStatus){
                                dramaName.visibility = View.GONE
                                dramaIntro.visibility = View.GONE
                                dramaCount.visibility = View.GONE
                                recordnum.visibility = View.GONE
                            }
                        }
                    }

                    val handler = Handler()
                    // This polls every 1000 ms while this page's map index differs from
                    // activity.hongxingindex, which onDJXPageChange sets, and forces the labels
                    // visible on each pass. Once the two match, it schedules one 5000 ms hide and
                    // stops reposting itself. A finishing activity ends the loop and cancels any
                    // pending hide.
                    val runnable = object : Runnable {
                        override fun run() {
                            if (activity.isFinishing) {
                                // 如果活动即将结束，停止定时器
                                hideHandler.removeCallbacks(hideRunnable)
                            } else {
                                // This uses equals on the boxed value, so the map's index must
                                // equal hongxingindex as an Int for the match to happen.
                                if(map.get("index") ==activity.hongxingindex){
                                    // 当前集时等5秒再隐藏布局
                                    hideHandler.postDelayed(hideRunnable,5000)
                                }
                                else{
                                    // 显示布局和TextView
                                    dramaName.visibility = View.VISIBLE
                                    dramaIntro.visibility = View.VISIBLE
                                    dramaCount.visibility = View.VISIBLE
                                    recordnum.visibility = View.VISIBLE
                                    handler.postDelayed(this, 1000)
                                }
                            }
                        }
                    }
                    handler.postDelayed(runnable, 1000)
                    // The listener returns false, so touches also reach whatever lies beneath the
                    // overlay.
                    activity.hongxingcustomView!!.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            when (event!!.getAction()) {
                                MotionEvent.ACTION_DOWN ->
                                {
                                    dramaName.visibility = View.VISIBLE
                                    dramaIntro.visibility = View.VISIBLE
                                    dramaCount.visibility = View.VISIBLE
                                    recordnum.visibility = View.VISIBLE
                                    // Removing the pending hide first leaves only one scheduled,
                                    // so each press restarts the full 5000 ms countdown.
                                    hideHandler.removeCallbacks(hideRunnable)
                                    hideHandler.postDelayed(hideRunnable,5000)
                                }


                                // ACTION_MOVE and every other action, including ACTION_UP, call
                                // hideBottomInfo(true). hongxingdetailConfig must be set by then,
                                // or the !! throws.
                                MotionEvent.ACTION_MOVE -> {
                                    // 在这里执行滑动时的逻辑
                                    activity.hongxingdetailConfig!!.hideBottomInfo(true)
                                }

                                else ->
                                {
                                    //隐藏短剧底部区域
                                    activity.hongxingdetailConfig!!.hideBottomInfo(true)
                                }


                            }
                            //返回true或false，false的效果是仍然可以点击item，所以设置为false
                            return false
                        }
                    })
                    val list = ArrayList<Int>()
                    // total must parse as an Int. With total 3 the list is [1, 2, 3], and a total
                    // of 0 or less gives an empty list, because 1..count is then empty.
                    val count = map.get("total").toString().toInt()
                    for (number in 1..count) {
                        list.add(number)
                    }
                    // The click handler receives the episode numbers together with the page's map.
                    dramaCount.setOnClickListener ( CreateCustomViewClickListener(activity, list , map))
                    return activity.hongxingcustomView
                }
            }
        } else return super.createCustomView(container, map)
        return null
    }


    override fun onDJXPageChange(position: Int, data: Map<String, Any?>?) {
        super.onDJXPageChange(position, data)
        // data must carry an index whose string form parses as an Int: a null data becomes "null",
        // and toInt throws. The index is stored before the hongxingchaping_shortplay check, so the
        // overlay polling sees the current episode even when the rest of this method is skipped.
        activity.hongxingindex = data?.get("index").toString().toInt()
        if(activity.hongxingchaping_shortplay ==0) return
        // This runs on indices divisible by 4, such as 0, 4 and 8. Both stored values are keyed by
        // hongxinguserUUID plus "ecpm1" or "ecpm2" and read as 0 when absent.
        if(activity.hongxingindex!! % 4 ==0){
            activity.hongxinguserUUIDEcpm1  = LocalDataConfigImpl.getLocalDataConfigImpl().getLong(activity.hongxinguserUUID +"ecpm1",0L)
            activity.hongxinguserUUIDEcpm2  = LocalDataConfigImpl.getLocalDataConfigImpl().getLong(activity.hongxinguserUUID +"ecpm2",0L)
            // Status 0 calls goChaPing unconditionally. Status 1 calls it when either stored value
            // is 0, and otherwise only when the scaled result exceeds 0.05. Any other status does
            // nothing.
            if(activity.hongxingchapingStatus == 0) {
                activity.goChaPing()
                return
            }
            else if(activity.hongxingchapingStatus == 1){
                if(activity.hongxinguserUUIDEcpm1 == 0L || activity.hongxinguserUUIDEcpm2 ==0L){
                    activity.goChaPing()
                    return
                }
                val average  = UtilBox.calculateAverage( activity.hongxinguserUUIDEcpm1 ,  activity.hongxinguserUUIDEcpm2)
                val scaledEcpm =  UtilBox.divide(average ,100000L,2)
                if(scaledEcpm.toDouble() > 0.05) activity.goChaPing()
            }
        }
    }
    override fun onDJXVideoPause(data: Map<String, Any?>?) {
        super.onDJXVideoPause(data)
        // With playStatus false, a hide that is already scheduled leaves the labels visible.
        activity.hongxingplayStatus =false
    }
    override fun onDJXVideoContinue(data: Map<String, Any?>?) {
        super.onDJXVideoContinue(data)
        activity.hongxingplayStatus =true
    }
    override fun onDurationChange(progress: Long) {
        super.onDurationChange(progress)
        // When hongxingshortplay_money is 0, this method does nothing, not even record progress.
        if(activity.hongxingshortplay_money ==0) return
        activity.hongxingprogress =progress
        // Each checkpoint is credited only inside a window of 1000 after its threshold. With a
        // threshold of 18000, progress from 18001 to 18999 matches, and a tick that jumps straight
        // past 18999 never credits it. Moving status from 0 to 1 prevents counting the same
        // checkpoint twice during one play.
        if(activity.hongxingonestatus == 0 &&  activity.hongxingprogress >  activity.hongxingoneProgress && activity.hongxingprogress <  activity.hongxingoneProgress+1000){
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redone).setBackgroundResource(R.mipmap.proselect)
            activity.hongxingonestatus = 1
            activity.hongxingredpackProgress = activity.hongxingredpackProgress+1
            activity.setRedPackProgress()
        }
        if(activity.hongxingtwostatus == 0 &&  activity.hongxingprogress >  activity.hongxingtwoProgress && activity.hongxingprogress <  activity.hongxingtwoProgress+1000){
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redtwo).setBackgroundResource(R.mipmap.proselect)
            activity.hongxingtwostatus = 1
            activity.hongxingredpackProgress = activity.hongxingredpackProgress+1
            activity.setRedPackProgress()
        }
        if(activity.hongxingthreestatus == 0 &&  activity.hongxingprogress >  activity.hongxingthreeProgress && activity.hongxingprogress <  activity.hongxingthreeProgress+1000){
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redthree).setBackgroundResource(R.mipmap.proselect)
            activity.hongxingthreestatus = 1
            activity.hongxingredpackProgress = activity.hongxingredpackProgress+1
            activity.setRedPackProgress()
        }
        if(activity.hongxingfourstatus == 0 &&  activity.hongxingprogress >  activity.hongxingfourProgress && activity.hongxingprogress <  activity.hongxingfourProgress+1000){
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redfour).setBackgroundResource(R.mipmap.proselect)
            activity.hongxingfourstatus = 1
            activity.hongxingredpackProgress = activity.hongxingredpackProgress+1
            activity.setRedPackProgress()
        }
        if(activity.hongxingfivestatus == 0 &&  activity.hongxingprogress >  activity.hongxingfiveProgress && activity.hongxingprogress <  activity.hongxingfiveProgress+1000){
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redfive).setBackgroundResource(R.mipmap.proselect)
            activity.hongxingfivestatus = 1
            activity.hongxingredpackProgress = activity.hongxingredpackProgress+1
            activity.setRedPackProgress()
        }
    }

    override fun onDJXSeekTo(index: Int, time: Long) {
        super.onDJXSeekTo(index, time)
        if(activity.hongxingshortplay_money ==0) return
        // A seek past a threshold whose status is still 0 sets status 2 and shows proshixiao.
        // onDurationChange requires status 0, so that checkpoint cannot be credited until
        // onDJXVideoPlay resets it. Checkpoints already at status 1 are left as they are.
        if (activity.hongxingonestatus == 0 && time > activity.hongxingoneProgress) {
            activity.hongxingonestatus = 2
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redone)
                .setBackgroundResource(R.mipmap.proshixiao)
        }
        if (activity.hongxingtwostatus == 0 && time > activity.hongxingtwoProgress) {
            activity.hongxingtwostatus = 2
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redtwo)
                .setBackgroundResource(R.mipmap.proshixiao)
        }
        if (activity.hongxingthreestatus == 0 && time > activity.hongxingthreeProgress) {
            activity.hongxingthreestatus = 2
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redthree)
                .setBackgroundResource(R.mipmap.proshixiao)
        }
        if (activity.hongxingfourstatus == 0 && time > activity.hongxingfourProgress) {
            activity.hongxingfourstatus = 2
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redfour)
                .setBackgroundResource(R.mipmap.proshixiao)
        }
        if (activity.hongxingfivestatus == 0 && time > activity.hongxingfiveProgress) {
            activity.hongxingfivestatus = 2
            activity.findViewById<ImageView>(R.id.iv_dramadetail_redfive)
                .setBackgroundResource(R.mipmap.proshixiao)
        }
    }

    override fun onDJXVideoPlay(data: Map<String, Any?>?) {
        super.onDJXVideoPlay(data)
        // All checkpoint state, icons and the red pack count are reset before the thresholds are
        // recomputed, so every play starts with nothing credited.
        activity.hongxingplayStatus = true
        activity.hongxingoverallProgress= 0
        activity.hongxingoneProgress = 0
        activity.hongxingtwoProgress = 0
        activity.hongxingthreeProgress = 0
        activity.hongxingfourProgress = 0
        activity.hongxingfiveProgress = 0
        activity.hongxingonestatus = 0
        activity.hongxingtwostatus= 0
        activity.hongxingthreestatus = 0
        activity.hongxingfourstatus= 0
        activity.hongxingfivestatus = 0
        activity.findViewById<ImageView>(R.id.iv_dramadetail_redone)
            .setBackgroundResource(R.mipmap.prounselect)
        activity.findViewById<ImageView>(R.id.iv_dramadetail_redtwo)
            .setBackgroundResource(R.mipmap.prounselect)
        activity.findViewById<ImageView>(R.id.iv_dramadetail_redthree)
            .setBackgroundResource(R.mipmap.prounselect)
        activity.findViewById<ImageView>(R.id.iv_dramadetail_redfour)
            .setBackgroundResource(R.mipmap.prounselect)
        activity.findViewById<ImageView>(R.id.iv_dramadetail_redfive)
            .setBackgroundResource(R.mipmap.prounselect)
        activity.hongxingredpackProgress = 0
        activity.findViewById<ImageView>(R.id.iv_proredpack).setBackgroundResource(R.mipmap.hongbao100)
        activity.findViewById<View>(R.id.view_proredpack).clearAnimation()
        // data must be non-null and hold video_duration as an Int, which is multiplied by 1000 to
        // give hongxingoverallProgress.
        activity.hongxingoverallProgress =  ((data!!.get("video_duration")as Int * 1000).toLong())
        // The thresholds are spaced a fifth of the total apart, with the first and the last set
        // 2000 early, and integer division truncates the fifth. For example, video_duration 100
        // gives a total of 100000 and thresholds of 18000, 38000, 58000, 78000 and 98000.
        activity.hongxingoneProgress = activity.hongxingoneProgress + (activity.hongxingoverallProgress/5) -2000
        activity.hongxingtwoProgress = activity.hongxingoneProgress + (activity.hongxingoverallProgress/5)
        activity.hongxingthreeProgress = activity.hongxingtwoProgress + (activity.hongxingoverallProgress/5)
        activity.hongxingfourProgress = activity.hongxingthreeProgress + (activity.hongxingoverallProgress/5)
        activity.hongxingfiveProgress = activity.hongxingoverallProgress - 2000

    }



}
