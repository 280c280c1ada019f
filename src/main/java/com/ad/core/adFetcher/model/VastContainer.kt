/*
 * Parses VAST XML into a VastContainer through a builder that walks the document by pull-parser
 * events. After it finds the root element, it handles only the root's direct children. Each Ad
 * goes to AdParser and is either kept in document order or marks the document invalid. Each
 * Error's text is appended to errors. A missing document, a root that is not VAST, an early end of
 * document or any exception gives null, never a partial container.
 */
package com.ad.core.adFetcher.model

import app.vast.parser.AdParser
import app.vast.parser.CreativeExtensionHandler
import vast.VastParser
import org.xmlpull.v1.XmlPullParser

/**
 * A parsed VAST document: its version, its valid ads in document order and its Error URLs.
 * Ads that fail the VAST rules are dropped while parsing.
 */
data class VastContainer @JvmOverloads constructor(
    var version: String? = null,
    var ads: MutableList<Ad> = ArrayList(),
    var errors: MutableList<String>? = null,

    override var xmlString: String? = null
) : VastDataClassInterface {

    class Builder {
        private var xml: String? = null
        private var acceptInvalidPayload = false
        private var isWrapper = false

        fun vastXMLContentString(xml: String) = apply { this.xml = xml }

        /** Keep the document even when some of its ads were dropped as invalid. */
        fun acceptInvalidPayload(accept: Boolean) = apply { acceptInvalidPayload = accept }

        /** The document answers a Wrapper's VASTAdTagURI: InLine requirements are waived. */
        fun isWrapper(wrapper: Boolean) = apply { isWrapper = wrapper }

        /**
         * Null when there is no XML, it is not a VAST document or it doesn't parse; also when an
         * ad was dropped as invalid, unless invalid payloads are accepted.
         */
        fun build(): VastContainer? {
            val text = xml ?: return null
            return try {
                val vastParser = VastParser(text, isWrapper)
                CreativeExtensionHandler.parseExtensions(vastParser.xml)
                val parser = vastParser.parser
                // Advances to the first start tag. A document that ends before any element returns
                // null here.
                while (parser.eventType != XmlPullParser.START_TAG) {
                    if (parser.next() == XmlPullParser.END_DOCUMENT) return null
                }
                if (parser.name != "VAST") return null
                val container = VastContainer(version = parser.getAttributeValue(null, "version"))
                var invalid = false
                while (true) {
                    val event = parser.next()
                    // The root's end tag is at depth 1 and ends the loop. Only depth-2 start tags
                    // are handled, so elements nested inside an Ad never reach the when below.
                    if (event == XmlPullParser.END_TAG && parser.depth == 1) break
                    if (event == XmlPullParser.END_DOCUMENT) return null
                    if (event != XmlPullParser.START_TAG || parser.depth != 2) continue
                    when (parser.name) {
                        "Ad" -> {
                            val ad = vastParser.parseChild(AdParser::class.java, "VAST").getAd()
                            // A null ad marks the document invalid, but parsing goes on, so valid
                            // ads later in the document are still collected.
                            if (ad != null) container.ads.add(ad) else invalid = true
                        }
                        "Error" -> vastParser.readText()?.let {
                            // The list is created on the first Error, so errors stays null when
                            // the document has none.
                            container.errors = (container.errors ?: mutableListOf()).also { list -> list.add(it) }
                        }
                    }
                }
                container.xmlString = vastParser.xml
                // Example: with two Ads where the second parses to null, the result holds one ad
                // when acceptInvalidPayload is true and is null otherwise.
                if (invalid && !acceptInvalidPayload) null else container
            } catch (e: Exception) {
                null
            }
        }
    }
}
