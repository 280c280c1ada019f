/*
 * Fills one ClosedCaptionFile from the element's events. The start tag records the column, type
 * and language, text sets the trimmed URL, and the matching end tag stores the raw XML between the
 * columns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.ClosedCaptionFile
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads a ClosedCaptionFile's URL, type and language; null without a URL.
 */
internal class ClosedCaptionFileParser : VastElementHandler {

    private val element = ClosedCaptionFile()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                element.type = parser.getAttributeValue(null, "type")
                element.language = parser.getAttributeValue(null, "language")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                element.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "ClosedCaptionFile") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * Type and language alone do not count; for example, a type with whitespace-only text still
     * returns null.
     */
    fun getClosedCaptionFile(): ClosedCaptionFile? = element.takeIf { !it.value.isNullOrEmpty() }
}
