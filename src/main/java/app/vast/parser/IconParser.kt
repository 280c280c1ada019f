/*
 * Builds a VastIcon from an Icon element: the start event reads its attributes, each child event
 * adds to the icon by tag name, and the closing Icon tag stores the element's XML slice. Text
 * children (IconViewTracking, IFrameResource, HTMLResource) are read directly with readText.
 * StaticResource and IconClicks are delegated to their own parsers under the route extended with
 * Icon. Child tags with other names are ignored.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.VastIcon
import com.ad.core.utils.common.extension.parseToDurationInDouble

class IconParser : VastElementHandler {

    private val icon = VastIcon()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlPullParser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = xmlPullParser.columnNumber
                icon.program = xmlPullParser.getAttributeValue(null, "program")
                // toIntOrNull yields null for a missing or non-numeric value, so "100px" leaves
                // width null instead of failing the parse.
                icon.width = xmlPullParser.getAttributeValue(null, "width")?.toIntOrNull()
                icon.height = xmlPullParser.getAttributeValue(null, "height")?.toIntOrNull()
                icon.xPosition = xmlPullParser.getAttributeValue(null, "xPosition")
                icon.yPosition = xmlPullParser.getAttributeValue(null, "yPosition")
                icon.duration = xmlPullParser.getAttributeValue(null, "duration")?.parseToDurationInDouble()
                icon.offset = xmlPullParser.getAttributeValue(null, "offset")
                icon.apiFramework = xmlPullParser.getAttributeValue(null, "apiFramework")
                // Likewise "2.0" becomes a BigDecimal, and anything unparsable becomes null.
                icon.pxratio = xmlPullParser.getAttributeValue(null, "pxratio")?.toBigDecimalOrNull()
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val newRoute = VastParser.childRoute(route, "Icon")

                // An event with no name returns from parse without touching the icon.
                when (xmlPullParser.name ?: return) {

                    "IconViewTracking" -> {
                        // These lists start null and are created on the first matching tag, so a
                        // tag whose text comes back null still leaves an empty list rather than
                        // null.
                        if (icon.iconViewTrackingList == null) {
                            icon.iconViewTrackingList = ArrayList()
                        }
                        vastParser.readText()?.let {
                            icon.iconViewTrackingList?.add(it)
                        }
                    }

                    "IFrameResource" -> {
                        if (icon.iFrameResources == null) {
                            icon.iFrameResources = ArrayList()
                        }
                        vastParser.readText()?.let {
                            icon.iFrameResources?.add(it)
                        }
                    }

                    "HTMLResource" -> {
                        if (icon.htmlResources == null) {
                            icon.htmlResources = ArrayList()
                        }
                        vastParser.readText()?.let {
                            icon.htmlResources?.add(it)
                        }
                    }

                    "StaticResource" -> {
                        // Unlike the text lists, staticResources is created only once a resource
                        // is actually returned, so it stays null when every StaticResource yields
                        // none.
                        vastParser.parseChild(StaticResourceParser::class.java, newRoute).staticResource?.let {
                            if (icon.staticResources == null) {
                                icon.staticResources = ArrayList()
                            }
                            icon.staticResources?.add(it)
                        }
                    }

                    "IconClicks" -> {
                        // A later IconClicks replaces an earlier one.
                        icon.iconClicks = vastParser.parseChild(IconClicksParser::class.java, newRoute).getIconClicks()
                    }
                }
            }

            VastParserEvent.END_TAG_EVENT -> {
                if (xmlPullParser.name == "Icon") {
                    icon.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, xmlPullParser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getIcon(): VastIcon {
        return icon
    }
}
