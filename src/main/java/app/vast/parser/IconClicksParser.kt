/*
 * Builds one IconClicks from its element. The start tag records only the column, child tags supply
 * the click-through text and each tracking entry, and the matching end tag saves the raw XML
 * between the two columns. The getter returns the object even when it is empty.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.IconClicks
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads an icon's IconClickThrough and its IconClickTracking URLs.
 */
internal class IconClicksParser : VastElementHandler {

    private val iconClicks = IconClicks()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> startColumn = parser.columnNumber
            VastParserEvent.NEXT_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "IconClickThrough" -> iconClicks.iconClickThrough = vastParser.readText()
                    "IconClickTracking" -> {
                        val tracking = vastParser.parseChild(
                            IconClickTrackingHandler::class.java, VastParser.childRoute(route, "IconClicks")
                        ).iconClickTracking
                        // The list is created on the first IconClickTracking and grows by one per
                        // tag, with each result added as returned.
                        iconClicks.iconClickTrackingList = (iconClicks.iconClickTrackingList ?: mutableListOf()).also { it.add(tracking) }
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "IconClicks") {
                    iconClicks.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getIconClicks(): IconClicks = iconClicks
}
