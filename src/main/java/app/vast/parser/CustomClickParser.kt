/*
 * Fills one ClickTracking from a CustomClick element. The start tag records the column and id,
 * text sets the trimmed URL, and the matching end tag saves the raw XML between the two columns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.ClickTracking
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads a CustomClick's id and URL; null without a URL.
 */
internal class CustomClickParser : VastElementHandler {

    private val element = ClickTracking()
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
                if (parser.name == "CustomClick") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * An id without a URL, or whitespace-only text, gives null.
     */
    fun getCustomClick(): ClickTracking? = element.takeIf { !it.value.isNullOrEmpty() }
}
