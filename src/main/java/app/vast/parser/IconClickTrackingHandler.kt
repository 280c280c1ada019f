/*
 * Fills one IconClickTracking from parser events. The start tag records its column and id, and
 * text sets the trimmed value. The closing IconClickTracking tag stores the element's XML, taken
 * through extractXml.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.IconClickTracking
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class IconClickTrackingHandler : VastElementHandler {
    val iconClickTracking: IconClickTracking = IconClickTracking()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // A missing id becomes an empty string, so id is never null after a start tag.
                iconClickTracking.id = parser.getAttributeValue(null, "id") ?: ""
            }

            VastParserEvent.TEXT_TAG_EVENT -> {
                // Each text event replaces value rather than appending to it.
                iconClickTracking.value = parser.text.trim()
            }

            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "IconClickTracking") {
                    iconClickTracking.xmlString = VastElementHandler.extractXml(
                        vastParser.xml,
                        startColumn,
                        parser.columnNumber
                    )
                }
            }

            else -> {}
        }
    }
}
