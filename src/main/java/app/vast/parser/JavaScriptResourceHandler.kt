/*
 * Fills one JavaScriptResource from parser events. The start tag gives apiFramework and
 * browserOptional, and text gives the trimmed script value. The closing JavaScriptResource tag
 * stores the element's XML, using the column saved at the start tag.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.JavaScriptResource
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class JavaScriptResourceHandler : VastElementHandler {
    val javaScriptResource: JavaScriptResource = JavaScriptResource()
    private var startColumn: Int? = null
    override fun parse(
        vastParser: VastParser,
        vastParserEvent: VastParserEvent,
        route: String
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // apiFramework is null when the attribute is absent. browserOptional is set only
                // for the exact strings true or false. Any other value, such as TRUE or a missing
                // attribute, leaves it as it was.
                javaScriptResource.apiFramework = parser.getAttributeValue(null, "apiFramework")

                // Parse boolean attribute
                when (parser.getAttributeValue(null, "browserOptional")) {
                    "true" -> javaScriptResource.browserOptional = true
                    "false" -> javaScriptResource.browserOptional = false
                }
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                javaScriptResource.value = parser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (parser.name == "JavaScriptResource") {
                        javaScriptResource.xmlString =
                            VastElementHandler.extractXml(
                                vastParser.xml, startColumn, parser.columnNumber
                            )

                }
            }
            else -> {}
        }
    }
}
