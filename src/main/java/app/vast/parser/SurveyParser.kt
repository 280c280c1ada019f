/*
 * Fills one Survey from its element. The start tag records the column and type, text sets the
 * trimmed URL, and the matching end tag saves the raw XML between the columns. The getter returns
 * the object even without a URL.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Survey
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads a Survey's URL and its type.
 */
internal class SurveyParser : VastElementHandler {

    private val element = Survey()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                element.type = parser.getAttributeValue(null, "type")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                element.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "Survey") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getSurvey(): Survey? = element
}
