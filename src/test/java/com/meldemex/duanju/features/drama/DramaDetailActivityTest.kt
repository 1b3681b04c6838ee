/*
 * Robolectric tests of the drama detail page as reached from the launcher's recommended list.
 * open() taps the first recommended row, builds the activity from the recorded intent and waits
 * for its widget. Tests then drive play through widget.togglePlay and seekTo while moving the main
 * looper clock, to watch the description bar hide two seconds into play and come back.
 * listener.createCustomView and findController check that an episode's bar keeps a controller only
 * while its view is attached.
 */
package com.meldemex.duanju.features.drama

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.backendRule
import app.idleUntil
import app.store.DramaHistoryStore
import backend.BackendServer
import com.meldemex.duanju.MainActivity
import com.meldemex.duanju.features.history.HistoryActivity
import com.meldemex.hongbao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The newer drama detail page as the app opens it, with the backend stand-in on a free port and
 * the drama SDK stand-in's player run by the main looper.
 */
@RunWith(RobolectricTestRunner::class)
class DramaDetailActivityTest {
    private val server = BackendServer()
    @get:Rule
    val backend = backendRule(server)

    /** Taps the first recommended drama on the launcher's "my" page and waits for the player. */
    private fun open(launcher: MainActivity = launch()): DramaDetailActivity {
        // The click only records the intent; the next line takes it and builds the detail activity
        // by hand.
        launcher.findViewById<RecyclerView>(R.id.Q0).getChildAt(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup().get()
        // widget stays null until the drama's answer arrives, and every widget!! below relies on
        // this wait.
        idleUntil("drama answered") { detail.widget != null }
        return detail
    }

    private fun launch(): MainActivity {
        // Runs pending start-up work on the main looper before the launcher is built.
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("recommended") { launcher.findViewById<RecyclerView>(R.id.Q0).childCount > 0 }
        return launcher
    }

    /**
     * Moves the main looper clock by ms and runs what was posted in that window; all bar timing
     * below is measured with it.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun recommendedDramaOpensWithItsBarAndIsListedInHistory() {
        val launcher = launch()
        val detail = open(launcher)
        assertEquals("长风破浪", detail.text(R.id.djx_drama_title))
        assertEquals("已完结 共10集 | 选集 >", detail.text(R.id.djx_drama_desc))
        assertEquals("ICP备20241号", detail.text(R.id.tv_icp_number))
        // The history write happens later than the page opening, so the r0 tap waits until the
        // store holds the drama.
        idleUntil("history saved") { DramaHistoryStore.getAllDramas().isNotEmpty() }
        launcher.findViewById<View>(R.id.r0).performClick()
        val history = Robolectric.buildActivity(HistoryActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idleUntil("history listed") { history.findViewById<RecyclerView>(R.id.rv_history).childCount == 1 }
        assertEquals("长风破浪", history.text(R.id.tv_recommended_name))
    }

    @Test
    fun barHidesTwoSecondsIntoPlayAndReturnsOnPauseAndEnd() {
        val detail = open()
        val bar = detail.findViewById<View>(R.id.desc_layout)
        // 1900 ms is just short of the hide and 1900 + 600 = 2500 ms is past it.
        advance(1900)
        assertEquals(View.VISIBLE, bar.visibility)
        advance(600)
        assertEquals(View.GONE, bar.visibility)
        // Pausing shows the bar and drops its pending hide, so it is still visible 5000 ms later.
        detail.widget!!.togglePlay()
        assertEquals(View.VISIBLE, bar.visibility)
        advance(5000)
        assertEquals(View.VISIBLE, bar.visibility)
        // Resuming restarts the count, so the bar is gone after 2500 ms.
        detail.widget!!.togglePlay()
        advance(2500)
        assertEquals(View.GONE, bar.visibility)
        // A pause while the bar fades out keeps it (a frame of its fade each time the clock moves).
        ShadowChoreographer.setPaused(true)
        // Steps the clock in 100 ms slices and applies one fade frame after each; for example,
        // 2200 ms gives 22 slices.
        fun frames(ms: Long) = repeat((ms / 100).toInt()) {
            advance(100)
            bar.animation?.getTransformation(AnimationUtils.currentAnimationTimeMillis(), Transformation())
        }
        // Pause then resume starts a new count, and 2200 ms passes the hide and begins the fade.
        // The pause during that fade must leave the bar visible.
        detail.widget!!.togglePlay()
        detail.widget!!.togglePlay()
        frames(2200)
        detail.widget!!.togglePlay()
        frames(1000)
        assertEquals(View.VISIBLE, bar.visibility)
        detail.widget!!.togglePlay()
        // The episode's end brings the bar back before the next episode comes.
        detail.widget!!.seekTo(29_500)
        advance(1000)
        assertEquals(1, detail.widget!!.currentIndex)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun barOpensEpisodeChoiceAndTheChosenEpisodePlaysWithItsOwnBar() {
        val detail = open()
        val firstBar = detail.findViewById<View>(R.id.desc_layout)
        firstBar.performClick()
        val choice = ShadowAlertDialog.getLatestAlertDialog()
        // One row per episode: 10 for this drama.
        assertEquals(10, choice.listView.adapter.count)
        // The row position is 0-based while currentIndex is 1-based, so row 2 plays episode 3.
        shadowOf(choice).clickOnItem(2)
        assertEquals(3, detail.widget!!.currentIndex)
        val bar = detail.findViewById<View>(R.id.desc_layout)
        // The chosen episode brings a new bar view rather than reusing the first one.
        assertNotSame(firstBar, bar)
        // The first episode's bar left the window: its controller is released.
        assertFalse(firstBar.isAttachedToWindow)
        // Looking up the controller by the map's index gives null once episode 1's view has left
        // the window.
        assertNull(detail.listener.findController(mapOf("index" to 1)))
        advance(2500)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun laterViewForAnEpisodeTakesOverItsBarUntilItIsDetached() {
        val detail = open()
        val firstBar = detail.findViewById<View>(R.id.desc_layout)
        advance(2500)
        // The widget's root view is where a second view for episode 1 is attached by hand.
        val root = detail.widget!!.getView(detail) as ViewGroup
        // The map alone sets the text: status 1 gives "未完结" where the opened drama showed "已完结",
        // and total gives the count.
        val later = detail.listener.createCustomView(root, mapOf("index" to 1, "status" to 1, "total" to 10))
        root.addView(later)
        // State from the map; a missing ICP number shows as empty text.
        assertEquals("未完结 共10集 | 选集 >", later.findViewById<TextView>(R.id.djx_drama_desc).text.toString())
        assertEquals("", later.findViewById<TextView>(R.id.tv_icp_number).text.toString())
        val laterBar = later.findViewById<View>(R.id.desc_layout)
        detail.widget!!.togglePlay()
        detail.widget!!.togglePlay()
        // The pause and resume pair restarts the later bar's count, and it hides at 2500 ms.
        advance(2500)
        assertEquals(View.GONE, laterBar.visibility)
        detail.widget!!.togglePlay()
        // Only the later view's bar reacts to the pause; the first bar, hidden at the start, stays
        // gone.
        assertEquals(View.GONE, firstBar.visibility)
        assertEquals(View.VISIBLE, laterBar.visibility)
        // Detached, the later view's controller is released with its pending hide.
        detail.widget!!.togglePlay()
        root.removeView(later)
        advance(2500)
        assertEquals(View.VISIBLE, laterBar.visibility)
        assertNull(detail.listener.findController(mapOf("index" to 1)))
    }
}
