/*
 * Assembles one Wrapper model from a Wrapper element. Attributes are read at the start tag. Each
 * child element seen in a next-tag event is either parsed by its own child parser under a route
 * extended with "Wrapper", read as text, or, for the Creatives, AdVerifications and Extensions
 * containers, just prepares a list for the items that follow. Depth counters raised and lowered
 * around the first two containers restrict which nested items are taken. The end tag rejects a
 * wrapper without a tag URI and stores the element's XML.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.Wrapper
import com.ad.core.utils.common.extension.toBooleanPermissive

internal class WrapperParser : VastElementHandler {

    private var startColumn: Int? = null
    /**
     * Each counter goes up at its container's start tag and down at its end tag, so a value of 1
     * means the cursor is directly inside the wrapper's own container.
     */
    private var creativesDepth = 0
    private var adVerificationsDepth = 0
    private val wrapper = Wrapper()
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
                // When the attributes are absent, followAdditionalWrappers defaults to true,
                // allowMultipleAds defaults to false, and fallbackOnNoAd stays null.
                wrapper.followAdditionalWrappers =
                    parser.getAttributeValue(null, "followAdditionalWrappers")
                        ?.toBooleanPermissive() ?: true
                wrapper.allowMultipleAds =
                    parser.getAttributeValue(null, "allowMultipleAds")?.toBooleanPermissive()
                        ?: false
                wrapper.fallbackOnNoAd =
                    parser.getAttributeValue(null, "fallbackOnNoAd")?.toBooleanPermissive()
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val nextRoute = VastParser.childRoute(route, "Wrapper")
                when (parser.name ?: return) {
                    "Impression" -> vastParser.parseChild(ImpressionParser::class.java, nextRoute)
                        .getImpression()
                        ?.let {
                            if (wrapper.impressions == null) {
                                wrapper.impressions = ArrayList()
                            }
                            wrapper.impressions?.add(it)
                        } ?: return
                    "AdSystem" -> wrapper.adSystem = vastParser.parseChild(
                        AdSystemParser::class.java,
                        nextRoute
                    ).adSystem
                    "Error" -> {
                        if (wrapper.errors == null) {
                            wrapper.errors = ArrayList()
                        }
                        // A null read still adds an empty string, so the list keeps one entry per
                        // Error element.
                        wrapper.errors?.add(vastParser.readText() ?: "")
                    }
                    "Creatives" -> {
                        // The container is not handed to a child parser; its list is created here,
                        // so an empty Creatives element still yields an empty, non-null list.
                        creativesDepth++
                        if (wrapper.creatives == null) {
                            wrapper.creatives = ArrayList()
                        }
                    }
                    "Creative" -> {
                        // Only direct children of the wrapper's own Creatives element
                        if (creativesDepth == 1) {
                            // The route gains "Creatives" here by hand because no handler for the
                            // container extends it; at a depth of 2 or more the Creative is
                            // skipped.
                            vastParser.parseChild(
                                CreativeParser::class.java,
                                VastParser.childRoute(nextRoute, "Creatives")
                            ).getCreative()
                                ?.let { wrapper.creatives?.add(it) } ?: return
                        }
                    }
                    "AdVerifications" -> {
                        adVerificationsDepth++
                        if (wrapper.adVerifications == null) {
                            wrapper.adVerifications = ArrayList()
                        }
                    }
                    "Verification" -> {
                        // Same depth rule as for Creative: only a Verification directly inside the
                        // first-level AdVerifications is parsed.
                        if (adVerificationsDepth == 1) {
                            vastParser.parseChild(
                                AdVerificationParser::class.java,
                                VastParser.childRoute(nextRoute, "AdVerifications")
                            ).getVerification()
                                ?.let { wrapper.adVerifications?.add(it) } ?: return
                        }
                    }
                    "ViewableImpression" -> {
                        wrapper.viewableImpression = vastParser.parseChild(
                            ViewableImpressionParser::class.java,
                            nextRoute
                        ).getViewableImpression()
                    }
                    "VASTAdTagURI" -> {
                        // An empty string on a null read, which the end-of-element check then
                        // treats as missing.
                        wrapper.vastAdTagUri = vastParser.readText() ?: ""
                    }
                    "BlockedAdCategories" -> {
                        vastParser.parseChild(BlockedAdCategoriesParser::class.java, nextRoute)
                            .getBlockedAdCategories()
                            ?.let {
                                if (wrapper.blockedAdCategories == null) {
                                    wrapper.blockedAdCategories = ArrayList()
                                }
                                wrapper.blockedAdCategories?.add(it)
                            } ?: return
                    }
                    "Extensions" -> {
                        if (wrapper.extensions == null) {
                            wrapper.extensions = ArrayList()
                        }
                    }
                    "Extension" -> {
                        // Extension has no depth guard; if no Extensions start tag was seen, the
                        // list is still null and the safe call drops the parsed extension.
                        vastParser.parseChild(
                            ExtensionParser::class.java,
                            VastParser.childRoute(nextRoute, "Extensions")
                        ).getExtension()
                            ?.let { wrapper.extensions?.add(it) } ?: return
                    }
                    "Pricing" -> wrapper.pricing =
                        vastParser.parseChild(PricingParser::class.java, nextRoute).getPricing()
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "Wrapper" -> {
                        // Applies under every route, unlike the InLine-only checks in the other
                        // parsers.
                        if (wrapper.vastAdTagUri.isEmpty()) {
                            valid = false
                        }
                        wrapper.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                    "Creatives" -> creativesDepth--
                    "AdVerifications" -> adVerificationsDepth--
                }
            }
            else -> {
                /* Ignore other events */
            }
        }
    }

    fun getWrapper(): Wrapper? {
        return if (valid) wrapper else null
    }

    companion object
}
