package com.meldemex.duanju.features.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LoginRequest
import app.backendRule
import app.data.DataRepository
import app.idleUntil
import app.store.DramaHistoryStore
import app.store.UserPrefs
import backend.BackendServer
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.meldemex.duanju.MainActivity
import com.meldemex.duanju.data.DramaInfoData
import com.meldemex.duanju.features.drama.DramaDetailActivity
import com.meldemex.duanju.features.history.HistoryActivity
import com.meldemex.duanju.features.login.LoginActivity
import com.meldemex.duanju.features.login.LoginActivity.Companion.LOGIN_TYPE_PASSWORD
import com.meldemex.duanju.features.web.WebActivity
import com.meldemex.hongbao.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import userstate.LoadRecommended

/** The "my" page as its launcher shows it, with the backend stand-in on a free localhost port. */
@RunWith(RobolectricTestRunner::class)
class UserPageTest {
    private val server = BackendServer()
    @get:Rule
    val backend = backendRule(server)

    @Before
    fun setUp() {
        // the app's start-up steps (MMKV first) run before the launch, as on a device
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()
            .also { c -> idleUntil("first page") { c.get().adapter().data.isNotEmpty() } }

    /**
     * Defaults to the recommended list Q0; the history screen passes rv_history, whose adapter
     * goes through the same cast.
     */
    private fun Activity.adapter(list: Int = R.id.Q0) = findViewById<RecyclerView>(list).adapter as RecommendedAdapter

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        // Reading nextStartedActivity consumes it, so null means the tap started nothing; later
        // asserts rely on this.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun <T : Activity> open(intent: Intent?, type: Class<T>): T {
        // Fails on a tap that started nothing (intent!!) or started the wrong class, before the
        // target is built.
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun MainActivity.scrollToEnd() =
        findViewById<RecyclerView>(R.id.Q0).scrollToPosition(adapter().itemCount - 1)

    private fun MainActivity.showsDefaultAvatar() =
        shadowOf(findViewById<ImageView>(R.id.H0).drawable).createdFromResId == R.drawable.ic_default_avatar

    @Test
    fun guestSeesPagesOfDramasUntilTheEnd() {
        val page = launch().get()
        assertEquals("游客", page.text(R.id.B1))
        assertEquals("", page.text(R.id.A1))
        assertTrue(page.showsDefaultAvatar())
        // The first page holds 10 dramas and the second brings the total to 12. A third scroll
        // ends with End and the footer e, adding nothing.
        assertEquals(10, page.adapter().data.size)
        assertEquals("最热", page.adapter().data[0].cornerMarkText)
        page.scrollToEnd()
        idleUntil("second page") { page.adapter().data.size == 12 }
        page.scrollToEnd()
        idleUntil("end") { page.adapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(12, page.adapter().data.size)
        assertTrue(page.findViewById<View>(R.id.e).isShown)
    }

    @Test
    fun backendDownEndsTheListQuietly() {
        val page = launch().get()
        // With the backend stopped after the first page, the next load fails, yet the module shows
        // End and keeps the 10 items.
        server.stop()
        page.scrollToEnd()
        idleUntil("end") { page.adapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(10, page.adapter().data.size)
        assertTrue(page.findViewById<View>(R.id.e).isShown)
    }

    @Test
    fun failedPageIsAskedForAgainWithTheSameNumber() {
        // Drives the view model with no screen: recommended stays null until an answer, and a
        // failure sets it to an empty list.
        val model = UserViewModel()
        server.stop()
        model.handleEvent(LoadRecommended)
        idleUntil("failure") { model.uiState.value!!.recommended != null }
        assertEquals(emptyList<DramaInfoData>(), model.uiState.value!!.recommended)
        server.start()
        model.handleEvent(LoadRecommended)
        idleUntil("page") { !model.uiState.value!!.recommended.isNullOrEmpty() }
        // A first item with id "1" means the retry asked for the first page again, not the page
        // after it.
        assertEquals("1", model.uiState.value!!.recommended!![0].id)
    }

    @Test
    fun loggingInFromTheHeaderShowsTheUser() {
        val controller = launch()
        val page = controller.get()
        val login = open(page.tap(R.id.H0), LoginActivity::class.java)
        // Pausing now lets the resume below refresh the header with the new login.
        controller.pause()
        login.type(R.id.et_login_name, "demo")
        login.type(R.id.et_login_password, "wrong")
        login.findViewById<View>(R.id.btn_login).performClick()
        // A wrong password gives a toast and leaves the login screen open.
        idleUntil("refused") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        login.type(R.id.et_login_password, "123456")
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil("logged in") { login.isFinishing }
        assertEquals(server.store.users[0].token, UserPrefs.token)
        // On resume the page reads the saved login and fills B1 with the name and A1 with "1".
        controller.resume()
        idleUntil("user shown") { page.text(R.id.B1) == "demo" }
        assertEquals("1", page.text(R.id.A1))
        // the backend's avatar picture replaces the default one
        idleUntil("avatar shown") { page.findViewById<ImageView>(R.id.H0).drawable?.let { !page.showsDefaultAvatar() } == true }
        // logged in, the header opens nothing
        assertNull(page.tap(R.id.H0))
    }

    @Test
    fun everyEntryOpensItsScreen() {
        // Takes the first drama the repository returns and saves it before launch, so the history
        // list has exactly one row.
        val drama = runBlocking { DataRepository().fetchPage(1, 1) }.getOrThrow().map { DramaInfoData.from(it) }[0]
        DramaHistoryStore.saveHistory(drama)
        idleUntil("history saved") { DramaHistoryStore.getAllDramas().isNotEmpty() }
        val page = launch().get()

        val history = open(page.tap(R.id.r0), HistoryActivity::class.java)
        idleUntil("history listed") { history.findViewById<RecyclerView>(R.id.rv_history).childCount == 1 }
        assertEquals(drama.name, history.text(R.id.tv_recommended_name))
        history.findViewById<RecyclerView>(R.id.rv_history).getChildAt(0).performClick()
        // A history row starts the detail page; only its class is checked.
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, detail.component!!.className)
        // Clearing starts no activity and empties the adapter at once, while the store's deletion
        // is waited for.
        assertNull(history.tap(R.id.btn_history_clear))
        assertEquals(0, history.adapter(R.id.rv_history).data.size)
        idleUntil("history cleared") { DramaHistoryStore.getAllDramas().isEmpty() }

        val customer = open(page.tap(R.id.u0), CustomerActivity::class.java)
        // The contact lines come from the backend, so the text is waited for.
        idleUntil("contacts") { customer.text(R.id.tv_customer_tel).contains("400-000-0000") }
        assertTrue(customer.text(R.id.tv_customer_wechat).contains("service"))

        // Both entries open WebActivity, titled by the entry and loading a URL built from that
        // same title.
        for ((entry, title) in listOf(R.id.G0 to "用户协议", R.id.Q1 to "隐私政策")) {
            val web = open(page.tap(entry), WebActivity::class.java)
            assertEquals(title, web.text(R.id.tv_web_title))
            assertEquals("https://portal.example/article/$title.html",
                shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        open(page.tap(R.id.K1), TeenagersSettingActivity::class.java)
        val about = open(page.tap(R.id.J1), AboutActivity::class.java)
        assertEquals("红包短剧", about.text(R.id.tv_about_name))
        open(page.tap(R.id.S1), SettingActivity::class.java)
        // The I0 entry starts no activity.
        assertNull(page.tap(R.id.I0))
    }

    @Test
    fun teenagerModeTurnsOffOnlyWithItsPassword() {
        val page = launch().get()
        val teen = open(page.tap(R.id.K1), TeenagersSettingActivity::class.java)
        // The same field and button turn the mode on or off, depending on the current state.
        fun submit(password: String) {
            teen.type(R.id.et_teenager_password, password)
            teen.findViewById<View>(R.id.btn_teenager).performClick()
        }
        // "1234" turns the mode on, "0000" is refused with a toast while it is on, and only "1234"
        // again turns it off.
        submit("1234")
        assertTrue(UserPrefs.isTeenagerMode)
        assertEquals("青少年模式已开启", teen.text(R.id.tv_teenager_state))
        submit("0000")
        assertTrue(UserPrefs.isTeenagerMode)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        submit("1234")
        assertFalse(UserPrefs.isTeenagerMode)
        assertEquals("青少年模式未开启", teen.text(R.id.tv_teenager_state))
    }

    @Test
    fun settingsKeepPersonalStyleAndLogOutToTheGuest() {
        // As a guest the settings screen hides the logout button.
        val guestSettings = open(launch().get().tap(R.id.S1), SettingActivity::class.java)
        assertFalse(guestSettings.findViewById<View>(R.id.btn_logout).isShown)
        // Saves a login made straight through the repository, so the next launch starts as that
        // user without the login screen.
        UserPrefs.saveLogin(runBlocking { DataRepository().login(LoginRequest(LOGIN_TYPE_PASSWORD, "test", "654321")) }.getOrThrow())
        val controller = launch()
        val page = controller.get()
        idleUntil("user shown") { page.text(R.id.B1) == "test" }
        val settings = open(page.tap(R.id.S1), SettingActivity::class.java)
        // Pausing now lets the resume after logout bring the header back to the guest state.
        controller.pause()
        val style = settings.findViewById<SwitchCompat>(R.id.sw_personal_style)
        assertTrue(style.isChecked)
        // The switch starts on; one click stores false, and a reopened settings screen reads that
        // stored value.
        style.performClick()
        assertFalse(UserPrefs.isPersonalStyle)
        val reopened = open(page.tap(R.id.S1), SettingActivity::class.java)
        assertFalse(reopened.findViewById<SwitchCompat>(R.id.sw_personal_style).isChecked)
        // Logout finishes the settings screen and clears the token before the launcher resumes.
        settings.findViewById<View>(R.id.btn_logout).performClick()
        assertTrue(settings.isFinishing)
        assertNull(UserPrefs.token)
        controller.resume()
        idleUntil("guest again") { page.text(R.id.B1) == "游客" }
        assertEquals("", page.text(R.id.A1))
        assertTrue(page.showsDefaultAvatar())
    }
}
