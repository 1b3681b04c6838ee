/*
 * Tests the native and reward ad managers under Robolectric, recording what they post on EventBus.
 * The native test checks that nothing is cached before the SDK is set up, that one background load
 * hands out two ads once each, and that empty or failed loads end in an Error. The reward test
 * checks a retried placement lookup, a played ad's events and report, an immediate reward when
 * nothing is ready, and that an invalid reward posts nothing. setUp clears RewardAdManager's
 * leftovers and registers the recorder; tearDown unregisters it and stops the server.
 */
package app.nativead

import adsdk.AdSdkBridge
import android.app.Activity
import app.ad.report.AdReportInfoData
import app.ad.report.PlayingEvent
import app.awaitAppStart
import app.freshRewardAdManager
import app.idleUntil
import app.offMain
import app.rewardAdLoading
import backend.BackendServer
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {
    /**
     * EventBus subscriber that keeps PlayingEvent and AdReportInfoData posts in arrival order, so
     * tests can check both kinds and positions.
     */
    class AdEvents {
        val events = mutableListOf<Any>()
        @Subscribe
        fun on(event: PlayingEvent) {
            events += event
        }
        @Subscribe
        fun on(event: AdReportInfoData) {
            events += event
        }
    }

    /**
     * JUnit makes a new instance per test; only the reward test starts this server, and tearDown
     * stops it either way.
     */
    private val server = BackendServer()
    private val recorder = AdEvents()

    @Before
    fun setUp() {
        freshRewardAdManager()
        EventBus.getDefault().register(recorder)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(recorder)
        server.stop()
    }

    /**
     * Blocks until readyFlow emits and returns that first value.
     */
    private fun ready() = runBlocking { RewardAdManager.readyFlow.first() }

    @Test
    fun nativeAdsComeFromTheCacheOnceEachAfterOneBackgroundLoad() {
        // Removes BackendServer's base URL property before the App starts.
        System.clearProperty(BackendServer.BASE_URL_PROPERTY)
        awaitAppStart()
        val app = RuntimeEnvironment.getApplication()
        val params = NativeAdRequestParams("2001", "u1", 2, 300, 200)
        // no config, so no ad SDK: nothing is handed out or loaded
        assertFalse(AdSdkBridge.isInitialized())
        assertNull(NativeAdManager.getCachedAd(app, params))
        // Setting up the SDK by hand lets the next misses start a load, yet the lookup right after
        // still misses.
        AdSdkBridge.init(app, "10001")
        assertNull(NativeAdManager.getCachedAd(app, params))
        var first: WMNativeAdDataMerger? = null
        // Runs the main looper until the background load lands, keeping the first ad handed out.
        idleUntil { NativeAdManager.getCachedAd(app, params)?.also { first = it } != null }
        val second = NativeAdManager.getCachedAd(app, params)
        // A different ad object comes back the second time, so each cached ad goes out once.
        assertNotSame(first!!.adData, second!!.adData)
        assertNotNull(first!!.reportData.adLoadedTime)
        // the misses while loading started no second load: two ads, then the cache is empty
        assertNull(NativeAdManager.getCachedAd(app, params))
        // an empty load and a failed placement both end in an Error
        val empty = offMain { NativeAdProvider.createFlow(app, params.copy(adId = "2002", adCount = 0)).first() }
        // Both flows run off the main thread, while idleUntil keeps the main looper turning.
        val failed = offMain { NativeAdProvider.createFlow(app, params.copy(adId = "fail_2003")).first() }
        assertTrue(empty is NativeAdResult.Error && failed is NativeAdResult.Error)
    }

    @Test
    fun rewardAdRetriesALookupPlaysWhenReadyAndRewardsAtOnceWhenNot() {
        val placements = server.store.placements
        // Taking the reward placement out before the server starts makes the lookup at App start
        // fail.
        val reward = placements.removeAt(0)
        server.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        awaitAppStart()
        // no placement yet: the failed lookup is tried again 5 s later
        idleUntil { !rewardAdLoading.get() }
        placements.add(reward)
        // Moves the main looper's clock past the 5 s delay, so the retry runs without real
        // waiting.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        idleUntil { ready() }

        var rewarded = false
        var closed = false
        // The ad is already loaded; this change only affects the reload that follows the show.
        placements[0] = reward.copy(positionId = "fail_1001")
        RewardAdManager.showAd(activity, { rewarded = true }, { closed = true })
        // The asserts right after showAd show that play, events and both callbacks finish inside
        // that call here: PlayingEvent(true) at start, PlayingEvent(false) at close.
        assertEquals(listOf(PlayingEvent(true), PlayingEvent(false)), recorder.events.filterIsInstance<PlayingEvent>())
        // The report is the second event, posted between the two PlayingEvents.
        val report = recorder.events[1] as AdReportInfoData
        assertEquals(
            listOf("10.00", "1001", "1", "1", 1),
            listOf(report.eCPM, report.placementId, report.advertisePositionId, report.scene, report.adType)
        )
        assertNotNull(report.adLoadedTime)
        assertNotNull(report.showTime)
        // watched to the end: the caller's reward runs too
        assertTrue(closed && rewarded)
        rewarded = false
        // closing preloads again; this placement fails to load, so the next show rewards at once
        assertTrue(rewardAdLoading.get())
        idleUntil { !rewardAdLoading.get() }
        // The fail_1001 placement left no ad ready.
        assertFalse(ready())
        placements[0] = reward
        recorder.events.clear()
        // With nothing ready the reward runs at once, nothing is played or reported, and a null
        // close callback is accepted.
        RewardAdManager.showAd(activity, { rewarded = true }, null)
        assertTrue(rewarded && recorder.events.isEmpty())
        // a reward the SDK marks invalid is not reported
        val listener = Class.forName("app.nativead.RewardAdManager\$RewardAdListener").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as WMRewardAdListener
        listener.onVideoRewarded(AdInfo("1001", null), WMRewardInfo(false))
        assertTrue(recorder.events.isEmpty())
        // Ends only once an ad is ready again, so no load is left running into the next test.
        idleUntil { ready() }
    }
}
