/*
 * Collects the Companion children of a CompanionAds element into one CompanionAds model as the
 * VAST parser feeds start, next-tag and end events to parse. The start event records the column
 * and the required attribute. Each Companion child is handed to a CompanionParser under a route
 * extended with "CompanionAds". The end event checks the result and stores the element's XML, and
 * getCompanionAds returns null once the valid flag has been cleared.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.CompanionAds

internal class CompanionAdsParser : VastElementHandler {

    private var startColumn: Int? = null
    private val companionAds = CompanionAds()
    /**
     * Starts true and is only ever cleared, so one failed check makes every later getCompanionAds
     * call return null.
     */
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
                companionAds.required = parser.getAttributeValue(null, "required")
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val nextRoute = VastParser.childRoute(route, "CompanionAds")
                when (parser.name ?: return) {
                    "Companion" -> {
                        vastParser.parseChild(CompanionParser::class.java, nextRoute).getCompanion()
                            ?.let {
                                if (companionAds.companionList == null) {
                                    // The list is created lazily, so it stays null when no
                                    // Companion child yields a companion.
                                    companionAds.companionList = ArrayList()
                                }
                                companionAds.companionList?.add(it)
                            }
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "CompanionAds" -> {
                        if (route.contains("InLine")) {
                            // Only inside an InLine route is an element with no accepted companion
                            // rejected; under other routes a null or empty list is kept as is.
                            if (companionAds.companionList.isNullOrEmpty()) {
                                valid = false
                            }
                        }
                        companionAds.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {
                /* Ignore other events */
            }
        }
    }

    fun getCompanionAds(): CompanionAds? {
        return if (valid) companionAds else null
    }

    companion object
}
