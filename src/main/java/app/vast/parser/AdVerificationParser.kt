/*
 * Builds one Verification model from a Verification element as a VastParser feeds it events. The
 * start tag records the tag's column and the vendor attribute. Nested tags are either passed to
 * child handlers through parseChild or read as text. The end tag stores the element's raw XML.
 * Tracking children are collected only while exactly one TrackingEvents wrapper is open, and
 * trackingDepth counts those wrappers up and down. The caller reads the result with
 * getVerification after the end tag.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Verification
import vast.VastElementHandler
import vast.VastParser
import vast.VastParserEvent

class AdVerificationParser : VastElementHandler {

    companion object  Default

    private val verification = Verification()
    /**
     * Column of the start tag, kept so the closing tag can cut out the element's raw XML; it is
     * null until the start event arrives.
     */
    private var startColumn: Int? = null
    /**
     * Number of open TrackingEvents tags. A Tracking tag is parsed only when this equals 1, so one
     * nested a level deeper is skipped.
     */
    var trackingDepth = 0


    override fun parse(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                parser.getAttributeValue(null, "vendor")?.let {
                    verification.vendor = it
                }
            }
            VastParserEvent.NEXT_TAG_EVENT -> {
                val adVerificationRoute = VastParser.childRoute(route, "Verification")
                // A tag without a name makes parse return at once, so the event is ignored.
                when (parser.name ?: return) {
                    "JavaScriptResource" -> {
                        vastParser.parseChild(JavaScriptResourceHandler::class.java, adVerificationRoute).javaScriptResource?.let {
                            verification.javaScriptResources = (verification.javaScriptResources ?: mutableListOf()).also { list ->
                                list.add(it)
                            }
                        }
                    }
                    "Tracking" -> {
                        if (trackingDepth == 1) {
                            vastParser.parseChild(TrackingVerificationParser::class.java, VastParser.childRoute(adVerificationRoute, "TrackingEvents")).getTrackingVerification()?.let {
                                // The list exists only after a TrackingEvents tag was seen, so a
                                // Tracking tag outside one adds nothing through the safe call.
                                verification.trackingEvents?.add(it)
                            }
                        }
                    }
                    "ExecutableResource" -> {
                        vastParser.parseChild(ExecutableResourceParser::class.java, adVerificationRoute).getExecutableResource()?.let {
                            verification.executableResources = (verification.executableResources ?: mutableListOf()).also { list ->
                                list.add(it)
                            }
                        }
                    }
                    "VerificationParameters" -> {
                        // A missing text read is stored as an empty string, and a second
                        // VerificationParameters tag replaces the first.
                        verification.verificationParameters = vastParser.readText() ?: ""
                    }
                    "TrackingEvents" -> {
                        trackingDepth++
                        if (verification.trackingEvents == null) verification.trackingEvents = mutableListOf()
                    }
                }
            }
            VastParserEvent.END_TAG_EVENT -> {
                when (parser.name ?: return) {
                    "TrackingEvents" -> trackingDepth--
                    "Verification" -> {
                        verification.xmlString = VastElementHandler.extractXml(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {/* NO - OP */}
        }
    }

    fun getVerification(): Verification = verification
}
