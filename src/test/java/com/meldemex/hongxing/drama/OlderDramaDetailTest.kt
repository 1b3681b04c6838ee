package com.meldemex.hongxing.drama

import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.awaitAppStart
import app.backendRule
import app.idleUntil
import backend.BackendServer
import com.bytedance.sdk.djx.DJXDramaDetailWidget.TICK_MS
import com.bytedance.sdk.djx.DJXDramaDetailWidget.VIDEO_SECONDS
import com.meldemex.hongxing.MainActivity
import com.meldemex.hongxing.R
import com.meldemex.hongxing.bean.Const
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The older drama detail page as the older launcher's "my" page opens it (a hot item), with the
 * backend stand-in on a free port and the drama SDK stand-in's player run by the main looper.
 */
@RunWith(RobolectricTestRunner::class)
class OlderDramaDetailTest {
    private val server = BackendServer()
    @get:Rule
    val backend = backendRule(server)
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun start() {
        // the launcher's own ads stay out of the way
        server.store.sysConfig["index_chaping_ad"] = 0
        server.store.sysConfig["index_rv_ad"] = 0
    }

    /** Taps the first hot drama on the launcher's "my" page and opens the page it starts. */
    private fun open(): DramaDetailActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitAppStart()
        val hot = main.get().findViewById<RecyclerView>(R.id.rv_rebo)
        idleUntil { hot.childCount > 0 }
        hot.getChildAt(0).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup().get()
        idleUntil { detail.hongxingshortplay_money == 1 } // the sys config has arrived
        return detail
    }

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun overlay(d: DramaDetailActivity) = d.hongxingcustomView as FrameLayout

    private fun texts(d: DramaDetailActivity) = (0 until 4).map { (overlay(d).getChildAt(it) as TextView).text.toString() }

    private fun color(d: DramaDetailActivity, id: Int) = (d.findViewById<View>(id).background as GradientDrawable).color!!.defaultColor

    /** How much of the red pack its grey cover still hides (1 with no animation). */
    private fun cover(d: DramaDetailActivity): Float {
        val t = Transformation()
        d.findViewById<View>(R.id.view_proredpack).animation?.getTransformation(0, t)
        return FloatArray(9).also { t.matrix.getValues(it) }[Matrix.MSCALE_Y]
    }

    private fun touch(d: DramaDetailActivity, action: Int) =
        overlay(d).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    @Test
    fun hotItemOpensThePageWithItsOverlayAndTheWatchLandsInHistory() {
        val api = RetrofitManager.getInstance().apiService
        LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", api.login("demo", "123456").blockingFirst().data.userinfo.token)
        val d = open()
        val drama = server.store.dramas.maxByOrNull { it.hotNum }!!
        val state = if (drama.finishedStatus == 1) "已完结" else "连载中"
        assertEquals(listOf(drama.name, drama.description, "选集 · 共${drama.total}集 · $state >", "备案号：${drama.icpNumber}"), texts(d))
        // hidden five seconds after the current episode plays (found by the one-second poll)
        advance(5500)
        assertEquals(View.VISIBLE, overlay(d).getChildAt(0).visibility)
        advance(1000)
        assertEquals(View.GONE, overlay(d).getChildAt(0).visibility)
        touch(d, MotionEvent.ACTION_DOWN)
        assertEquals(View.VISIBLE, overlay(d).getChildAt(0).visibility)
        touch(d, MotionEvent.ACTION_UP)
        assertTrue(d.hongxingdetailConfig!!.isBottomInfoHidden)
        advance(5100)
        assertEquals(View.GONE, overlay(d).getChildAt(3).visibility)
        // paused, a touch shows the overlay and it stays
        d.hongxingdramaWidget!!.togglePlay()
        touch(d, MotionEvent.ACTION_DOWN)
        advance(6000)
        assertEquals(View.VISIBLE, overlay(d).getChildAt(0).visibility)
        // back on the "my" page the history strip lists the drama
        main.pause().resume()
        val history = main.get().findViewById<RecyclerView>(R.id.rv_historyhlist)
        idleUntil { history.childCount > 0 }
        assertEquals(drama.name, history.getChildAt(0).findViewById<TextView>(R.id.tv_history_name).text.toString())
    }

    @Test
    fun theEpisodeCountOpensTheChoiceAndTheChosenEpisodePlays() {
        val d = open()
        overlay(d).getChildAt(2).performClick()
        val choice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(d.hongxingdrama!!.total, choice.listView.adapter.count)
        shadowOf(choice).clickOnItem(2)
        assertEquals(3, d.hongxingdramaWidget!!.currentIndex)
        assertEquals(3, d.hongxingindex)
        assertEquals(listOf(d.hongxingdrama!!.title), texts(d).take(1))
    }

    @Test
    fun checkpointsLightInTurnASeekForfeitsAndANewEpisodeResets() {
        val d = open()
        val ids = listOf(R.id.iv_dramadetail_redone, R.id.iv_dramadetail_redtwo, R.id.iv_dramadetail_redthree,
            R.id.iv_dramadetail_redfour, R.id.iv_dramadetail_redfive)
        val statuses = { listOf(d.hongxingonestatus, d.hongxingtwostatus, d.hongxingthreestatus, d.hongxingfourstatus, d.hongxingfivestatus) }
        val grey = color(d, ids[0])
        // thresholds from video_duration: a fifth apart, 2 s early; the last 2 s before the end
        val whole = VIDEO_SECONDS * 1000L
        assertEquals(listOf(1, 2, 3, 4, 5).map { it * whole / 5 - 2000 },
            listOf(d.hongxingoneProgress, d.hongxingtwoProgress, d.hongxingthreeProgress, d.hongxingfourProgress, d.hongxingfiveProgress))
        advance(whole / 5)
        assertEquals(listOf(1, 0, 0, 0, 0), statuses())
        assertEquals(1, d.hongxingredpackProgress)
        val lit = color(d, ids[0])
        // awarded once: played inside its window again, it stays awarded
        d.hongxingdramaWidget!!.seekTo(d.hongxingoneProgress + 100)
        advance(TICK_MS)
        assertEquals(1, d.hongxingredpackProgress)
        // a seek past the second checkpoint forfeits it, not the third
        d.hongxingdramaWidget!!.seekTo(d.hongxingtwoProgress + 1500)
        assertEquals(listOf(1, 2, 0, 0, 0), statuses())
        val forfeited = color(d, ids[1])
        assertEquals(3, setOf(grey, lit, forfeited).size)
        advance(whole - d.hongxingtwoProgress - 1500)
        assertEquals(listOf(1, 2, 1, 1, 1), statuses())
        assertEquals(4, d.hongxingredpackProgress)
        assertEquals(listOf(lit, forfeited, lit, lit, lit), ids.map { color(d, it) })
        assertEquals(1 / 5f, cover(d), 0.001f) // four fifths of the red pack uncovered
        // the next episode starts over
        advance(2000)
        assertEquals(2, d.hongxingindex)
        assertEquals(listOf(0, 0, 0, 0, 0), statuses())
        assertEquals(0, d.hongxingredpackProgress)
        assertEquals(List(5) { grey }, ids.map { color(d, it) })
        assertEquals(1f, cover(d), 0.001f)
    }

    @Test
    fun everyFourthPageShowsAnInterstitialByTheRule() {
        val d = open()
        val shows = { ShadowLog.getLogsForTag(Const.TAG).count { it.msg.startsWith("interstitial show") } }
        val ecpm = { a: Long, b: Long ->
            LocalDataConfigImpl.getLocalDataConfigImpl().setLong(d.hongxinguserUUID + "ecpm1", a)
            LocalDataConfigImpl.getLocalDataConfigImpl().setLong(d.hongxinguserUUID + "ecpm2", b)
        }
        val play = { episode: Int -> d.hongxingdramaWidget!!.play(episode) }
        // chaping_shortplay 0: none
        d.hongxingchaping_shortplay = 0
        play(4)
        // status 0: every fourth page
        d.hongxingchaping_shortplay = 1
        d.hongxingchapingStatus = 0
        (5..8).forEach(play)
        idleUntil { shows() == 1 }
        // status 1: by the average of the last two ecpm values (in fen) over 0.05 yuan...
        d.hongxingchapingStatus = 1
        ecpm(5000, 5000)
        play(4)
        ecpm(5000, 7000)
        play(8)
        idleUntil { shows() == 2 }
        // ...or when one is not known yet
        ecpm(0, 7000)
        play(12)
        idleUntil { shows() == 3 }
        Thread.sleep(300)
        advance(0)
        assertEquals(3, shows())
    }
}
