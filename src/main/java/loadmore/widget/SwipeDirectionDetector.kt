package loadmore.widget

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class SwipeDirectionDetector(val context: Context, private val orientation: Int) {

    private var lastDownEvent: MotionEvent? = null
    private val scaledTouchSlop: Int
        get() = ViewConfiguration.get(this.context).scaledTouchSlop

    fun isDirectionalSwipe(e: MotionEvent): Boolean {
        when (e.action) {
            // The event is copied because the framework reuses the
            // instance it passes in.
            MotionEvent.ACTION_DOWN -> lastDownEvent = MotionEvent.obtain(e)
        }
        // Returns false until a down event has been seen.
        return lastDownEvent != null && isDirectional(lastDownEvent!!, e)
    }

    var angleThreshold = Math.PI / 4.0

    private fun isDirectional(downEvent: MotionEvent, event: MotionEvent): Boolean {
        return when (event.action) {
            // A VERTICAL orientation wants angles at or below 45°, mostly
            // horizontal; other values want at or above 45°. For example, dx 30 and dy 10 give
            // about 18°.
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(Math.round(event.x - downEvent.x)).toDouble()
                val deltaY = abs(Math.round(event.y - downEvent.y)).toDouble()
                val distance = sqrt(deltaX * deltaX + deltaY * deltaY)
                val exceededTouchSlop = distance > scaledTouchSlop
                val angle = atan2(deltaY, deltaX)
                val directionSatisfied = if (orientation == RecyclerView.VERTICAL) {
                    angle <= angleThreshold
                } else {
                    angle >= angleThreshold
                }
                exceededTouchSlop && directionSatisfied
            }

            else -> false
        }
    }
}
