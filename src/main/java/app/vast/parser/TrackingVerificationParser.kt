/*
 * Fills a TrackingVerification from a Tracking element. The start tag supplies the event attribute
 * and the text event supplies the trimmed text. A closing tag named Tracking stores the XML slice
 * between the recorded start and end columns. getTrackingVerification returns that one instance
 * whether or not those events occurred.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.TrackingVerification

class TrackingVerificationParser : VastElementHandler {

    private val trackingVerification = TrackingVerification()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlPullParser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = xmlPullParser.columnNumber
                trackingVerification.event = xmlPullParser.getAttributeValue(null, "event")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                trackingVerification.value = xmlPullParser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                // The element is named Tracking rather than TrackingVerification, so this is the
                // closing tag that is matched.
                if (xmlPullParser.name == "Tracking") {
                    trackingVerification.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, xmlPullParser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getTrackingVerification(): TrackingVerification {
        return trackingVerification
    }
}
