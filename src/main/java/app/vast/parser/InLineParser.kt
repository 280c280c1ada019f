/*
 * Assembles an InLine model from an InLine element and judges whether it is usable. Simple text
 * children are read inline, while structured children are handed to their own parsers with the
 * route extended by InLine, and also by AdVerifications, Extensions or Creatives for items inside
 * those containers. Results are appended to or assigned on the shared inLine object. Container
 * tags only prepare state: AdVerifications and Extensions create their lists, and Creatives raises
 * a depth counter that gates Creative parsing. The closing InLine tag runs the validity checks and
 * stores the XML slice, and getInLine returns null when they fail.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParseErrors
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.InLine

class InLineParser : VastElementHandler {

    private val inLine = InLine()
    private var valid = true
    /**
     * Parsers kept alongside inLine.creatives, one per accepted creative, so the end event can ask
     * each one for isValid.
     */
    private val creatives: MutableList<CreativeParser> = ArrayList()
    private var startColumn: Int? = null
    /**
     * Number of Creatives tags opened and not yet closed, as seen by this parser.
     */
    private var creativesDepth = 0

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlPullParser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = xmlPullParser.columnNumber
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val newRoute = VastParser.childRoute(route, "InLine")

                when (xmlPullParser.name ?: return) {

                    "Advertiser" -> {
                        inLine.advertiser = vastParser.parseChild(AdvertiserParser::class.java, newRoute).getAdvertiser()
                    }

                    "Impression" -> {
                        vastParser.parseChild(ImpressionParser::class.java, newRoute).getImpression()?.let {
                            inLine.impressions.add(it)
                        }
                    }

                    "Survey" -> {
                        inLine.survey = vastParser.parseChild(SurveyParser::class.java, newRoute).getSurvey()
                    }

                    "ViewableImpression" -> {
                        inLine.viewableImpression = vastParser.parseChild(ViewableImpressionParser::class.java, newRoute).getViewableImpression()
                    }

                    "AdVerifications" -> {
                        // The list must exist before any Verification arrives: Verification items
                        // are added with a null-safe call and are dropped if no AdVerifications
                        // tag came first.
                        if (inLine.adVerifications == null) {
                            inLine.adVerifications = ArrayList()
                        }
                    }

                    "Verification" -> {
                        vastParser.parseChild(AdVerificationParser::class.java, VastParser.childRoute(newRoute, "AdVerifications")).getVerification()?.let {
                            inLine.adVerifications?.add(it)
                        }
                    }

                    "AdSystem" -> {
                        inLine.adSystem = vastParser.parseChild(AdSystemParser::class.java, newRoute).adSystem
                    }

                    "AdTitle" -> {
                        // Missing text gives an empty title rather than null; Description below
                        // keeps null.
                        inLine.adTitle = vastParser.readText() ?: ""
                    }

                    "AdServingId" -> {
                        inLine.adServingId = vastParser.readText() ?: ""
                    }

                    "Category" -> {
                        vastParser.parseChild(CategoryParser::class.java, newRoute).getCategory()?.let {
                            if (inLine.categories == null) {
                                inLine.categories = ArrayList()
                            }
                            inLine.categories?.add(it)
                        }
                    }

                    "Description" -> {
                        inLine.description = vastParser.readText()
                    }

                    "Error" -> {
                        if (inLine.errors == null) {
                            inLine.errors = ArrayList()
                        }
                        vastParser.readText()?.let {
                            inLine.errors?.add(it)
                        }
                    }

                    "Expires" -> {
                        val expires = vastParser.readText() ?: ""
                        try {
                            // "30" gives 30; any non-integer, including the empty string used for
                            // missing text, is rethrown as VastWrapperException carrying the raw
                            // text and the tag name.
                            inLine.expires = Integer.parseInt(expires)
                        } catch (e: NumberFormatException) {
                            throw VastParseErrors.VastWrapperException(expires, "Expires")
                        }
                    }

                    "Pricing" -> {
                        inLine.pricing = vastParser.parseChild(PricingParser::class.java, newRoute).getPricing()
                    }

                    "Extensions" -> {
                        // As with AdVerifications, Extension items are kept only if this container
                        // tag was seen first.
                        if (inLine.extensions == null) {
                            inLine.extensions = ArrayList()
                        }
                    }

                    "Extension" -> {
                        vastParser.parseChild(ExtensionParser::class.java, VastParser.childRoute(newRoute, "Extensions")).getExtension()?.let {
                            inLine.extensions?.add(it)
                        }
                    }

                    "Creatives" -> {
                        creativesDepth++
                    }

                    "Creative" -> {
                        // Only a Creative directly inside one open Creatives tag is parsed; a
                        // Creative met before any Creatives tag, at depth 0, is skipped.
                        if (creativesDepth == 1) {
                            val creativeParser = vastParser.parseChild(CreativeParser::class.java, VastParser.childRoute(newRoute, "Creatives"))
                            // The creative and its parser are added together, and only when a
                            // creative is returned, which keeps both lists in step.
                            creativeParser.getCreative()?.let {
                                inLine.creatives.add(it)
                                creatives.add(creativeParser)
                            }
                        }
                    }
                }
            }

            VastParserEvent.TEXT_TAG_EVENT -> {
                // Text directly inside InLine is read but not used
                xmlPullParser.text.trim().length
            }

            VastParserEvent.END_TAG_EVENT -> {
                if (xmlPullParser.name == "Creatives") {
                    creativesDepth--
                } else if (xmlPullParser.name == "InLine") {
                    // Each check below can only clear valid, so any single failure marks the
                    // InLine invalid unless the wrapper override further down applies.
                    if (inLine.impressions.isEmpty()) {
                        //Must have an impression
                        valid = false
                    }

                    // At least one collected creative parser must report isValid; an empty
                    // creative list fails outright.
                    if (!inLine.creatives.isEmpty()) {
                        var hasValid = false
                        for (creative in creatives) {
                            if (creative.isValid()) {
                                hasValid = true
                                break
                            }
                        }

                        if (!hasValid) {
                            //Must have a valid creative
                            valid = false
                        }
                    } else {
                        //Must have a creative
                        valid = false
                    }

                    // When the VastParser reports a wrapper, all three checks are overridden and
                    // the InLine is returned regardless.
                    if (vastParser.isWrapper()) {
                        valid = true
                    }

                    inLine.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, xmlPullParser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getInLine(): InLine? {
        return if (valid) inLine else null
    }
}
