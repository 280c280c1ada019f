/*
 * Checks BlockRestrictions against config feed XML parsed in memory. Each case builds a
 * ConfigStore through ConfigFeed's parse step and reads the block reason's message, which is null
 * when nothing blocks. The expected messages are the app's string resources. A last case checks
 * that a hosts section is handed to HostManager instead of being kept in the store.
 */
package app.blocking

import android.os.Build
import app.config.ConfigFeed
import app.config.ConfigStore
import app.core2.GpEnv
import app.feed.NetworkFeed
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.renvolia.u105.R
import hosts.HostManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** The config feed's blocking rules (app disabled, minimum API and version, device list). */
@RunWith(RobolectricTestRunner::class)
class BlockRestrictionsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Parses the XML through the feed's parse step without any network. The !! fails the test if
     * parsing gives no store.
     */
    private fun config(xml: String): ConfigStore =
        ConfigFeed(FeedConfig(provider = NetworkFeed()))
            .onParseData(ProviderResult(stream = xml.byteInputStream()), HandlerResult()).data!!

    /**
     * Wraps the fragment in a config root and returns the reason's message, or null when the app
     * is not blocked.
     */
    private fun reason(xml: String): String? =
        BlockRestrictions(config("<config>$xml</config>"), WeakReference(context)).blockReason?.getReason()

    @Test
    fun theAppSectionDisablesTheApp() {
        assertEquals(context.getString(R.string.appDisabled), reason("<app disabled=\"true\"/>"))
        // Permissive values, API 21 and version code 0, give no block.
        assertNull(reason("<app disabled=\"false\" minAndroidAPI=\"21\" minAppVersionCode=\"0\"/>"))
    }

    @Test
    fun minimumApiVersionCodeAndDeviceListBlock() {
        val notSupported = context.getString(R.string.deviceNotSupported)
        // One level above the running SDK is always out of reach.
        assertEquals(notSupported, reason("<app minAndroidAPI=\"${Build.VERSION.SDK_INT + 1}\"/>"))
        // A value that is not a number sets no minimum, so nothing blocks.
        assertNull(reason("<app minAndroidAPI=\"soon\"/>"))
        // Int.MAX_VALUE is above any version code the app can have.
        assertEquals(context.getString(R.string.updateRequired), reason("<app minAppVersionCode=\"2147483647\"/>"))
        // The device list is matched against Build.MODEL; another model does not block.
        assertEquals(notSupported, reason("<device_blacklist><device>${Build.MODEL}</device></device_blacklist>"))
        assertNull(reason("<device_blacklist><device>other-model</device></device_blacklist>"))
    }

    @Test
    fun hostsInTheConfigFeedGoToTheHostManager() {
        // HostManager must be set up before the config is parsed, so that it can take the parsed
        // host set.
        HostManager.initHosts(context, GpEnv.HOSTS)
        val store = config("<config><hosts><hostSet name=\"cdn\" defaultTimeout=\"3\" exclusionTimeAfterFailure=\"1000\">" +
            "<host name=\"127.0.0.1\"/></hostSet></hosts></config>")

        // The hosts section goes to HostManager and is not kept in the store.
        assertFalse(store.hasSection("hosts"))
        assertEquals("127.0.0.1", HostManager.findBestHost("cdn")?.host)
    }
}
