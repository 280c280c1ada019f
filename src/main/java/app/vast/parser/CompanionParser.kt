/*
 * Builds one CompanionVast from a Companion element and decides whether it may be returned.
 * Attributes are read on the start tag. Each known child tag either has its text read or is passed
 * to a child handler, and repeated resources are appended to lists created on first use. Tracking
 * tags count only inside a single open TrackingEvents wrapper. When the Companion tag closes under
 * an InLine route with no usable resource, the model is marked invalid, and getCompanion then
 * yields null instead of the model.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.CompanionVast
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class CompanionParser : VastElementHandler {

    companion object Default

    private val companion = CompanionVast()
    private var startColumn: Int? = null

    /**
     * Open TrackingEvents tags; Tracking children are parsed only at depth 1.
     */
    private var trackingDepth = 0

    /**
     * Cleared when an InLine companion ends with no usable resource; nothing here sets it back to
     * true.
     */
    var valid = true

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                companion.id = parser.getAttributeValue(null, "id")
                // Numeric attributes that are missing or not integers, such as width="300px",
                // become null instead of failing the parse.
                companion.width = parser.getAttributeValue(null, "width")?.toIntOrNull()
                companion.height = parser.getAttributeValue(null, "height")?.toIntOrNull()
                companion.expandedHeight =
                    parser.getAttributeValue(null, "expandedHeight")?.toIntOrNull()
                companion.expandedWidth =
                    parser.getAttributeValue(null, "expandedWidth")?.toIntOrNull()
                companion.assetHeight =
                    parser.getAttributeValue(null, "assetHeight")?.toIntOrNull()
                companion.assetWidth =
                    parser.getAttributeValue(null, "assetWidth")?.toIntOrNull()
                companion.apiFramework = parser.getAttributeValue(null, "apiFramework")
                companion.adSlotId = parser.getAttributeValue(null, "adSlotId")
                companion.pxRatio =
                    parser.getAttributeValue(null, "pxratio")?.toDoubleOrNull()
                // A missing renderingMode is stored as "default".
                companion.renderingMode =
                    parser.getAttributeValue(null, "renderingMode") ?: "default"
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                // Child handlers below get a route made from the current route plus NonLinear, and
                // Tracking gets TrackingEvents appended to that.
                val nonLinearRoute = VastParser.childRoute(route, "NonLinear")
                when (parser.name ?: return) {
                    "HTMLResource" -> {
                        // Each HTMLResource text is appended. A null read adds nothing, and the
                        // list is created on the first non-null value.
                        vastParser.readText()?.let {
                            companion.htmlResources =
                                (companion.htmlResources ?: mutableListOf()).also { list ->
                                    list.add(it)
                                }
                        }
                    }
                    "AltText" -> {
                        companion.altText = vastParser.readText()
                    }
                    "CompanionClickThrough" -> {
                        companion.companionClickThrough = vastParser.readText()
                    }
                    "TrackingEvents" -> {
                        trackingDepth++
                        if (companion.trackingEvents == null)
                            companion.trackingEvents = mutableListOf()
                    }
                    "CompanionClickTracking" -> {
                        vastParser.parseChild(NonLinearClickTrackingParser::class.java, nonLinearRoute).clickTracking?.let {
                            companion.companionClickTracking =
                                (companion.companionClickTracking ?: mutableListOf()).also { list ->
                                    list.add(it)
                                }
                        }
                    }
                    "Tracking" -> {
                        if (trackingDepth == 1) {
                            vastParser.parseChild(TrackingParser::class.java, VastParser.childRoute(nonLinearRoute, "TrackingEvents")).getTracking()?.let {
                                // The safe call skips adding when no TrackingEvents tag has
                                // created the list.
                                companion.trackingEvents?.add(it)
                            }
                        }
                    }
                    "IFrameResource" -> {
                        vastParser.readText()?.let {
                            companion.iFrameResources =
                                (companion.iFrameResources ?: mutableListOf()).also { list ->
                                    list.add(it)
                                }
                        }
                    }
                    "StaticResource" -> {
                        vastParser.parseChild(StaticResourceParser::class.java, nonLinearRoute).staticResource?.let {
                            companion.staticResources =
                                (companion.staticResources ?: mutableListOf()).also { list ->
                                    list.add(it)
                                }
                        }
                    }
                    "AdParameters" -> {
                        // A second AdParameters tag replaces the first.
                        companion.adParameters =
                            vastParser.parseChild(AdParametersParser::class.java, nonLinearRoute).getAdParameters()
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "TrackingEvents" -> trackingDepth--
                    "Companion" -> {
                        // The resource check applies only when the route contains InLine; on other
                        // routes valid keeps its value.
                        if (route.contains("InLine")){
                            val hasStatic = companion.staticResources
                                ?.filter { it.value != null && it.creativeType != null }
                            val iFrames = companion.iFrameResources
                            val hasHtml = companion.htmlResources
                            // Example: an InLine companion whose only child is a StaticResource
                            // without a creativeType leaves hasStatic empty and iFrames and
                            // hasHtml null, so valid becomes false.
                            if ((hasStatic == null || hasStatic.isEmpty()) &&
                                (iFrames == null || iFrames.isEmpty()) &&
                                (hasHtml == null || hasHtml.isEmpty()))
                                valid = false
                        }
                        // The raw XML is stored whether or not the companion was judged valid.
                        companion.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> { /* NO - OP */
            }
        }
    }

    /**
     * Returns null once valid is false, so callers never receive an InLine companion that lacks
     * every resource kind.
     */
    fun getCompanion(): CompanionVast? = companion.takeIf { valid }
}
