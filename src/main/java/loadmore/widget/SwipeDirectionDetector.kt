package loadmore.widget

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class SwipeDirectionDetector(val context: Context, private val direction: Int) {

    private var lastDownEvent: MotionEvent? = null
    private val scaledTouchSlop: Int
        get() = ViewConfiguration.get(this.context).scaledTouchSlop

    fun isDirectionalSwipe(e: MotionEvent): Boolean {
        when (e.action) {
            // Action 0 is ACTION_DOWN; the event is copied because the framework reuses the
            // instance it passes in.
            0 -> lastDownEvent = MotionEvent.obtain(e)
        }
        // Returns false until a down event has been seen.
        return lastDownEvent != null && isDirectional(lastDownEvent!!, e)
    }

    var angleThreshold = Math.PI / 4.0

    private fun isDirectional(aEvent: MotionEvent, bEvent: MotionEvent): Boolean {
        return when (bEvent.action) {
            // Action 2 is ACTION_MOVE. Direction 1 wants angles at or below 45°, mostly
            // horizontal; other values want at or above 45°. For example, dx 30 and dy 10 give
            // about 18°.
            2 -> {
                val deltaX = abs(Math.round(bEvent.x - aEvent.x)).toDouble()
                val deltaY = abs(Math.round(bEvent.y - aEvent.y)).toDouble()
                val distance = sqrt(deltaX * deltaX + deltaY * deltaY)
                val exceededTouchSlop = distance > scaledTouchSlop
                val angle = atan2(deltaY, deltaX)
                val directionSatisfied = if (direction == 1) {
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
