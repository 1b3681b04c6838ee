package com.meldemex.hongxing

import android.os.Looper
import app.backendRule
import backend.BackendServer
import com.meldemex.hongxing.model.MySelfInfo
import com.meldemex.hongxing.netword.RetrofitManager
import com.meldemex.hongxing.newactivity.bean.NewLoginBean
import com.meldemex.hongxing.newactivity.bean.PatchSignReserveEntity
import com.meldemex.hongxing.util.AdUtilBox
import com.meldemex.hongxing.util.AppUtils
import com.meldemex.hongxing.util.UtilBox
import com.meldemex.hongxing.utils.LocalDataConfigImpl
import com.windmill.sdk.WindMillAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class OlderHelpersTest {
    private val server = BackendServer()
    @get:Rule
    val backend = backendRule(server)
    /**
     * Getters, so each use fetches the singleton afresh instead of holding one from construction.
     */
    private val config get() = LocalDataConfigImpl.getLocalDataConfigImpl()
    private val api get() = RetrofitManager.getInstance().apiService

    @Before
    fun start() {
        WindMillAd.init(RuntimeEnvironment.getApplication(), "older-test")
    }

    /** Logs in as the app's login screen does: token and vi stored. */
    private fun login(name: String, password: String): NewLoginBean.UserinfoBean {
        // blockingFirst waits on the Rx call in the test thread.
        val info = api.login(name, password).blockingFirst().data.userinfo
        config.setString("token", info.token)
        // The reward report depends on the stored vi: a vi from another user is refused, as
        // failedAdOrRefusedReportCreditsNothing shows.
        config.setString("vi", info.vi)
        return info
    }

    /** Plays a reward ad through goADjili and returns the callback's (code, num) in order. */
    private fun watch(userId: String, placement: String, scene: String, logId: String = ""): List<Pair<Int, String?>> {
        // Each callback appends one (code, num) pair in arrival order.
        val codes = ArrayList<Pair<Int, String?>>()
        AdUtilBox.goADjili(userId, null, placement, scene, logId, object : AdUtilBox.Companion.Callback {
            override fun success(code: Int, num: String?) {
                codes.add(code to num)
            }
        })
        // Stops at a final code: 5 closes a played ad's sequence, and 0 is the only code a failed
        // ad gives.
        until { codes.any { it.first == 5 || it.first == 0 } }
        return codes
    }

    /** Runs the main looper (Rx answers, ad callbacks) until done holds, at most 10 s. */
    private fun until(done: () -> Boolean) {
        // Limited to 10 s of wall time; on timeout it returns and the asserts that follow fail
        // instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads time to answer before the looper is idled again.
            Thread.sleep(10)
        }
    }

    @Test
    fun rewardAdReportsEcpmAndCreditsTheUsersGold() {
        val user = login("demo", "123456")
        // The task's placement id and log_id go into the ad and come back in the report.
        val task = api.getAd("1").blockingFirst().data
        val codes = watch(user.id, task.guanggaoweiid, "fuli", task.log_id)
        // eCPM "10.00" CNY: 100 gold, announced before the close codes that show it
        assertEquals(listOf(1 to "", 100 to "100", 3 to "100", 5 to "100"), codes)
        assertEquals(100, server.store.users.first { it.name == "demo" }.gold)
        val report = server.store.ecpmReports.single()
        assertEquals(task.log_id, report["log_id"])
        assertEquals("fuli", report["scene"])
        assertEquals(user.id, report["user_id"])
        // the last two ecpm values in fen, under the keys the drama page reads
        assertEquals(0L, config.getLong(user.id + "ecpm1", -1))
        // 10.00 × 100 = 1000 goes into ecpm2, while ecpm1 is still 0 with only one ad watched.
        assertEquals(1000L, config.getLong(user.id + "ecpm2", -1))
        assertEquals(100, api.getUserInfo(user.token).blockingFirst().data.userinfo.gold)
    }

    @Test
    fun newcomerRewardWithoutTokenCreditsTheDeviceUserOnce() {
        val guest = api.deviceLogin("device-1").blockingFirst().data.userinfo
        // is_new is "0" before the newcomer reward and "1" after it, under the same id for the
        // same device.
        assertEquals("0", guest.is_new)
        config.setString("vi", guest.vi)
        // No token is set here, only the guest's vi, and the reward still credits 100 gold.
        assertEquals(5 to "100", watch(guest.id, "older_reward", "xinrenfuli").last())
        val again = api.deviceLogin("device-1").blockingFirst().data.userinfo
        assertEquals(guest.id, again.id)
        assertEquals("1", again.is_new)
        assertEquals(100, again.gold)
    }

    @Test
    fun failedAdOrRefusedReportCreditsNothing() {
        val user = login("demo", "123456")
        // A failing placement yields only code 0 and sends no report.
        assertEquals(listOf(0), watch(user.id, "fail_placement", "qiandao").map { it.first })
        assertTrue(server.store.ecpmReports.isEmpty())
        // a vi that is not the user's: the backend refuses the report, the flow still ends with "0"
        config.setString("vi", api.login("test", "654321").blockingFirst().data.userinfo.vi)
        // When the report is refused the codes still run 1, 100, 3, 5, but num is "0" and no gold
        // is added.
        assertEquals(listOf(1 to "", 100 to "0", 3 to "0", 5 to "0"), watch(user.id, "older_reward", "buqian"))
        assertEquals(0, server.store.users.first { it.name == "demo" }.gold)
        // The error record arrives after the callbacks, so the test waits for it.
        until { server.store.errorRecords.any { it.second == "上报数据无效" } }
        assertTrue(server.store.errorRecords.any { it.second == "上报数据无效" })
    }

    @Test
    fun tokenTravelsWithEachCallUntilReset() {
        login("demo", "123456")
        assertTrue(AppUtils.isLogin())
        // The first sign-in succeeds; a second one the same day returns code 0.
        assertEquals("签到成功", api.gosign().blockingFirst().msg)
        assertEquals(0, api.gosign().blockingFirst().code)
        val patch = PatchSignReserveEntity()
        // Patching two days back succeeds once (1); repeating it, or patching today, returns 0.
        patch.date = LocalDate.now().minusDays(2).toString()
        assertEquals(1, api.patchSign(patch).blockingFirst().code)
        assertEquals(0, api.patchSign(patch).blockingFirst().code)
        patch.date = LocalDate.now().toString()
        assertEquals(0, api.patchSign(patch).blockingFirst().code)
        // opening a drama's detail puts it first in the history
        api.getDetail("3").blockingFirst()
        val watched = api.getHistory("1").blockingFirst().data.data.single()
        assertEquals("7003", watched.third_movie_id)
        assertEquals("2", watched.player_type)

        // With the token reset, the user counts as logged out, sign-in gets 4001 and the history
        // comes back empty.
        RetrofitManager.getInstance().resetToken()
        assertFalse(AppUtils.isLogin())
        assertEquals(4001, api.gosign().blockingFirst().code)
        assertTrue(api.getHistory("1").blockingFirst().data.data.isEmpty())
    }

    @Test
    fun resetMakesAGuestAndKeepsTheSysConfigAndStore() {
        // The flag defaults to true while it has never been written.
        assertTrue(config.getBoolean("firstSYSQX", true))
        config.setBoolean("firstSYSQX", false)
        config.setString("login_bean", "{}")
        val me = MySelfInfo.getInstance()
        me.setIsLogin(true)
        me.uid = 1
        me.nickname = "demo"
        me.init_ad = 1
        me.chaping_shortplay = 1
        // reset clears the login state, uid, nickname and login_bean, but keeps init_ad,
        // chaping_shortplay and the firstSYSQX flag.
        me.reset(RuntimeEnvironment.getApplication())
        assertFalse(me.isLogin)
        assertEquals(0, me.uid)
        assertNull(me.nickname)
        assertEquals("", config.getString("login_bean", null))
        assertEquals(1, me.init_ad)
        assertEquals(1, me.chaping_shortplay)
        assertFalse(config.getBoolean("firstSYSQX", true))
    }

    @Test
    fun averageAndDivideRoundHalfUp() {
        // (5000 + 6001) / 2 = 5500.5. Then 5500.5 / 100000 = 0.055005, which rounds half-up to
        // 0.06 at two places, while 0.05499 rounds to 0.05.
        assertEquals(5500.5, UtilBox.calculateAverage(5000, 6001), 0.0)
        assertEquals(BigDecimal("0.06"), UtilBox.divide(5500.5, 100000L, 2))
        assertEquals(BigDecimal("0.05"), UtilBox.divide(5499.0, 100000L, 2))
    }
}
