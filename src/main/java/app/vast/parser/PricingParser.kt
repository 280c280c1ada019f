/*
 * Fills one Pricing model from a Pricing element. The start tag supplies the model and currency
 * attributes and the start column, the text supplies the price as a Double, and the closing tag
 * adds the raw XML.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Pricing
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class PricingParser : VastElementHandler {

    companion object  Default

    private val pricing = Pricing()
    private var startColumn: Int? = null


    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                pricing.model = parser.getAttributeValue(null, "model")
                val currency = parser.getAttributeValue(null, "currency")
                pricing.currency = currency
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Text that does not parse as a number gives null, so " 2.50 " becomes 2.5 but
                // "2,50" becomes null.
                pricing.value = parser.text.trim().toDoubleOrNull()
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "Pricing" -> {
                        pricing.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {/* NO - OP */
            }
        }
    }

    fun getPricing(): Pricing = pricing
}
