/*
 * Builds one NonLinear model from a NonLinear element. The start event reads its attributes, and
 * each next-tag event routes a known child either to a child parser under a route extended with
 * "NonLinear" or reads the child's text directly; unknown children fall through the when
 * untouched. The end event applies the InLine checks and stores the element's XML, and
 * getNonLinear returns null once any check has failed.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.NonLinear
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.toBooleanPermissive

internal class NonLinearParser : VastElementHandler {

    private var startColumn: Int? = null
    private val nonLinear = NonLinear()
    private var valid = true

    override fun parse(
        vastParser: VastParser,
        vastParserEvent: VastParserEvent,
        route: String
    ) {
        val parser = vastParser.getParser()
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                nonLinear.id = parser.getAttributeValue(null, "id")
                // toIntOrNull leaves a missing or non-numeric size as null, unlike
                // MediaFileParser, which uses 0; width="0" stays 0 and passes the later size
                // check.
                nonLinear.width = parser.getAttributeValue(null, "width")?.toIntOrNull()
                nonLinear.height = parser.getAttributeValue(null, "height")?.toIntOrNull()
                nonLinear.expandedHeight =
                    parser.getAttributeValue(null, "expandedHeight")?.toIntOrNull()
                nonLinear.expandedWidth =
                    parser.getAttributeValue(null, "expandedWidth")?.toIntOrNull()
                nonLinear.scalable =
                    parser.getAttributeValue(null, "scalable")?.toBooleanPermissive()
                nonLinear.maintainAspectRatio =
                    parser.getAttributeValue(null, "maintainAspectRatio")?.toBooleanPermissive()
                nonLinear.apiFramework = parser.getAttributeValue(null, "apiFramework")
                // Stays null when the attribute is absent.
                nonLinear.minSuggestedDuration = parser.getAttributeValue(
                    null,
                    "minSuggestedDuration"
                )?.parseToDurationInDouble()
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val nextRoute = VastParser.childRoute(route, "NonLinear")
                when (parser.name ?: return) {
                    "StaticResource" -> {
                        // A null staticResource from the child parser adds nothing; the elvis
                        // return then only ends this call, since nothing follows it in parse.
                        vastParser.parseChild(StaticResourceParser::class.java, nextRoute)
                            .staticResource
                            ?.let {
                                if (nonLinear.staticResources == null) {
                                    nonLinear.staticResources = ArrayList()
                                }
                                nonLinear.staticResources?.add(it)
                            } ?: return
                    }
                    "IFrameResource" -> {
                        // IFrameResource and HTMLResource need no child handler: their text is
                        // read and appended directly, and a null read adds nothing.
                        vastParser.readText()?.let {
                            if (nonLinear.iFrameResources == null) {
                                nonLinear.iFrameResources = ArrayList()
                            }
                            nonLinear.iFrameResources?.add(it)
                        } ?: return
                    }
                    "HTMLResource" -> {
                        vastParser.readText()?.let {
                            if (nonLinear.htmlResources == null) {
                                nonLinear.htmlResources = ArrayList()
                            }
                            nonLinear.htmlResources?.add(it)
                        } ?: return
                    }
                    "AdParameters" -> {
                        // Each later AdParameters or NonLinearClickThrough element replaces the
                        // earlier value rather than accumulating.
                        nonLinear.adParameters = vastParser.parseChild(
                            AdParametersParser::class.java,
                            nextRoute
                        ).getAdParameters()
                    }
                    "NonLinearClickThrough" -> {
                        nonLinear.nonLinearClickThrough = vastParser.readText()
                    }
                    "NonLinearClickTracking" -> {
                        vastParser.parseChild(NonLinearClickTrackingParser::class.java, nextRoute)
                            .clickTracking
                            ?.let {
                                if (nonLinear.nonLinearClickTrackingList == null) {
                                    nonLinear.nonLinearClickTrackingList = ArrayList()
                                }
                                nonLinear.nonLinearClickTrackingList?.add(it)
                            } ?: return
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    "NonLinear" -> {
                        // An inline NonLinear needs at least one usable resource and a size
                        if (route.contains("InLine")) {
                            // Only static resources carrying both a value and a creativeType count
                            // toward the resource check, while iframe and HTML entries count just
                            // by being present.
                            val nonLinearValidStaticResource = nonLinear.staticResources?.filter {
                                it.value != null && it.creativeType != null
                            }
                            val nonLinearIFrameResource = nonLinear.iFrameResources
                            val nonLinearHtmlResource = nonLinear.htmlResources
                            // Example: a single StaticResource without a creativeType and no other
                            // resources leaves all three lists empty, so the NonLinear is
                            // rejected.
                            if (nonLinearValidStaticResource.isNullOrEmpty() &&
                                nonLinearIFrameResource.isNullOrEmpty() &&
                                nonLinearHtmlResource.isNullOrEmpty()) {
                                valid = false
                            }
                            // A width or height that was missing or non-numeric fails here as
                            // well.
                            if (nonLinear.width == null || nonLinear.height == null) {
                                valid = false
                            }
                        }
                        nonLinear.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {
                /* Ignore other events */
            }
        }
    }

    fun getNonLinear(): NonLinear? {
        return if (valid) nonLinear else null
    }

    companion object
}
