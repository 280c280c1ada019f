/*
 * Parses VAST documents from strings with VastContainer.Builder and checks the resulting model,
 * including which malformed ads the builder rejects. The inLine helper wraps a creative and an
 * impression in one InLine ad, so each test changes just the part it is about, and linear supplies
 * a complete linear creative. build() returns null for a rejected document unless
 * acceptInvalidPayload(true) is set, in which case the container is kept with the bad ad left out.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.VastContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VastParsingTest {

    /**
     * Passing an empty impression removes the element entirely; the ad always has sequence 2 and
     * one extension carrying a Position.
     */
    private fun inLine(creative: String, impression: String = "<Impression><![CDATA[https://t.example/imp]]></Impression>") = """
        <VAST version="4.1">
          <Ad id="a1" sequence="2">
            <InLine>
              <AdSystem version="1">Sys</AdSystem>
              <AdTitle>Title</AdTitle>
              $impression
              <Creatives>$creative</Creatives>
              <Extensions><Extension type="AdServer"><Position>00:00:15</Position></Extension></Extensions>
            </InLine>
          </Ad>
        </VAST>""".trimIndent()

    /**
     * The media URL is padded with spaces and one tracking URL is in CDATA while the other is
     * plain text, so the assertions also cover trimming and both text forms.
     */
    private val linear = """
        <Creative id="c1"><Linear skipoffset="00:00:05">
          <Duration>00:00:30.500</Duration>
          <TrackingEvents>
            <Tracking event="progress" offset="25%"><![CDATA[https://t.example/p25]]></Tracking>
            <Tracking event="start">https://t.example/start</Tracking>
          </TrackingEvents>
          <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg"> https://m.example/a.mp3 </MediaFile></MediaFiles>
        </Linear></Creative>"""

    @Test
    fun inLineAdParsesToTheModel() {
        val container = VastContainer.Builder().vastXMLContentString(inLine(linear)).build()!!
        assertEquals("4.1", container.version)
        val ad = container.ads.single()
        // The sequence attribute is read as an Int.
        assertEquals(2, ad.sequence)
        val inLine = ad.inLine!!
        assertEquals("Sys", inLine.adSystem?.value)
        // xmlString keeps the element's source markup, attribute included, beside its text value.
        assertEquals("<AdSystem version=\"1\">Sys</AdSystem>", inLine.adSystem?.xmlString)
        assertEquals("https://t.example/imp", inLine.impressions.single().value)
        val creative = inLine.creatives.single()
        // 00:00:30.500 becomes 30.5 seconds, with the fraction kept.
        assertEquals(30.5, creative.linear?.duration)
        assertEquals("https://m.example/a.mp3", creative.linear?.mediaFiles?.mediaFileList?.single()?.value)
        val tracking = creative.linear?.trackingEvents!!
        // Tracking events keep document order, and the offset 25% becomes Percent(25).
        assertEquals(listOf(Tracking.EventType.PROGRESS, Tracking.EventType.START), tracking.map { it.eventType() })
        assertEquals(Tracking.OffsetType.Percent(25), tracking[0].offsetType())
        // The Position text is kept as written, not turned into seconds.
        assertEquals("00:00:15", inLine.extensions?.single()?.position)
    }

    @Test
    fun inLineWithoutImpressionOrValidCreativeIsDropped() {
        val noImpression = inLine(linear, impression = "")
        assertNull(VastContainer.Builder().vastXMLContentString(noImpression).build())
        // With invalid payloads accepted the container builds, but with zero ads, since its one ad
        // failed.
        val kept = VastContainer.Builder().vastXMLContentString(noImpression).acceptInvalidPayload(true).build()
        assertEquals(0, kept?.ads?.size)
        // a linear creative without media files is not a valid creative in an InLine
        val noMedia = inLine("<Creative><Linear><Duration>00:00:10</Duration></Linear></Creative>")
        assertNull(VastContainer.Builder().vastXMLContentString(noMedia).build())
    }

    @Test
    fun wrapperNeedsAnAdTagUri() {
        // followAdditionalWrappers is "0" and the tag URI has spaces inside its CDATA.
        val wrapper = """<VAST version="3.0"><Ad id="w"><Wrapper followAdditionalWrappers="0">
            <AdSystem>S</AdSystem><VASTAdTagURI><![CDATA[ https://ads.example/next ]]></VASTAdTagURI>
            <Impression>https://t.example/w</Impression></Wrapper></Ad></VAST>"""
        val parsed = VastContainer.Builder().vastXMLContentString(wrapper).build()?.ads?.single()?.wrapper
        assertNotNull(parsed)
        assertEquals("https://ads.example/next", parsed?.vastAdTagUri)
        // "0" reads as false, and the URI comes back trimmed.
        assertEquals(false, parsed?.followAdditionalWrappers)
        // The regex has no DOTALL flag, so it matches only because the tag URI element sits on one
        // line; without that element the whole document must fail.
        val noUri = wrapper.replace(Regex("<VASTAdTagURI>.*</VASTAdTagURI>"), "")
        assertNull(VastContainer.Builder().vastXMLContentString(noUri).build())
        // A root element other than VAST yields null too.
        assertNull(VastContainer.Builder().vastXMLContentString("<NotVast/>").build())
    }
}
