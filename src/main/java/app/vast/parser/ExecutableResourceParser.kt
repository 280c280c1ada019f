/*
 * Collects an ExecutableResource from its apiFramework and type attributes, its trimmed text body
 * and, on the closing ExecutableResource tag, the XML slice between the recorded start column and
 * the end column. The single instance is created with the parser and returned as is, so absent
 * attributes stay null.
 */
package app.vast.parser

import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent
import com.ad.core.adFetcher.model.ExecutableResource

/**
 * VAST XML PARSER for [ExecutableResource]
 * Parses following object :- Example
 * ```
 * <ExecutableResource apiFramework="OMID" type="javascript">
 * <![CDATA[
 *     OMID:javascript:com.some.url
 * ]]>
 * </ExecutableResource>
 *
 * ```
 * */
internal class ExecutableResourceParser : VastElementHandler {

    private val executableResource = ExecutableResource()
    private var startColumn: Int? = null

    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val xmlPullParser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                // Saved so the end event can cut this element's XML out of vastParser.xml.
                startColumn = xmlPullParser.columnNumber
                executableResource.apiFramework = xmlPullParser.getAttributeValue(null, "apiFramework")
                executableResource.type = xmlPullParser.getAttributeValue(null, "type")
            }
            VastParserEvent.TEXT_TAG_EVENT -> {
                // Trimming strips the blank lines and indentation around the body, as in the CDATA
                // example above.
                executableResource.value = xmlPullParser.text.trim()
            }
            VastParserEvent.END_TAG_EVENT -> {
                if (xmlPullParser.name == "ExecutableResource") {
                    executableResource.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, xmlPullParser.columnNumber)
                }
            }
            else -> {}
        }
    }

    fun getExecutableResource(): ExecutableResource {
        return executableResource
    }
}
