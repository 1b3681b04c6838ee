/*
 * Four independent Robolectric tests of small widget helpers: ProgressAnimator driving a
 * horizontal ProgressBar frame by frame, SwipeDirectionDetector built with the direction codes 1
 * and 2, LoadMoreHelper's retry from the failure footer, and ParentRecyclerView's touch
 * interception without a layout manager.
 */
package loadmore.widget

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldemex.m_base.widget.ParentRecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import loadmore.core.LoadMoreHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Lets the seconds pass in 100 ms frames. */
    private fun pass(seconds: Long) = repeat(seconds.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun progressRisesThenHoldsAfterFinishAndAfterReset() {
        // a frame comes each time the clock advances, not all frames at once
        ShadowChoreographer.setPaused(true)
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        val progress = ProgressAnimator(bar)
        progress.startAnimation()
        pass(11)
        // After 11 seconds the bar is expected partway, between 4000 and 7000.
        assertTrue(bar.progress in 4000..7000)
        progress.finishProgress()
        pass(11)
        // Once finished, eleven more seconds leave the bar at 10000.
        assertEquals(10000, bar.progress)
        progress.startAnimation()
        pass(11)
        progress.resetProgress()
        // After the reset, 31 seconds of frames bring the bar back to 0.
        pass(31)
        assertEquals(0, bar.progress)
    }

    @Test
    fun swipeDetectorTellsAFlatSwipeFromASteepOne() {
        fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0, 0, action, x, y, 0)
        val flat = SwipeDirectionDetector(context, 1)
        val steep = SwipeDirectionDetector(context, 2)
        // A down event only records the starting point, so neither detector reports a swipe.
        for (detector in listOf(flat, steep)) assertFalse(detector.isDirectionalSwipe(event(MotionEvent.ACTION_DOWN, 0f, 0f)))
        // A move of 100 across and 10 down counts for detector 1 but not for detector 2. The next
        // two lines show the reverse for a move of 10 across and 100 down.
        assertTrue(flat.isDirectionalSwipe(event(MotionEvent.ACTION_MOVE, 100f, 10f)))
        assertFalse(steep.isDirectionalSwipe(event(MotionEvent.ACTION_MOVE, 100f, 10f)))
        assertFalse(flat.isDirectionalSwipe(event(MotionEvent.ACTION_MOVE, 10f, 100f)))
        assertTrue(steep.isDirectionalSwipe(event(MotionEvent.ACTION_MOVE, 10f, 100f)))
        // within the touch slop it is no swipe at all
        assertFalse(flat.isDirectionalSwipe(event(MotionEvent.ACTION_MOVE, 2f, 0f)))
    }

    @Test
    fun aFailedLoadShowsTheFailFooterWhoseClickRetries() {
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, mutableListOf("a")) {
            override fun convert(holder: BaseViewHolder, item: String) = Unit
        }
        var loads = 0
        val helper = LoadMoreHelper(adapter)
        helper.setOnLoadMoreListener { loads++ }
        helper.loadMore()
        // The failed load moves the state to Fail after the first load call.
        helper.loadMoreFail()
        assertEquals(LoadMoreStatus.Fail, helper.loadState)
        val footer = BaseViewHolder(View(context))
        helper.bindRetryClick(footer)
        footer.itemView.performClick()
        // The retry click calls the listener a second time and puts the helper back into Loading.
        assertEquals(2 to LoadMoreStatus.Loading, loads to helper.loadState)
    }

    @Test
    fun parentListWithoutALinearManagerTakesNoSwipe() {
        // The Context-only constructor is reached through reflection and made accessible before
        // use.
        val list = ParentRecyclerView::class.java.getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(context)
        list.mIsScrollHandled = true
        // Even with the scroll-handled flag set, a down event is not intercepted when the list has
        // no layout manager.
        assertFalse(list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
    }
}
