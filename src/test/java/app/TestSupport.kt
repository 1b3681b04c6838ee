package app

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.nativead.RewardAdManager
import backend.BackendServer
import com.meldemex.duanju.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the main looper's posted work until the condition holds (20 s at most, then fails naming
 * what it waited for); work on IO threads gets real time.
 */
fun idleUntil(what: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Starts the backend stand-in before each test and stops it after (`@get:Rule val backend = backendRule(server)`). */
fun backendRule(server: BackendServer): TestRule = object : ExternalResource() {
    override fun before() {
        server.start()
    }

    override fun after() = server.stop()
}

/** Lets the App's start, begun in Robolectric's onCreate, run to its onFinish. */
fun awaitAppStart() = idleUntil { ShadowLog.getLogsForTag(App.TAG).any { it.msg == "start-up finished" } }

/** Runs the block on an IO thread while the main looper keeps running (ad loads answer there). */
fun <T> offMain(block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    idleUntil { job.isCompleted }
    return runBlocking { job.await() }
}

/**
 * RewardAdManager is a process-wide object and Robolectric keeps it across tests: clear what an
 * earlier test may have left (a load cut off by the test's end, a ready flag) as a new process has.
 */
@Suppress("UNCHECKED_CAST")
fun freshRewardAdManager() {
    rewardAdLoading.set(false)
    (rewardAdField("readyLiveData") as MutableLiveData<Boolean>).value = false
}

/** RewardAdManager's own "a load is under way" flag. */
val rewardAdLoading: AtomicBoolean get() = rewardAdField("isLoading") as AtomicBoolean

private fun rewardAdField(name: String): Any =
    RewardAdManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)!!
