/*
 * The interface every VAST element handler implements, plus a helper that cuts an element's raw
 * XML out of the parsed text.
 */
package vast

/**
 * Parses one VAST element: [VastParser.parseChild] makes one per element and hands it the
 * element's events; [route] is the path of the element's parent, e.g. "VAST/Ad/InLine".
 */
interface VastElementHandler {

    fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String)

    companion object {
        /**
         * The element's XML out of the one-line document: from the '<' of its start tag, whose end
         * is just before [startColumn], to the end of its end tag, just before [endColumn]
         * (XmlPullParser columns, counted from 1). Null without a start column.
         */
        @JvmStatic
        fun extractXml(xml: String, startColumn: Int?, endColumn: Int): String? {
            // A start column below 2 leaves no index to search back from, and an end past the text
            // would make substring throw, so both return null.
            if (startColumn == null || startColumn < 2 || endColumn - 1 > xml.length) return null
            // Example: for "<A><B>x</B></A>", B's start tag ends at index 5, so startColumn is 7
            // and the search from index 5 finds '<' at 3; with endColumn 12, substring(3, 11)
            // gives "<B>x</B>".
            val start = xml.lastIndexOf('<', startColumn - 2)
            // The '<' found must lie before the end, or the range would be empty or reversed.
            if (start < 0 || start >= endColumn - 1) return null
            return xml.substring(start, endColumn - 1)
        }
    }
}
