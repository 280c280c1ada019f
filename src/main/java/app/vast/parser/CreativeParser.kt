/*
 * Builds one Creative as VastParser walks its element. Attributes are read at the start tag, and
 * for each child tag a dedicated parser runs through parseChild and its result is stored. The
 * NonLinear, UniversalAdId and CreativeExtension lists are created on their first child and
 * appended to after that. The route given to each child extends the caller's route with Creative,
 * plus NonLinearAds or CreativeExtensions where the XML nests through them.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Creative
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads a Creative: its Linear, NonLinear and CompanionAds parts, UniversalAdIds and
 * CreativeExtensions. It is valid when at least one of those parts parsed valid.
 */
internal class CreativeParser : VastElementHandler {

    private val creative = Creative()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                creative.id = parser.getAttributeValue(null, "id")
                creative.adId = parser.getAttributeValue(null, "adId")
                // A missing or non-numeric sequence becomes null instead of failing.
                creative.sequence = parser.getAttributeValue(null, "sequence")?.toIntOrNull()
                creative.apiFramework = parser.getAttributeValue(null, "apiFramework")
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val newRoute = VastParser.childRoute(route, "Creative")
                // A nameless tag ends this event, and child names not listed below are ignored.
                when (parser.name ?: return) {
                    "Linear" -> creative.linear = vastParser.parseChild(VastLinearParser::class.java, newRoute).getLinear()
                    "CompanionAds" -> creative.companionAds =
                        vastParser.parseChild(CompanionAdsParser::class.java, newRoute).getCompanionAds()
                    "NonLinear" -> vastParser.parseChild(NonLinearParser::class.java, VastParser.childRoute(newRoute, "NonLinearAds"))
                        .getNonLinear()?.let {
                            // Only non-null NonLinear results are added, so the list holds parsed
                            // entries only.
                            creative.nonLinearAds = (creative.nonLinearAds ?: mutableListOf()).also { list -> list.add(it) }
                        }
                    "UniversalAdId" -> creative.universalAdIds = (creative.universalAdIds ?: mutableListOf()).also {
                        // UniversalAdId results are added as returned, with no null check.
                        it.add(vastParser.parseChild(UniversalAdIdHandler::class.java, newRoute).getUniversalAdId())
                    }
                    "CreativeExtension" -> creative.creativeExtensions = (creative.creativeExtensions ?: mutableListOf()).also {
                        it.add(vastParser.parseChild(CreativeExtensionHandler::class.java, VastParser.childRoute(newRoute, "CreativeExtensions")).creativeExtension)
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "Creative") {
                    creative.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * UniversalAdIds and extensions alone do not make a creative valid, and an empty nonLinearAds
     * list counts as absent.
     */
    fun isValid(): Boolean =
        creative.linear != null || creative.companionAds != null || !creative.nonLinearAds.isNullOrEmpty()

    fun getCreative(): Creative = creative
}
