/*
 * Robolectric tests of app start-up against the backend rule. One builds a plain activity so the
 * application's own start runs, waits for it, then checks that the ad SDK is up, a device report
 * reached the server and a reward ad becomes ready. The other drives StartUpManager directly with
 * timed steps and records when each step starts and ends on the main looper.
 */
package com.meldemex.duanju

import adsdk.AdSdkBridge
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.awaitAppStart
import app.backendRule
import app.freshRewardAdManager
import app.idleUntil
import app.init.AppInitStep
import app.init.StartUpManager
import app.nativead.RewardAdManager
import backend.BackendServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = BackendServer()
    @get:Rule
    val backend = backendRule(server)

    @Before
    fun setUp() = freshRewardAdManager()

    @Test
    fun startInitialisesTheAdSdkAndPreloadsARewardAd() {
        // Building any activity brings up the Robolectric application, whose start-up the next
        // line waits for.
        Robolectric.buildActivity(Activity::class.java).setup()
        awaitAppStart()
        assertTrue(AdSdkBridge.isInitialized())
        // the app config was asked for with the device's info
        assertTrue(server.store.deviceReports.single().first.contains("screenWidth"))
        // Passes once readyFlow yields its first value, with idleUntil running the looper
        // meanwhile.
        idleUntil { runBlocking { RewardAdManager.readyFlow.first() } }
    }

    @Test
    fun mainStepsRunInOrderThenTheAsyncOnesTogetherThenOnFinish() {
        val order = mutableListOf<String>()
        // Each step logs "name+" before its delay and "name-" after it, so overlapping steps show
        // up interleaved in order.
        class Step(val name: String, val pause: Long) : AppInitStep {
            override suspend fun execute(application: Application) {
                order += "$name+"
                delay(pause)
                order += "$name-"
            }
        }
        StartUpManager(RuntimeEnvironment.getApplication())
            .addMainTasks(Step("m1", 20), Step("m2", 0))
            .addAsyncTasks(Step("a1", 20), Step("a2", 0))
            .start { order += "finish" }
        // 100 ms of looper time covers the 20 ms main step followed by the 20 ms async step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Main steps run one after another: m1 ends before m2 starts. Async steps start together,
        // so a2 (0 ms) ends before a1 (20 ms), and finish comes last.
        assertEquals(listOf("m1+", "m1-", "m2+", "m2-", "a1+", "a2+", "a2-", "a1-", "finish"), order)
    }
}
