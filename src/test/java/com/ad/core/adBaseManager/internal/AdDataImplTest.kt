/*
 * Parses one VAST InLine ad holding a linear creative and a companion creative, wraps it in
 * AdDataImpl, and checks what it takes from each: skip offset, tracking URLs per metric type, the
 * companion resource and the error URLs. It then adds an HTML companion and checks that the
 * companion choice switches to it.
 */
package com.ad.core.adBaseManager.internal

import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.companion.CompanionResourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdDataImplTest {

    /**
     * The companion has a static resource with no creativeType attribute beside an iframe
     * resource, and only the linear creative has media files.
     */
    private val xml = """<VAST version="4.0"><Ad id="9"><InLine><AdSystem>S</AdSystem>
        <Impression>https://t.example/imp</Impression><Error>https://t.example/err</Error>
        <Creatives>
          <Creative><Linear skipoffset="25%"><Duration>00:00:40</Duration>
            <TrackingEvents><Tracking event="start">https://t.example/start</Tracking>
              <Tracking event="complete">https://t.example/complete</Tracking></TrackingEvents>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">https://m.example/a.mp3</MediaFile></MediaFiles>
          </Linear></Creative>
          <Creative><CompanionAds>
            <Companion width="300" height="250"><StaticResource>https://c.example/no-type.png</StaticResource>
              <IFrameResource>https://c.example/frame.html</IFrameResource>
              <TrackingEvents><Tracking event="creativeView">https://t.example/cv</Tracking></TrackingEvents></Companion>
          </CompanionAds></Creative>
        </Creatives></InLine></Ad></VAST>"""

    @Test
    fun linearAndCompanionAreTakenFromTheirCreatives() {
        val ad = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads.single()
        val data = AdDataImpl(ad.id, ad)
        // a percentage skip offset is a share of the duration
        assertEquals(10.0, data.skipOffset!!, 1e-9)
        // The metric type picks which creative's events are searched: start comes from the linear,
        // creativeView from the companion.
        assertEquals(listOf("https://t.example/start"),
            data.trackingEvents(Tracking.EventType.START, Tracking.MetricType.LINEAR_AD_METRIC).map { it.value })
        assertEquals(listOf("https://t.example/cv"),
            data.trackingEvents(Tracking.EventType.CREATIVE_VIEW, Tracking.MetricType.COMPANION_AD_METRIC).map { it.value })
        // a static resource without its creative type can't be shown, so the iframe is
        assertEquals(CompanionResourceType.IFRAME, data.companionResourceType)
        assertEquals("https://c.example/frame.html", data.companionResource)
        assertEquals(listOf("https://t.example/err"), data.errorUrlStrings)

        // addAdCompanion takes HTML markup and makes it the selected companion's HTML resource.
        data.addAdCompanion("<b>hi</b>")
        assertEquals(CompanionResourceType.HTML, data.companionResourceType)
        assertFalse(data.selectedCompanionVast?.htmlResources.isNullOrEmpty())
    }
}
