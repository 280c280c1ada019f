/*
 * Runs a local HTTP server that records each request path and checks that
 * ImpressionsAndTrackingsReporting fires impression, tracking and error pixels once each, with the
 * error code put into the URL. Every pixel URL from the ad helper points at this server and ends
 * with the ad's id, so hits from different ads can be told apart. Requests arrive asynchronously,
 * so awaitHits waits for them before the recorded paths are compared.
 */
package com.ad.core.adBaseManager.internal

import android.os.Looper
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.VastContainer
import com.obleno.common.macro.VASTErrorCode
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import streaming.adbreak.AdBreakManager
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class TrackingReportingTest {

    /**
     * The handler runs on the server's threads while the test reads the list, hence a synchronized
     * list.
     */
    private val hits: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 binds a free loopback port; start() runs before base reads that port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits.add(exchange.requestURI.toString())
            // The length 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun ad(id: String): AdDataImpl {
        // [ERRORCODE] is left for the reporter to fill, and the progress event sits at 5 seconds
        // of a 20-second ad.
        val xml = """<VAST version="4.0"><Ad id="$id"><InLine><AdSystem>S</AdSystem>
            <Error>$base/err/$id?code=[ERRORCODE]</Error><Impression>$base/imp/$id</Impression>
            <Creatives><Creative><Linear><Duration>00:00:20</Duration>
            <TrackingEvents><Tracking event="start">$base/start/$id</Tracking>
            <Tracking event="progress" offset="00:00:05">$base/p5/$id</Tracking></TrackingEvents>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">https://m.example/$id.mp3</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        val parsed = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads.single()
        return AdDataImpl(parsed.id, parsed)
    }

    /**
     * Polls for up to 5 seconds, idling the main looper every 20 ms, until count hits arrive; the
     * extra 200 ms and idle give any duplicate or unwanted request time to land, so the exact
     * comparison catches it.
     */
    private fun awaitHits(count: Int) {
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until && hits.size < count) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachPixelFiresOnceAndErrorsCarryTheirCode() {
        val manager = AdBreakManager()
        val reporting = ImpressionsAndTrackingsReporting()
        val ad = ad("a1")
        reporting.reportImpressions(manager, ad, true)
        reporting.reportTrackings(manager, ad, 0.0, AdEvent.Type.Position.Start, true)
        // A second Start report for the same ad must not fire the start pixel again.
        reporting.reportTrackings(manager, ad, 0.0, AdEvent.Type.Position.Start, true)
        // progress at 5 s does not fire at 2 s
        reporting.reportTrackings(manager, ad, 2.0, AdEvent.Type.Position.Progress(0.1), true)
        // MEDIA_FILE_DISPLAY_ERROR fills [ERRORCODE] with 405.
        reporting.reportErrors(manager, ad, VASTErrorCode.MEDIA_FILE_DISPLAY_ERROR, true)
        // an ad whose impression waterfall is not executed fires nothing
        val silent = ad("a2")
        reporting.reportImpressions(manager, silent, false)
        reporting.reportTrackings(manager, silent, 0.0, AdEvent.Type.Position.Start, false)
        awaitHits(3)
        // Sorting removes dependence on arrival order; exactly three hits means no repeated start,
        // no early progress and nothing from a2.
        assertEquals(listOf("/err/a1?code=405", "/imp/a1", "/start/a1"), hits.sorted())
    }
}
