/*
 * Fills one Tracking from its element. The start tag records the column, event and offset, text
 * sets the trimmed URL, and the matching end tag saves the raw XML between the two columns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Tracking
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads a Tracking's event, offset and URL; null without a URL.
 */
internal class TrackingParser : VastElementHandler {

    private val element = Tracking()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                element.event = parser.getAttributeValue(null, "event")
                element.offset = parser.getAttributeValue(null, "offset")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                element.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "Tracking") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * For example, an event of start with an offset but blank text still gives null.
     */
    fun getTracking(): Tracking? = element.takeIf { !it.value.isNullOrEmpty() }
}
