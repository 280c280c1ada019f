/*
 * Fills one StaticResource from parser events. The start tag records its column and creativeType,
 * and text sets the trimmed value. The closing StaticResource tag stores the element's XML through
 * extractXml.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.StaticResource
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class StaticResourceParser : VastElementHandler {
    val staticResource: StaticResource = StaticResource()
    private var startColumn: Int? = null
    override fun parse(
        vastParser: VastParser,
        vastParserEvent: VastParserEvent,
        route: String
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // creativeType is null when the attribute is missing.
                staticResource.creativeType = parser.getAttributeValue(null, "creativeType")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Trimming drops surrounding whitespace, and each text event replaces value
                // instead of appending.
                staticResource.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "StaticResource") {
                        staticResource.xmlString =
                            VastElementHandler.extractXml(
                                vastParser.xml,
                                startColumn,
                                parser.columnNumber
                            )

                }
            }
            else -> {}
        }
    }
}
