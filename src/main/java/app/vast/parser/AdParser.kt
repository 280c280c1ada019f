/*
 * Builds one Ad model from an Ad element as the VastParser feeds it start, child and end events.
 * The start event copies the Ad attributes, and each child InLine or Wrapper is handed to its own
 * parser under the route extended with Ad. The end event then decides validity and records the
 * element's XML slice, and getAd returns the model only when that check passed.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.Ad
import com.ad.core.utils.common.extension.toBooleanPermissive

class AdParser : VastElementHandler {

    private val ad = Ad()
    private var valid = true
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlPullParser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = xmlPullParser.columnNumber
                ad.id = xmlPullParser.getAttributeValue(null, "id")
                ad.adType = xmlPullParser.getAttributeValue(null, "adType")
                // toInt throws NumberFormatException for a non-numeric sequence; a missing
                // attribute leaves null.
                ad.sequence = xmlPullParser.getAttributeValue(null, "sequence")?.toInt()
                ad.conditionalAd = xmlPullParser.getAttributeValue(null, "conditionalAd")?.toBooleanPermissive()
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val name = xmlPullParser.name
                val newRoute = VastParser.childRoute(route, "Ad")

                if (name == "InLine") {
                    ad.inLine = vastParser.parseChild(InLineParser::class.java, newRoute)?.getInLine()
                } else if (name == "Wrapper") {
                    ad.wrapper = vastParser.parseChild(WrapperParser::class.java, newRoute)?.getWrapper()
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (xmlPullParser.name == "Ad") {
                    // A child parser that returns null, such as an InLine that fails its own
                    // checks, counts as absent here.
                    if (ad.inLine == null && ad.wrapper == null) {
                        valid = false
                    }
                    ad.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, xmlPullParser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getAd(): Ad? {
        return if (valid) ad else null
    }
}
