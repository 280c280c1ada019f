/*
 * Checks how CompanionEventHandler drives a registered CompanionModel from ad events. When an ad
 * with a companion starts playing, its resource is pushed to the model's listener. After that ad
 * completes, the companion stays up for the extra exposure time and is then cleared. Ads are built
 * from inline VAST XML, and the main looper is advanced by hand so the delayed hide can be timed.
 * The handler is reached statically, so reset runs after each test.
 */
package companion

import android.os.Looper
import app.module.event.ModuleEventImpl
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.companion.AdCompanionOptions
import com.ad.core.companion.CompanionResourceType
import com.ad.core.companion.internal.AdCompanionModelInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import streaming.adbreak.AdBreakManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CompanionEventHandlerTest {

    /**
     * Listener that keeps only the last resource and type passed to onUpdate; a cleared companion
     * shows up here as a null resource.
     */
    private class Slot : AdCompanionModelInterface.Listener {
        var resource: String? = null
        var type: CompanionResourceType? = null
        override fun onInitializationFinished(companionId: Int) {}
        override fun onUpdate(companionId: Int, isNewData: Boolean, resource: String?, resourceType: CompanionResourceType?,
                              clickThrough: String?, width: Int?, height: Int?) {
            this.resource = resource
            this.type = resourceType
        }
        override fun onAfrError(error: Error) {}
    }

    /**
     * Builds a one-ad VAST 4.0 document with a 20 s linear audio creative. When companion is true,
     * it adds a 300×250 static PNG companion whose URL embeds id. The parsed ad is wrapped in
     * AdDataImpl.
     */
    private fun ad(id: String, companion: Boolean): AdDataImpl {
        val companionXml = if (companion) """<Creative><CompanionAds><Companion width="300" height="250">
            <StaticResource creativeType="image/png"><![CDATA[https://c.example/$id.png]]></StaticResource>
            </Companion></CompanionAds></Creative>""" else ""
        val xml = """<VAST version="4.0"><Ad id="$id"><InLine><AdSystem>S</AdSystem><Impression>https://t.example/i</Impression>
            <Creatives><Creative><Linear><Duration>00:00:20</Duration>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">https://m.example/$id.mp3</MediaFile></MediaFiles>
            </Linear></Creative>$companionXml</Creatives></InLine></Ad></VAST>"""
        // The !! and single() fail the test if the XML does not parse or yields anything other
        // than exactly one ad.
        val parsed = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads.single()
        return AdDataImpl(parsed.id, parsed)
    }

    @After
    fun reset() = CompanionEventHandler.reset()

    @Test
    fun companionShowsWithItsAdAndHidesAfterTheExtraExposure() {
        val slot = Slot()
        val model = CompanionModel(1).apply { setListener(slot); register() }
        // 1.5 s of extra exposure: the checks at 1400 ms and at 1600 ms after completion fall on
        // either side of the 1500 ms mark.
        CompanionEventHandler.controller.options = AdCompanionOptions(extraExposureTime = 1.5)
        val manager = AdBreakManager()
        val first = ad("a1", companion = true)

        CompanionEventHandler.onEventReceived(ModuleEventImpl(AdEvent.Type.State.DidStartPlaying, manager, first))
        assertEquals("https://c.example/a1.png", slot.resource)
        assertEquals(CompanionResourceType.STATIC, slot.type)

        // an ad without a companion leaves the shown one while its hide is pending
        CompanionEventHandler.onEventReceived(ModuleEventImpl(AdEvent.Type.State.Completed, manager, first))
        CompanionEventHandler.onEventReceived(ModuleEventImpl(AdEvent.Type.State.DidStartPlaying, manager, ad("a2", companion = false)))
        assertEquals("https://c.example/a1.png", slot.resource)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertEquals("https://c.example/a1.png", slot.resource)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(slot.resource)
        model.unregister()
    }
}
