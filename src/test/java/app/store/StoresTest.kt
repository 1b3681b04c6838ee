/*
 * Tests the app's stores under Robolectric. UserPrefs is tested for saving and clearing a login
 * with its EventBus posts, a stable six-character uuid, and a teen dialog flag that is true only
 * once. DramaHistoryStore keeps a drama across a fresh init until it is cleared. CountdownTimer
 * lets a start through only after about five seconds. Every test runs after the App's start has
 * finished.
 */
package app.store

import app.api.model.LoginResult
import app.awaitAppStart
import app.idleUntil
import com.google.gson.Gson
import com.meldemex.duanju.data.DramaInfoData
import event.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    /**
     * Records each LoginStateEvent in order, so the test can compare the sequence of flags.
     */
    class LoginEvents {
        val events = mutableListOf<LoginStateEvent>()
        @Subscribe
        fun on(event: LoginStateEvent) {
            events += event
        }
    }

    @Before
    fun start() = awaitAppStart()

    @Test
    fun userPrefsKeepLoginPostEventsAndMakeValuesOnce() {
        val recorder = LoginEvents()
        EventBus.getDefault().register(recorder)
        try {
            val gson = Gson()
            UserPrefs.saveLogin(gson.fromJson("""{"id":7,"token":"t1","phone":"138"}""", LoginResult::class.java))
            // A login without id, token or phone keeps the stored ones, as the assert below shows,
            // but still posts a login event.
            UserPrefs.saveLogin(gson.fromJson("""{"name":"x"}""", LoginResult::class.java))
            assertEquals(listOf("7", "t1", "138"), listOf(UserPrefs.userId, UserPrefs.token, UserPrefs.phone))
            assertTrue(UserPrefs.isLoggedIn)
            UserPrefs.clearLogin()
            assertFalse(UserPrefs.isLoggedIn)
            // Two saves and one clear give true, true, false.
            assertEquals(listOf(true, true, false), recorder.events.map { it.isLoggedIn })
        } finally {
            EventBus.getDefault().unregister(recorder)
        }
        val uuid = UserPrefs.getUserUuid()
        // The uuid is six characters long and the same on each call.
        assertEquals(6, uuid.length)
        assertEquals(uuid, UserPrefs.getUserUuid())
        // The first call says show, and each later one says not.
        assertTrue(UserPrefs.shouldShowTeenDialog())
        assertFalse(UserPrefs.shouldShowTeenDialog())
    }

    @Test
    fun historyOutlivesAFreshInitUntilCleared() {
        val app = RuntimeEnvironment.getApplication()
        val drama = DramaInfoData(id = "3", dramaId = 7003, name = "夜色温柔", total = 18)
        DramaHistoryStore.saveHistory(drama)
        // The save lands asynchronously, so the test polls until it is there.
        idleUntil { DramaHistoryStore.loadHistory(app).isNotEmpty() }
        // init reloads from storage, so the checks below read what was persisted.
        DramaHistoryStore.init(app)
        // saved under the drama SDK's id, found again under it after the reload
        assertEquals(drama, DramaHistoryStore.getDramaInfo("7003"))
        assertEquals(listOf(drama), DramaHistoryStore.getAllDramas())
        DramaHistoryStore.clearHistory()
        // Clearing is also asynchronous and is awaited before the reload.
        idleUntil { DramaHistoryStore.getAllDramas().isEmpty() }
        DramaHistoryStore.init(app)
        assertNull(DramaHistoryStore.getDramaInfo("7003"))
        assertTrue(DramaHistoryStore.getAllDramas().isEmpty())
    }

    @Test
    fun countdownLetsOneStartThroughPerFiveSeconds() {
        assertTrue(CountdownTimer.tryStart())
        val started = System.currentTimeMillis()
        // A second start at once is refused.
        assertFalse(CountdownTimer.tryStart())
        while (!CountdownTimer.tryStart()) Thread.sleep(50)
        // The next start succeeds after about 5 s; the bound of 4 900 ms leaves room for clock
        // slack.
        assertTrue(System.currentTimeMillis() - started >= 4_900)
    }
}
