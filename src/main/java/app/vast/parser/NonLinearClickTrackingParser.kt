/*
 * Fills one ClickTracking from parser events. The start tag records its column and id, text sets
 * the trimmed value, and a matching closing tag stores the element's XML through extractXml.
 * VideoClicksHandler reads clickTracking after parseChild returns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.ClickTracking
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class NonLinearClickTrackingParser : VastElementHandler {
    val clickTracking: ClickTracking = ClickTracking()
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
                // id stays null when the attribute is absent.
                clickTracking.id = parser.getAttributeValue(null, "id")
            }

            VastParserEvent.TEXT_TAG_EVENT -> {
                clickTracking.value = parser.text.trim()
            }

            VastParserEvent.END_TAG_EVENT -> {
                // All three tag names are accepted so that one handler serves ClickTracking,
                // NonLinearClickTracking and CompanionClickTracking elements alike.
                if ((parser.name == "ClickTracking" || parser.name == "NonLinearClickTracking" || parser.name == "CompanionClickTracking")) {
                        clickTracking.xmlString =
                            VastElementHandler.extractXml(
                                vastParser.xml, startColumn, parser.columnNumber
                            )
                }
            }

            else -> {}
        }
    }
}
