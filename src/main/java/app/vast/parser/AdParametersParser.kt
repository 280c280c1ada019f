/*
 * Fills one AdParameters from the events VastParser sends it. The start tag records the column and
 * the xmlEncoded attribute, text sets the value, and the matching end tag stores the raw XML
 * between the two columns. getAdParameters returns that same object even when nothing was read.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.utils.common.extension.toBooleanPermissive
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads AdParameters and the xmlEncoded flag; the text is kept as it is.
 */
internal class AdParametersParser : VastElementHandler {

    private val element = AdParameters()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                element.xmlEncoded = parser.getAttributeValue(null, "xmlEncoded")?.toBooleanPermissive()
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Each text event overwrites the value, and the text is not trimmed here.
                element.value = parser.text
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "AdParameters") {
                    element.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getAdParameters(): AdParameters? = element
}
