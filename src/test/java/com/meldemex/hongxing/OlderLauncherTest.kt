package com.meldemex.hongxing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.idleUntil
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldemex.hongxing.bean.ResponseDataBaseBean
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.newactivity.NewLoginActivity
import com.meldemex.hongxing.newactivity.util.DialogRedPack
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import com.meldemex.hongxing.view.DialogQSNName
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import org.junit.Assert.assertSame
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The older launcher as the app starts it, with the backend stand-in in-process. */
@RunWith(RobolectricTestRunner::class)
class OlderLauncherTest {
    companion object {
        // Started before the app, so the app's own start finds it (the ad SDK's app id).
        private val server = BackendServer()

        @BeforeClass @JvmStatic
        fun up() {
            server.start()
        }

        @AfterClass @JvmStatic
        fun down() = server.stop()
    }

    private val config get() = LocalDataConfigImpl.getLocalDataConfigImpl()
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    private val store get() = server.store

    @Before
    fun appStarted() {
        // the app's start of this test: its store (utilcode's app) and the ad SDK
        idleUntil { Utils.getApp() === RuntimeEnvironment.getApplication() && WindMillAd.isInitialized() }
        MySelfInfo.getInstance().reset(null)
        store.ecpmReports.clear()
        store.deviceUsers.clear()
        store.watchHistory.clear()
        store.users.forEach { it.isNew = true; it.gold = 0 }
        store.sysConfig.putAll(mapOf("index_chaping_ad" to 0, "index_chaping_time" to "30", "index_rv_ad" to 0))
    }

    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun started() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

    private fun launch(): MainActivity = started().get()

    private fun login(name: String, password: String) =
        config.setString("token", store.login(name, password)!!.token)

    /** A code-1 answer with this data, as the backend's JSON would give it. */
    private inline fun <reified T> answer(data: String): ResponseDataBaseBean<T> =
        Gson().fromJson("""{"code":1,"msg":"","data":$data}""", object : TypeToken<ResponseDataBaseBean<T>>() {}.type)

    private fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    @Test
    fun startLoadsInterstitialsOnTheTimerAndPlaysTheNewcomerRewardAd() {
        store.sysConfig.putAll(mapOf("index_chaping_ad" to 1, "index_chaping_time" to "45", "index_rv_ad" to 1))
        config.setString("firstTimeBox", today)
        val activity = launch()
        idleUntil { activity.hongxingwindInterstitialAd?.isReady == true }
        assertEquals(45_000L, activity.hongxingCP_TIME)
        // a second answer while the ad is ready keeps the ad and the ad_uuid of its request
        val ad = activity.hongxingwindInterstitialAd!!
        LoadCPObserver(activity).onNext(answer("""{"guanggaoweiid":"1002"}"""))
        assertSame(ad, activity.hongxingwindInterstitialAd)
        // five seconds later: the reward ad of a guest (the device's account), then the red pack
        later(5)
        idleUntil { shown().any { it is DialogRedPack } }
        val guest = store.deviceUsers.values.single()
        assertEquals(100, guest.gold)
        val pack = shown().single { it is DialogRedPack }
        assertEquals("+100金币", pack.findViewById<TextView>(R.id.tv_redpack_gold).text.toString())
        assertEquals("xinrenfuli", store.ecpmReports.single()["scene"])
        // the timer shows the loaded interstitial every 45 s and reports it for the guest
        later(44)
        assertEquals(1, store.ecpmReports.size)
        later(1)
        idleUntil { store.ecpmReports.size == 2 }
        assertEquals("chaping", store.ecpmReports[1]["scene"])
        val request = WMInterstitialAd::class.java.getDeclaredField("request").apply { isAccessible = true }.get(ad)
        assertEquals((request as WMInterstitialAdRequest).options["ad_uuid"], store.ecpmReports[1]["ad_uuid"])
        assertEquals(guest.id.toString(), store.ecpmReports[1]["user_id"])
        // the next one, asked for at the show, has loaded before the clock moves on
        idleUntil { activity.hongxingwindInterstitialAd.let { it !== ad && it!!.isReady } }
        later(45)
        idleUntil { store.ecpmReports.size == 3 }
    }

    @Test
    fun interstitialIntervalIsAtLeastTwentySeconds() {
        val activity = launch()
        for ((time, ms) in listOf("" to 20_000L, "5" to 20_000L, "45" to 45_000L)) {
            SysConfigObserver(activity).onNext(answer("""{"index_chaping_time":"$time"}"""))
            assertEquals(ms, activity.hongxingCP_TIME)
        }
        assertEquals(1, activity.hongxingisDingshi)
    }

    @Test
    fun teenNoticeShowsOnTheFirstStartOfADayOnly() {
        config.setString("firstTimeBox", "2000-01-01")
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idle()
        val notice = shown().single { it is DialogQSNName }
        notice.findViewById<TextView>(R.id.tv_qsn_go).performClick()
        assertEquals(today, config.getString("firstTimeBox", ""))
        assertEquals("com.meldemex.hongxing.newactivity.activity.TeenagersActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        launch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is DialogQSNName })
    }

    @Test
    fun newcomerDialogForIsNewZeroAndCode4001MakesAGuest() {
        config.setString("firstTimeBox", today)
        login("demo", "123456")
        val activity = launch()
        idleUntil { activity.hongxingredpack!!.isShowing }
        // is_new "1": no newcomer dialog
        activity.hongxingredpack!!.dismiss()
        NewRewardObserver(activity).onNext(answer("""{"userinfo":{"id":"1","is_new":"1"}}"""))
        assertFalse(activity.hongxingredpack!!.isShowing)
        // a token the backend doesn't know: code 4001 resets the user to a guest
        config.setString("token", "expired")
        MySelfInfo.getInstance().setIsLogin(true)
        MySelfInfo.getInstance().nickname = "demo"
        val reset = launch()
        val name = reset.findViewById<TextView>(R.id.tv_myusername)
        idleUntil { name.text.toString() == "游客" }
        assertFalse(MySelfInfo.getInstance().isLogin)
        assertEquals("", config.getString("token", null))
        // the page rebuilt for the guest still opens its entries
        shadowOf(Looper.getMainLooper()).idle()
        reset.findViewById<RecyclerView>(R.id.rv_my).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(shadowOf(reset).nextStartedActivity.component!!.className.endsWith("AboutUsActivity"))
    }

    @Test
    fun myPageShowsGuestLogsInOpensEntriesAndFillsTheLists() {
        config.setString("firstTimeBox", today)
        val launcher = started()
        val activity = launcher.get()
        val name = activity.findViewById<TextView>(R.id.tv_myusername)
        assertEquals("游客", name.text.toString())
        val hot = activity.findViewById<RecyclerView>(R.id.rv_rebo)
        idleUntil { (hot.adapter?.itemCount ?: 0) > 0 }
        assertEquals(minOf(10, store.dramas.size), hot.adapter!!.itemCount)
        // a hot item (player_type "2") opens the older drama detail page through the drama SDK
        shadowOf(Looper.getMainLooper()).idle()
        hot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.meldemex.hongxing.drama.DramaDetailActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        // the avatar opens the login screen; logging in there returns code 1 and the page shows the user
        activity.findViewById<View>(R.id.img_head).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val login = Robolectric.buildActivity(NewLoginActivity::class.java,
            request.intent).setup().get()
        login.findViewById<TextView>(R.id.et_login_name).text = "demo"
        login.findViewById<TextView>(R.id.et_login_password).text = "123456"
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { login.isFinishing }
        assertEquals(1, shadowOf(login).resultCode)
        shadowOf(activity).receiveResult(request.intent, 1, null)
        assertEquals("demo", name.text.toString())
        // the history strip fills from the user's watch history on the next resume
        store.watchHistory[store.users.first { it.name == "demo" }.id] = mutableListOf(2)
        launcher.pause().resume()
        val history = activity.findViewById<RecyclerView>(R.id.rv_historyhlist)
        idleUntil { history.adapter!!.itemCount == 1 }
        // the six entries
        val entries = activity.findViewById<RecyclerView>(R.id.rv_my)
        val targets = listOf("CustomerServiceActivity", "AboutUsActivity", "WebActivity2", "WebActivity2",
            "activity.TeenagersActivity", "MySettingActivity")
        targets.forEachIndexed { i, target ->
            entries.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertTrue(started.component!!.className.endsWith("newactivity.$target"))
        }
        // scan (no entry calls it): the explaining dialog comes before the camera request
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_newmy)!!
        fragment.javaClass.getDeclaredMethod("hongxinggoSaoYiSao").apply { isAccessible = true }.invoke(fragment)
        val tip = shown().last()
        tip.findViewById<View>(R.id.tv_tishi_ok).performClick()
        assertFalse(config.getBoolean("firstSYSQX", true))
        assertEquals(listOf("android.permission.CAMERA"),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
