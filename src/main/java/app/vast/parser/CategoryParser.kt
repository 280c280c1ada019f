/*
 * Fills one Category from its authority attribute and its trimmed text, and on the closing
 * Category tag stores the XML slice between the start and end columns; getCategory always returns
 * the same instance, filled or not.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.Category

/**
 * [Category] VAST XML Parser.
 * Parses following object:
 * ```
 * <Category authority="PlmId">PLM-5342</Category>
 * ```
 */
internal class CategoryParser : VastElementHandler {

    private var category = Category()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlPullParser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = xmlPullParser.getColumnNumber()
                category.authority = xmlPullParser.getAttributeValue(null, "authority")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Trimming drops the line breaks and spaces around the code, so "\n PLM-5342 \n"
                // becomes "PLM-5342".
                category.value = xmlPullParser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                // The name check lets only the Category's own closing tag set xmlString.
                if (xmlPullParser.name == "Category") {
                    category.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, xmlPullParser.getColumnNumber())
                }
            }
            else -> {}
        }
    }

    fun getCategory(): Category = category
}
