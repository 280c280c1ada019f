/*
 * Robolectric tests of AdManagerImpl and of the SDK's advertising-id lookup. A local HTTP server
 * records every request path so tracking pixels can be checked, a recording AdPlayer logs what the
 * manager asks of the player, and a listener collects event type values. Asynchronous work is
 * awaited by idling the main looper in a loop with a five-second limit.
 */
package ad.manager

import android.os.Looper
import android.provider.Settings
import android.view.Surface
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.adManager.AdManagerSettings
import com.ad.core.module.AdDataForModules
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Robolectric supplies Looper, Settings and the application context on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerImplTest {

    /** The ad player the integrator may hand in; it only records what it is asked. */
    private class RecordingPlayer : AdPlayer {
        /**
         * Filled in call order, which the first test compares.
         */
        val calls = mutableListOf<String>()
        override val name = "test"
        override val version = "1"
        override val playerCapabilities = emptyList<PlayerCapabilities>()
        override val playerState = emptyList<PlayerState>()
        override val isBufferingWhilePaused = false
        override var volume = 1f
        override var enqueueEnabledHint = false
        override var cacheAssetsHint = false
        /**
         * 20 seconds, matching the ad's Duration element.
         */
        override val duration: Double? = 20.0
        override val currentTime = 0.0
        override fun addListener(listener: AdPlayer.Listener) {}
        override fun removeListener(listener: AdPlayer.Listener) {}
        override fun enqueue(creativeUrlString: String, index: Int) { calls += "enqueue $creativeUrlString" }
        override fun dequeue(index: Int) {}
        override fun load(creativeUrlString: String) { calls += "load $creativeUrlString" }
        override fun play() { calls += "play" }
        override fun pause() {}
        override fun seekTo(to: Double) {}
        override fun seekToTrackEnd() {}
        override fun reset() { calls += "reset" }
        override fun status() = AdPlayer.Status.UNKNOWN
        override fun setVideoState(videoState: AdVideoState?) {}
        override fun setVideoSurface(surface: Surface) {}
        override fun clearVideoSurface(surface: Surface) {}
    }

    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private val hits: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the system pick a free port, read back into base; backlog 0 takes the system
     * default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits.add(exchange.requestURI.path)
            // Content length 2 matches the two bytes of "ok"; use closes the body, which ends the
            // exchange.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    /**
     * Stops at once after each test; JUnit makes a new instance, and so a new server, for every
     * test.
     */
    @After
    fun stop() = server.stop(0)

    private fun ad(): AdDataImpl {
        // The Impression URL points at the local server, so firing it shows up in hits as "/imp";
        // the media URL only reaches the player.
        val xml = """<VAST version="4.0"><Ad id="a1"><InLine><AdSystem>S</AdSystem><Impression>$base/imp</Impression>
            <Creatives><Creative><Linear><Duration>00:00:20</Duration>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">https://m.example/a1.mp3</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        // single() fails the test unless the parse gives exactly one ad.
        val parsed = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads.single()
        return AdDataImpl(parsed.id, parsed)
    }

    /**
     * Filled by the listener with event type values, in the order they arrive.
     */
    private val events = mutableListOf<String>()
    // the manager holds its listener weakly: the test keeps it, or a collection in the test drops the events
    private val listener = object : AdBaseManagerListener {
        // Records each event's type value, the strings the assertions compare.
        override fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent) { events += event.type.value }
        // Every error records as the same "error" entry.
        override fun onEventErrorReceived(adBaseManager: AdBaseManager, event: AdEvent, error: Error) { events += "error" }
    }

    @Test
    fun breakPlaysItsAdThenFillsTheMissingSlotAndEnds() {
        val player = RecordingPlayer()
        // two ads requested, one came back: slot 1 has a no-ad URL
        val manager = AdManagerImpl(mutableListOf<AdDataForModules>(ad()), mapOf(1 to listOf("$base/noad1")), 2, true)
        // The manager plays through the recording player handed in here, so the player calls can
        // be asserted.
        manager.adManagerSettings = AdManagerSettings(adPlayerInstance = player)
        manager.setListener(listener)

        manager.prepare()
        manager.play()
        // play enqueues the single ad's media, loads it and starts playback, in that order.
        assertEquals(listOf("enqueue https://m.example/a1.mp3", "load https://m.example/a1.mp3", "play"), player.calls)
        // The test stands in for the player and reports start, then end.
        manager.onPlay()
        manager.onEnded()

        // Events before did_start_playing are dropped, and the filter ignores any type outside the
        // five, so only their order is compared.
        val tail = events.dropWhile { it != "did_start_playing" }
        assertEquals(listOf("did_start_playing", "did_finish_playing", "completed", "no_ad", "all_ads_completed"),
            tail.filter { it in setOf("did_start_playing", "did_finish_playing", "completed", "no_ad", "all_ads_completed") })
        // The player is reset once the break is over.
        assertEquals("reset", player.calls.last())

        // Pixels are sent asynchronously, so the test waits up to 5 s for both requests, idling
        // the main looper so posted work runs.
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until && hits.size < 2) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Sorted because arrival order isn't fixed: one impression and one no-ad request for slot
        // 1.
        assertEquals(listOf("/imp", "/noad1"), hits.sorted())
    }

    @Test
    fun trackEndWithNoCurrentAdIsIgnored() {
        val manager = AdManagerImpl(mutableListOf<AdDataForModules>(ad()), null, 1, false)
        manager.adManagerSettings = AdManagerSettings(adPlayerInstance = RecordingPlayer())
        manager.setListener(listener)

        // the player reports an end before the break is prepared, so no ad is current
        manager.onEnded()
        // Not even an error event is sent.
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun theAdvertisingIdIsAnsweredOnADeviceWithTheTrackingLimitSetButNoAdvertisingId() {
        // no Play Services; the device's settings hold the tracking limit but no advertising id
        val app = RuntimeEnvironment.getApplication()
        // Writes the tracking-limit entry; no advertising id entry is written.
        Settings.Secure.putInt(app.contentResolver, "limit_ad_tracking", 0)
        AdSDK.initialize(app)
        var answered: AdvertisementSettings.IfaType? = null
        // the ad request's url takes its listener id from this answer (AdRequestUrl.buildUriAsync)
        AdvertisementSettings.getAdvertisingSettingsWithIfaType { _, _, ifaType -> answered = ifaType }
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until && answered == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cleanup runs before the assertion, so a failing check doesn't leave the SDK initialized
        // for later tests.
        AdSDK.cleanup()
        // With no advertising id on the device, the answer is the RANDOM type.
        assertEquals(AdvertisementSettings.IfaType.RANDOM, answered)
    }
}
