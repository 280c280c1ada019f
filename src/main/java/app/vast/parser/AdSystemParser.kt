/*
 * Fills one AdSystem from the events VastParser feeds to parse(). The start tag records its column
 * and version attribute, and text sets the trimmed value. The closing AdSystem tag passes the
 * saved column and the current column to extractXml and stores the result as xmlString. Callers
 * read adSystem once the element has closed.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.AdSystem
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class AdSystemParser : VastElementHandler {
    private var startColumn: Int? = null
    val adSystem = AdSystem()
    override fun parse(
        vastParser: VastParser,
        vastParserEvent: VastParserEvent,
        route: String
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // getAttributeValue returns null when the attribute is absent, so version stays
                // null then.
                adSystem.version = parser.getAttributeValue(null, "version")
            }

            VastParserEvent.TEXT_TAG_EVENT -> {
                adSystem.value = parser.text.trim()
            }

            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "AdSystem") {
                        adSystem.xmlString =
                            VastElementHandler.extractXml(
                                vastParser.xml, startColumn, parser.columnNumber
                            )
                }
            }

            else -> {}
        }
    }
}
