/*
 * Checks DeviceUtils against Robolectric's shadowed display metrics, StatFs and TelephonyManager.
 * The tests cover the device-info map, the byte-size formatter's unit steps and how SIM states map
 * to operator text.
 */
package deviceinfo

import android.content.res.Resources
import android.os.Environment
import android.telephony.TelephonyManager
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceUtilsTest {

    @Test
    fun deviceInfoReadsDisplayPackageAndStorage() {
        // 2,000,000 blocks of 4096 bytes: the long product that an int would overflow
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 0, 262_144)
        val context = RuntimeEnvironment.getApplication()
        val info = DeviceUtils.getDeviceInfo(context)
        val metrics = Resources.getSystem().displayMetrics
        assertEquals(metrics.widthPixels.toString(), info["screenWidth"])
        assertEquals(metrics.heightPixels.toString(), info["screenHeight"])
        assertEquals(metrics.densityDpi.toString(), info["densityDpi"])
        assertEquals("com.meldemex.hongbao", info["应用包名_packageName"])
        // 2,000,000 blocks of 4096 bytes is 8,192,000,000 bytes, which divided by 1024 three times
        // gives 7.63. The free size uses the 262,144 available blocks, exactly 2^30 bytes, so it
        // shows 1.00 GB.
        assertEquals("7.63 GB", info["internalTotalStorage"])
        assertEquals("1.00 GB", info["internalFreeStorage"])
    }

    @Test
    fun formatSizeEdges() {
        assertEquals("0 B", DeviceUtils.formatSize(0))
        // Negative sizes format the same as zero.
        assertEquals("0 B", DeviceUtils.formatSize(-5))
        // Values below 1024 stay in bytes but still carry two decimals.
        assertEquals("1023.00 B", DeviceUtils.formatSize(1023))
        assertEquals("1.00 KB", DeviceUtils.formatSize(1024))
        // 1536 / 1024 = 1.5, shown with two decimals.
        assertEquals("1.50 KB", DeviceUtils.formatSize(1536))
        assertEquals("1.00 GB", DeviceUtils.formatSize(1L shl 30))
    }

    @Test
    fun onlyANetworkLockedSimAsksForTheNetworkPin() {
        val context = RuntimeEnvironment.getApplication()
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        // An absent SIM yields null rather than text.
        assertNull(DeviceUtils.getSimOperatorName(context))
        telephony.setSimState(TelephonyManager.SIM_STATE_NETWORK_LOCKED)
        assertEquals("Sim需要网络PIN码解锁", DeviceUtils.getSimOperatorName(context))
    }
}
