/*
 * Robolectric tests of MainActivity's welfare list against an in-process BackendServer, whose
 * store the tests both seed and inspect. setUp runs RxJava io work on the calling thread, clears
 * the profile singleton, turns off the start-up ad settings and registers the test on the default
 * EventBus so every posted String lands in events. start optionally logs in through the API and
 * saves the token before MainActivity is built, so the activity starts as a logged-in user or as a
 * guest. row lays the list out at a fixed width, and tap clicks and then idles the main looper.
 * Each test then checks rows, dialogs, toasts, the store's records and the posted events.
 */
package com.meldemex.hongxing

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.awaitAppStart
import app.backendRule
import backend.BackendServer
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.InterActivity
import com.meldemex.hongxing.newactivity.NewLoginActivity
import com.meldemex.hongxing.newactivity.adapter.RiChangFuLiAdapter
import com.meldemex.hongxing.newactivity.bean.FuLiListBean
import com.meldemex.hongxing.newactivity.util.DialogRedPack
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The daily-welfare list as the older launcher shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WelfareListTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh server and store.
     */
    private val server = BackendServer()
    @get:Rule
    val backend = backendRule(server)
    private val store get() = server.store
    /**
     * The first seeded user. setUp edits its isNew flag, and the tests read its id and gold.
     */
    private val demo get() = store.users[0]
    private val config get() = LocalDataConfigImpl.getLocalDataConfigImpl()
    /**
     * Every String posted while the test is registered is added in order. Tests compare the whole
     * list, so both the count and the order of posts matter.
     */
    private val events = ArrayList<String>()
    private lateinit var activity: MainActivity
    /**
     * Valid only after start, because the !! throws while the activity has no adapter.
     */
    private val adapter get() = activity.hongxingfuliAdapter!!

    @Subscribe
    fun onEvent(event: String) {
        events += event
    }

    @Before
    fun setUp() {
        // Network calls run where they are made, so idling the main looper finishes every flow.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The singleton outlives the test instance, so it is reset before each test.
        MySelfInfo.getInstance().reset(RuntimeEnvironment.getApplication())
        // No start-up interstitial, reward ad, teen notice or newcomer dialog in the way.
        store.sysConfig["index_chaping_ad"] = 0
        store.sysConfig["index_rv_ad"] = 0
        demo.isNew = false
        config.setString("firstTimeBox", LocalDate.now().toString())
        // Registered before any start call, so posts made while the activity starts up are
        // recorded too.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Without this the default EventBus would keep the finished test instance as a subscriber.
        EventBus.getDefault().unregister(this)
        // Restores the default io scheduler replaced in setUp.
        RxJavaPlugins.reset()
    }

    /**
     * With login false no token is saved, so the activity comes up as a guest.
     */
    private fun start(login: Boolean = true) {
        if (login) {
            val api = RetrofitManager.getInstance().apiService
            // The login call blocks until the backend answers, so the token is saved before
            // MainActivity reads it.
            config.setString("token", api.login("demo", "123456").blockingFirst().data.userinfo.token)
        }
        // setup() drives the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitAppStart()
        // Flushes work that start-up posted to the main looper.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Row i of the welfare list, laid out. */
    private fun row(i: Int): View {
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_fuli)
        // A fixed width with unspecified height lets the RecyclerView lay out every row rather
        // than only those that fit a screen. Without this, findViewByPosition could return null
        // for the later rows.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // The !! makes a test fail right here when position i has not been laid out.
        return list.layoutManager!!.findViewByPosition(i)!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idling after the click lets posted handlers and the trampolined network replies finish
     * before the assertions run.
     */
    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    @Test
    fun listShowsSignInTheBackendsTasksAndTheDramaRowWithItsStrip() {
        start()
        // Four rows: the sign-in row, two task rows and the drama row.
        assertEquals(4, adapter.itemCount)
        // row roles come from the position: the backend's first row ("签到") shows as the sign-in row
        assertEquals("签到领金币" to "去签到", row(0).text(R.id.itemxrfl_tv_title) to row(0).text(R.id.itemxrfl_tv_btn))
        assertEquals("看视频领金币", row(1).text(R.id.itemxrfl_tv_title))
        assertEquals("看完一段视频领金币", row(1).text(R.id.itemxrfl_tv_content))
        assertEquals("再看一次领金币" to "去观看", row(2).text(R.id.itemxrfl_tv_title) to row(2).text(R.id.itemxrfl_tv_btn))
        val drama = row(3)
        assertEquals("去看剧", drama.text(R.id.itemxrfl_tv_btn))
        assertEquals(View.VISIBLE, drama.findViewById<View>(R.id.rl_lqjl).visibility)
        val strip = drama.findViewById<RecyclerView>(R.id.rv_dangwei)
        // The drama row's inner strip holds six entries.
        assertEquals(6, strip.adapter!!.itemCount)
        val first = strip.layoutManager!!.findViewByPosition(0)!!
        assertEquals("80金币" to "5分钟", first.text(R.id.tv_dang_jb) to first.text(R.id.tv_dang_time))
        // the drama row's holder, rebound as a task row, shows that row's content again
        val holder = activity.findViewById<RecyclerView>(R.id.rv_fuli).getChildViewHolder(drama)
        adapter.onBindViewHolder(holder as RiChangFuLiAdapter.ViewHolder, 1)
        assertEquals(View.VISIBLE, drama.findViewById<View>(R.id.itemxrfl_tv_content).visibility)
    }

    @Test
    fun signInRowSendsAGuestToLogInThenSignsOnceADay() {
        start(login = false)
        tap(row(0))
        // The guest's tap starts NewLoginActivity for a result with request code 200.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(NewLoginActivity::class.java.name to 200, request.intent.component!!.className to request.requestCode)
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, request.intent).setup().get()
        login.findViewById<EditText>(R.id.et_login_name).setText("demo")
        login.findViewById<EditText>(R.id.et_login_password).setText("123456")
        tap(login.findViewById(R.id.btn_login))
        // Robolectric does not deliver the separately built login screen's result by itself, so it
        // is passed back with the login's own result code.
        shadowOf(activity).receiveResult(request.intent, shadowOf(login).resultCode, null)
        idle()
        assertEquals("demo", activity.findViewById<TextView>(R.id.tv_myusername).text.toString())

        tap(row(0))
        val dialog = adapter.hongxingqiandaoDialog!!
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.tv_qd_sign))
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast())
        // signIns maps a user id to a set of ISO date strings. Exactly today is expected after the
        // first sign-in.
        assertEquals(setOf(LocalDate.now().toString()), store.signIns[demo.id])
        // the same day again: the backend refuses and nothing is posted
        tap(dialog.findViewById(R.id.tv_qd_sign))
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast())
        // Only the first, accepted sign-in posted an event.
        assertEquals(listOf("签到成功"), events)
    }

    @Test
    fun signInDialogPlaysRewardAdsAndPatchSignsAPastDateAfterTheAd() {
        start()
        tap(row(0))
        val dialog = adapter.hongxingqiandaoDialog!!
        tap(dialog.findViewById(R.id.tv_qd_ad))
        // Each reward ad reports an ecpm record tagged with a scene; the sign-in dialog's ad uses
        // "qiandao".
        assertEquals(listOf("qiandao"), store.ecpmReports.map { it["scene"] })
        val dates = dialog.findViewById<LinearLayout>(R.id.ll_qd_dates)
        // The assertion below shows that the last date cell stands for yesterday.
        tap(dates.getChildAt(dates.childCount - 1))
        assertEquals(listOf("qiandao", "buqian"), store.ecpmReports.map { it["scene"] })
        assertEquals(setOf(LocalDate.now().minusDays(1).toString()), store.signIns[demo.id])
        assertEquals("补签成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("签到成功"), events)
        // The loading-dialog field is cleared once the patch sign-in flow ends.
        assertNull(adapter.hongxingmDialog)
    }

    @Test
    fun taskRowsPlayTheirRewardAdAndTheRedPackShowsTheCreditedGold() {
        start()
        tap(row(1))
        // The first task row's reward credits 100 gold to the user.
        assertEquals(100, demo.gold)
        val pack = ShadowDialog.getLatestDialog()
        assertTrue(pack is DialogRedPack && pack.isShowing)
        assertEquals("+100金币", pack.findViewById<TextView>(R.id.tv_redpack_gold).text.toString())
        // the row's button goes through the task screen (request 777)
        tap(row(2).findViewById(R.id.itemxrfl_tv_btn))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InterActivity::class.java.name to 777, request.intent.component!!.className to request.requestCode)
        val task = Robolectric.buildActivity(InterActivity::class.java, request.intent).setup().get()
        tap(task.findViewById(R.id.tv_inter_go))
        // The task screen's result intent is handed back so MainActivity can finish the reward
        // flow and credit another 100 gold.
        shadowOf(activity).receiveResult(request.intent, shadowOf(task).resultCode, shadowOf(task).resultIntent)
        idle()
        assertEquals(200, demo.gold)
        // Each report's log_id is looked up in adLogs, giving one entry per task in the order
        // played.
        assertEquals(listOf(1, 2), store.ecpmReports.map { store.adLogs[it["log_id"]] })
    }

    @Test
    fun dramaRowPostsGoWatch() {
        start()
        tap(row(3))
        assertEquals(listOf("去看剧"), events)
    }

    @Test
    fun goWatchButtonBringsTheHotListIntoView() {
        start()
        val hot = activity.findViewById<RecyclerView>(R.id.rv_rebo)
        // A false result means no part of the hot list is on screen before the tap.
        assertFalse(hot.getGlobalVisibleRect(Rect()))
        tap(row(3).findViewById(R.id.itemxrfl_tv_btn))
        assertTrue(hot.getGlobalVisibleRect(Rect()))
        assertEquals(listOf("去看剧"), events)
    }

    @Test
    fun aOneRowListIsTheSignInRowYetItsTapPostsGoWatch() {
        start()
        // One empty bean replaces the backend rows, leaving a single row at position 0. The
        // assertions below pin down its title, its hidden strip and what its tap does.
        adapter.setNewData1(arrayListOf(FuLiListBean()))
        val only = row(0)
        assertEquals("签到领金币", only.text(R.id.itemxrfl_tv_title))
        assertEquals(View.GONE, only.findViewById<View>(R.id.rl_lqjl).visibility)
        tap(only)
        assertEquals(listOf("去看剧"), events)
        assertNull(adapter.hongxingqiandaoDialog)
    }

    @Test
    fun patchSignWithoutADateAndFailedAnswers() {
        start()
        assertThrows(NullPointerException::class.java) { adapter.hongxinggoPatchSign(null) }
        idle()
        // Idling first lets anything the call queued run before checking that no sign-in was
        // stored.
        assertNull(store.signIns[demo.id])
        // a refusal (the task is gone) closes the loading dialog and shows the backend's message
        store.tasks.removeAt(0)
        tap(row(1))
        // Both the loading dialog shown for the task request and its field are cleared by the
        // refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(adapter.hongxingmDialog)
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast())
        // so does a failed request (the backend is gone)
        tap(row(0))
        val dialog = adapter.hongxingqiandaoDialog!!
        // With the server stopped the request fails outright instead of getting an answer.
        server.stop()
        tap(dialog.findViewById(R.id.tv_qd_ad))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(adapter.hongxingmDialog)
    }
}
