/*
 * Fills a CreativeExtension from parser events. The start tag gives its type and other attributes.
 * Its inner content comes from a list that the companion builds beforehand by running a regex over
 * the raw XML. The list and its cursor live in the companion, so every handler instance shares
 * them. parseExtensions must therefore run on the document first, and each closing
 * CreativeExtension tag then takes the next stored value in document order.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.CreativeExtension
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class CreativeExtensionHandler : VastElementHandler {
    val creativeExtension = CreativeExtension()

    private var startColumn: Int? = null

    override fun parse(
        vastParser: VastParser,
        vastParserEvent: VastParserEvent,
        route: String
    ) {

        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                // Only the CreativeExtension tag itself records the column and reads attributes.
                if (parser.name == "CreativeExtension") {
                    startColumn = parser.columnNumber
                    for (i in 0 until parser.getAttributeCount()) {
                        if (parser.getAttributeName(i) == "type") {
                            creativeExtension.type = parser.getAttributeValue(i)
                        } else {
                            // Every attribute other than type is kept in the attributes map under
                            // its own name.
                            creativeExtension.attributes[parser.getAttributeName(i)] =
                                parser.getAttributeValue(i)
                        }
                    }
                }
            }

            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "CreativeExtension") {
                    // When closing tags outnumber the regex matches, the bound check leaves value
                    // at its default instead of reading past the list.
                    if (extensionIndex < extensionValues.size) {
                        creativeExtension.value = extensionValues.get(extensionIndex)
                        extensionIndex++
                    }
                        creativeExtension.xmlString =
                            VastElementHandler.extractXml(
                                vastParser.xml, startColumn, parser.columnNumber
                            )
                }
            }

            else -> {}
        }
    }

    companion object {
        private val creativeExtensionRegex: Regex =
            "<\\s*CreativeExtension(\\s[^>]*)?>((?!</\\s*CreativeExtension\\s*>).)*</\\s*CreativeExtension\\s*>".toRegex()

        // Index of the next stored value to hand to a closing CreativeExtension tag
        private var extensionIndex = 0
        private val extensionValues = mutableListOf<String>()

        /**
         * Parses and stores all CreativeExtension values from the given XML string.
         */
        fun parseExtensions(xml: String) {
            // Clearing the list and resetting the cursor makes each call start fresh, so a call
            // made partway through parsing restarts the sequence. Since `.` does not match line
            // breaks, only extensions written on one line are matched.
            extensionValues.clear()
            extensionIndex = 0
            for (matchResult in creativeExtensionRegex.findAll(xml)) {
                // Extract just the inner value (between the first > and the last <)
                val fullMatch = matchResult.value
                // For `<CreativeExtension type="a">xyz</CreativeExtension>`, start falls just past
                // the first '>' and end is the '<' of the closing tag, which gives xyz.
                val start = fullMatch.indexOf('>') + 1
                val end = fullMatch.lastIndexOf('<').coerceAtLeast(0)
                extensionValues.add(fullMatch.substring(start, end))
            }
        }
    }
}
