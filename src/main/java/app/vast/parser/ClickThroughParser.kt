/*
 * Fills one ClickThrough model from a ClickThrough element. The start tag supplies the id
 * attribute and the start column, the text event supplies the trimmed content, and the closing tag
 * adds the raw XML. getClickThrough then returns the model.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.ClickThrough
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class ClickThroughParser : VastElementHandler {

    companion object  Default

    private val clickThrough = ClickThrough()
    private var startColumn: Int? = null


    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                clickThrough.id = parser.getAttributeValue(null, "id")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Surrounding whitespace is dropped, so text made only of spaces and line breaks
                // becomes an empty string.
                clickThrough.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "ClickThrough" -> {
                        clickThrough.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {/* NO - OP */
            }
        }
    }

    fun getClickThrough(): ClickThrough = clickThrough
}
