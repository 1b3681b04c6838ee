/*
 * RecyclerView that builds a swipe-direction detector matching the orientation of any linear
 * layout manager it is given. It consults that detector while intercepting touches, but only when
 * scroll handling is switched on.
 */
package com.meldemex.m_base.widget

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loadmore.widget.SwipeDirectionDetector

class ParentRecyclerView protected constructor(context: Context) : RecyclerView(context){

    //手势方向检测
    var mGestureHandler: SwipeDirectionDetector? = null
    //接管滑动事件
    var mIsScrollHandled: Boolean = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // mGestureHandler is set only by a LinearLayoutManager; without one no swipe is taken.
        if (mIsScrollHandled && mGestureHandler?.isDirectionalSwipe(e) == true) {
            findChildViewUnder(e.x, e.y)
        }
        // The interception decision is always left to RecyclerView's own logic.
        return super.onInterceptTouchEvent(e)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Subclasses such as GridLayoutManager also match; for other managers any earlier detector
        // is kept.
        if (layout is LinearLayoutManager) {
            mGestureHandler = SwipeDirectionDetector(
                context, layout.orientation
            )
        }
    }
}
