/*
 * Collects one VAST Linear element into a Linear object as the shared VastParser feeds it start,
 * next-tag and end events. The start event records where the element begins and its skipoffset
 * attribute. Each next-tag event either reads a value directly or hands a child element to its own
 * handler, with a route extended by "Linear". The end event decides whether the result is valid
 * and slices out the element's raw XML. Callers read the result through getLinear, which returns
 * null for a rejected element.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Linear
import com.ad.core.utils.common.extension.parseToDurationInDouble
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class VastLinearParser: VastElementHandler {
    /**
     * Column at which the Linear start tag was seen; used with the end tag's column to slice the
     * raw XML.
     */
    var startColumn: Int? = null
    private val linear = Linear()
    /**
     * Cleared only when an InLine Linear closes without MediaFiles; once false, getLinear returns
     * null.
     */
    private var valid = true
    private var trackingDepth = 0 // avoid conflict with parent tag, Linear -> TrackingEvents -> Tracking
    private var iconDepth = 0 // avoid conflict with parent tag, Linear -> Icons -> Icon
    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                if (parser.name == "Linear") {
                    startColumn = parser.columnNumber
                    linear.skipoffset = parser.getAttributeValue(null, "skipoffset")
                }
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val routeToChild = VastParser.childRoute(route, "Linear")
                // A plain substring test on the route, so any route containing "InLine" counts.
                // Duration, AdParameters and MediaFiles are read only in that case and are skipped
                // under a Wrapper.
                val isInLine = route.contains("InLine")

                when (parser.name) {
                    "Duration" -> {
                        if (isInLine) {
                            // A missing text or a value that fails to parse leaves a duration of
                            // 0.0 rather than null.
                            linear.duration = vastParser.readText()?.parseToDurationInDouble() ?: 0.0
                        }
                    }
                    "AdParameters" -> {
                        if (isInLine) {
                            linear.adParameters = vastParser.parseChild(AdParametersParser::class.java, routeToChild).getAdParameters()
                        }
                    }
                    "VideoClicks" -> {
                        linear.videoClicks = vastParser.parseChild(VideoClicksHandler::class.java, routeToChild).videoClicks
                    }
                    "Tracking" -> {
                        // Tracking is taken only while exactly one TrackingEvents is open, so a
                        // Tracking element outside that container is ignored. Its route goes
                        // through "TrackingEvents" so TrackingParser sees the full path.
                        if (trackingDepth == 1) {
                            vastParser.parseChild(TrackingParser::class.java, VastParser.childRoute(routeToChild, "TrackingEvents")).getTracking()?.let {
                                // The list is created when TrackingEvents opens; a handler that
                                // returns no tracking adds nothing.
                                linear.trackingEvents?.add(it)
                            }
                        }
                    }
                    "TrackingEvents" -> {
                        trackingDepth++
                        if (linear.trackingEvents == null) {
                            linear.trackingEvents = ArrayList()
                        }
                    }
                    "Icon" -> {
                        // Icon is handled the same way: only at icon depth 1, with a route through
                        // "Icons".
                        if (iconDepth == 1) {
                            vastParser.parseChild(IconParser::class.java, VastParser.childRoute(routeToChild, "Icons")).getIcon()?.let {
                                linear.icons?.add(it)
                            }
                        }
                    }
                    "Icons" -> {
                        iconDepth++
                        if (linear.icons == null) {
                            linear.icons = ArrayList()
                        }
                    }
                    "MediaFiles" -> {
                        if (isInLine) {
                            linear.mediaFiles = vastParser.parseChild(MediaFilesParser::class.java, routeToChild).getMediaFiles()
                        }
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    "TrackingEvents" -> trackingDepth--
                    "Icons" -> iconDepth--
                    "Linear" -> {
                        // An InLine Linear with no MediaFiles is rejected unless the parser is
                        // working on a wrapper.
                        if (route.contains("InLine") && linear.mediaFiles == null && !vastParser.isWrapper) {
                            valid = false
                        }

                        // The raw XML is cut from the column recorded at the start tag to the end
                        // tag's column.
                        linear.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    fun getLinear(): Linear? =
            if (valid) linear else null
}
