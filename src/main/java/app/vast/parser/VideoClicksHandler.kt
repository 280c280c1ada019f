/*
 * Builds a VideoClicks by handing each child element to its own handler through
 * vastParser.parseChild and collecting the results. START_TAG_EVENT saves the column, and
 * NEXT_TAG_EVENT fires for each child, which is chosen by its name. END_TAG_EVENT for VideoClicks
 * stores the element's XML via extractXml. Every child handler receives the route extended with
 * this element's name.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.VideoClicks
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class VideoClicksHandler : VastElementHandler {
    val videoClicks: VideoClicks = VideoClicks()
    private var startColumn: Int? = null

    override fun parse(
        vastParser: VastParser,
        vastParserEvent: VastParserEvent,
        route: String
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> startColumn = parser.columnNumber
            VastParserEvent.NEXT_TAG_EVENT -> {
                // The local route shadows the parameter, so children get the route extended with
                // VideoClicks rather than the parent's route.
                val route: String = VastParser.childRoute(
                    route,
                    "VideoClicks"
                )
                if (parser.name == null) {
                    //checks whether the tag has a name
                    return
                }
                // A later ClickThrough replaces an earlier one, while CustomClick and
                // ClickTracking accumulate. Names that are not listed are ignored here.
                when (parser.name) {

                    "ClickThrough" -> videoClicks.clickThrough =
                        vastParser.parseChild(
                            ClickThroughParser::class.java, route
                        ).getClickThrough()

                    "CustomClick" -> {
                        // A null CustomClick returns before the list is touched, so nothing is
                        // added.
                        val customClick = vastParser.parseChild(
                            CustomClickParser::class.java, route
                        ).getCustomClick()
                            ?: return
                        // Lists are created for the first child of their kind, so null means none
                        // was seen. Items keep document order.
                        if (videoClicks.customClicks == null) {
                            videoClicks.customClicks = mutableListOf()
                        }
                        videoClicks.customClicks?.add(customClick)
                    }

                    "ClickTracking" -> {
                        val clickTracking = vastParser.parseChild(
                            NonLinearClickTrackingParser::class.java, route
                        ).clickTracking
                            ?: return
                        if (videoClicks.clickTrackingList == null) {
                            videoClicks.clickTrackingList = mutableListOf()
                        }
                        videoClicks.clickTrackingList?.add(clickTracking)
                    }

                    else -> {}
                }
            }

            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "VideoClicks") {
                        videoClicks.xmlString =
                            VastElementHandler.extractXml(
                                vastParser.xml, startColumn, parser.columnNumber
                            )

                }
            }

            else -> {}
        }
    }
}
