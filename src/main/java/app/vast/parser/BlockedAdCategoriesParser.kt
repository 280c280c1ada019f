/*
 * Fills one BlockedAdCategories from the element's events. The start tag records its column and
 * authority, text sets the trimmed value, and the matching end tag stores the raw XML cut between
 * the two columns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.BlockedAdCategories
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads a wrapper's BlockedAdCategories and their authority; null when empty.
 */
internal class BlockedAdCategoriesParser : VastElementHandler {

    private val element = BlockedAdCategories()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                element.authority = parser.getAttributeValue(null, "authority")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                element.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "BlockedAdCategories") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * Whitespace-only text trims to empty, so it also yields null, even when an authority was set.
     */
    fun getBlockedAdCategories(): BlockedAdCategories? = element.takeIf { !it.value.isNullOrEmpty() }
}
