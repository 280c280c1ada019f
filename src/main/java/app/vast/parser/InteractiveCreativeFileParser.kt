/*
 * Fills one InteractiveCreativeFile from its element. The start tag supplies the type,
 * apiFramework and variableDuration attributes and the start column, the text event supplies the
 * trimmed text, and the closing tag adds the raw XML. getInteractiveCreativeFile returns the
 * model.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.InteractiveCreativeFile
import com.ad.core.utils.common.extension.toBooleanPermissive
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class InteractiveCreativeFileParser : VastElementHandler {

    companion object Default

    private val interactiveCreativeFile = InteractiveCreativeFile()
    private var startColumn: Int? = null


    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                interactiveCreativeFile.type = parser.getAttributeValue(null, "type")
                interactiveCreativeFile.apiFramework = parser.getAttributeValue(null, "apiFramework")
                // variableDuration is assigned only when the attribute is present, so an absent
                // attribute leaves the model's existing value untouched.
                parser.getAttributeValue(null, "variableDuration")?.let {
                    interactiveCreativeFile.variableDuration = it.toBooleanPermissive()
                }
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed text becomes the value; a later text event for the same element would
                // overwrite it.
                interactiveCreativeFile.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "InteractiveCreativeFile" -> {
                        interactiveCreativeFile.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {/* NO - OP */
            }
        }
    }

    fun getInteractiveCreativeFile(): InteractiveCreativeFile = interactiveCreativeFile
}
