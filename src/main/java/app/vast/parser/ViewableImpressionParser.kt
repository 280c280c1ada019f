/*
 * Builds one ViewableImpression from its element. The start tag records the column and id, and
 * each Viewable, NotViewable or ViewUndetermined child adds its text to the matching list. The
 * matching end tag saves the raw XML between the two columns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.ViewableImpression
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads a ViewableImpression's Viewable, NotViewable and ViewUndetermined URLs.
 */
internal class ViewableImpressionParser : VastElementHandler {

    private val viewableImpression = ViewableImpression()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                viewableImpression.id = parser.getAttributeValue(null, "id")
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "Viewable" -> vastParser.readText()?.let {
                        viewableImpression.viewable = (viewableImpression.viewable ?: mutableListOf()).also { list -> list.add(it) }
                    }
                    "NotViewable" -> vastParser.readText()?.let {
                        viewableImpression.notViewable = (viewableImpression.notViewable ?: mutableListOf()).also { list -> list.add(it) }
                    }
                    "ViewUndetermined" -> vastParser.readText()?.let {
                        viewableImpression.viewUndetermined = (viewableImpression.viewUndetermined ?: mutableListOf()).also { list -> list.add(it) }
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "ViewableImpression") {
                    viewableImpression.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * Returned even with no children read, in which case all three lists are still null.
     */
    fun getViewableImpression(): ViewableImpression = viewableImpression
}
