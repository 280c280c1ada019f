/*
 * Fills a privately held UniversalAdId from parser events and hands it out through
 * getUniversalAdId. The start tag records its column and idRegistry, and text sets the trimmed
 * value. The closing tag stores the element's XML.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.UniversalAdId
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class UniversalAdIdHandler : VastElementHandler {
    private val universalAdId = UniversalAdId()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // A missing idRegistry becomes the string unknown, so the field is never null
                // after a start tag.
                universalAdId.idRegistry = parser.getAttributeValue(null, "idRegistry") ?: "unknown"
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                universalAdId.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "UniversalAdId") {
                    universalAdId.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getUniversalAdId(): UniversalAdId {
        return universalAdId
    }
}
