/*
 * Fills one Advertiser as VastParser streams the element. The start tag gives its column and id
 * attribute, text gives the trimmed name, and the matching end tag saves the raw XML between the
 * two columns. The getter returns the object even when no name was read.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Advertiser
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads the Advertiser's name and its id attribute.
 */
internal class AdvertiserParser : VastElementHandler {

    private val element = Advertiser()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                element.advertiserId = parser.getAttributeValue(null, "id")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                element.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "Advertiser") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getAdvertiser(): Advertiser? = element
}
