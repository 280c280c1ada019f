/*
 * Fills one Mezzanine from parser events. The start tag supplies its attributes and text supplies
 * the trimmed value. The closing Mezzanine tag stores the element's XML, taken through extractXml
 * from the saved start column.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Mezzanine
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class MezzanineHandler : VastElementHandler {
    val mezzanine: Mezzanine = Mezzanine()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // Parse attributes
                parser.getAttributeValue(null, "delivery")?.let { mezzanine.delivery = it }
                // Like delivery, type is assigned only when the attribute is present, so its
                // default survives otherwise.
                parser.getAttributeValue(null, "type")?.let { mezzanine.type = it }
                // Numbers go through toIntOrNull: width="640" gives 640, while width="640px" or an
                // empty value gives null and overwrites any default.
                parser.getAttributeValue(null, "width")?.let { mezzanine.width = it.toIntOrNull() }
                parser.getAttributeValue(null, "height")?.let { mezzanine.height = it.toIntOrNull() }
                // codec, id and mediaType are assigned unconditionally, so a missing attribute
                // sets them to null.
                mezzanine.codec = parser.getAttributeValue(null, "codec")
                mezzanine.id = parser.getAttributeValue(null, "id")
                parser.getAttributeValue(null, "fileSize")?.let { mezzanine.fileSize = it.toIntOrNull() }
                mezzanine.mediaType = parser.getAttributeValue(null, "mediaType")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Direct text content
                mezzanine.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "Mezzanine") {
                    mezzanine.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
