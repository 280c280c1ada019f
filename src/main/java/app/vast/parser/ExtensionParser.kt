/*
 * Builds one VastExtension from the Extension element's events. A depth counter rises at each
 * AdVerifications start and falls at its end. As a result, Verification is parsed only directly
 * inside them, and the extension's own text is kept only outside them. Position, AdContext and
 * CompanionZoneId are read as text wherever they appear.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.VastExtension
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

/**
 * Reads an Extension: its type, its AdVerifications, and the AdServer extension's Position,
 * AdContext and CompanionZoneId values (tag names matched ignoring case).
 */
class ExtensionParser : VastElementHandler {

    private val extension = VastExtension()
    private var startColumn: Int? = null
    /**
     * Zero means outside AdVerifications. For example, in Extension > AdVerifications >
     * Verification, the depth is 1 when Verification is seen, so it is parsed.
     */
    private var adVerificationsDepth = 0

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                extension.type = parser.getAttributeValue(null, "type")
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val name = parser.name ?: return
                when {
                    name == "AdVerifications" -> {
                        adVerificationsDepth++
                        if (extension.adVerifications == null) extension.adVerifications = mutableListOf()
                    }
                    name == "Verification" && adVerificationsDepth == 1 -> {
                        extension.adVerifications?.add(
                            vastParser.parseChild(
                                AdVerificationParser::class.java,
                                VastParser.childRoute(VastParser.childRoute(route, "Extension"), "AdVerifications")
                            ).getVerification()
                        )
                    }
                    name.equals("Position", true) -> extension.position = vastParser.readText()
                    name.equals("AdContext", true) -> extension.adContext = vastParser.readText()
                    name.equals("CompanionZoneId", true) -> extension.companionZoneId = vastParser.readText()
                }
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Text inside AdVerifications is skipped so it cannot overwrite the extension's
                // value.
                if (adVerificationsDepth == 0) extension.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    "AdVerifications" -> adVerificationsDepth--
                    "Extension" -> extension.xmlString =
                        VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
        }
    }

    fun getExtension(): VastExtension = extension
}
