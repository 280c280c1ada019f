/*
 * Fills one Impression from its element. The start tag records the column and id, text sets the
 * trimmed URL, and the matching end tag saves the raw XML between the two columns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Impression
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads an Impression's id and URL; null without a URL.
 */
internal class ImpressionParser : VastElementHandler {

    private val element = Impression()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                element.id = parser.getAttributeValue(null, "id")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                element.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "Impression") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * An id with no URL, or whitespace-only text, gives null.
     */
    fun getImpression(): Impression? = element.takeIf { !it.value.isNullOrEmpty() }
}
