/*
 * Parses an on-demand RSS feed stream into a list of ODItems: a SAX reader is configured, given a
 * ContentHandler that fills a shared list, and run over the provider's stream, and the collected
 * items become the handler result's data.
 */
package com.renvolia.templateapp.core.od

import com.renvolia.framework.feed.Feed
import com.renvolia.templateapp.core.startup.Startup
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import java.io.IOException
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.InputSource
import org.xml.sax.SAXException

class ODFeed(val station: Startup.Station,
                      val feature: Startup.Station.Feature,
                      val feed: Startup.Station.Feed,
                      feedConfig: FeedConfig)
    : Feed<List<ODItem>>(feedConfig) {

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    override fun onParseData(providerResult: ProviderResult,
                             handlerResult: HandlerResult<List<ODItem>>): HandlerResult<List<ODItem>> {
        // Filled by the ContentHandler while parsing; it is read back only through getItems after
        // parse returns.
        val items = ArrayList<ODItem>()
        val factory = SAXParserFactory.newInstance()
        val saxParser = factory.newSAXParser()
        val xmlReader = saxParser.xmlReader
        // Block external entity resolution where the parser supports it
        try {
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false)
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: SAXException) {
            // The parser does not recognise these features
        }
        val rssHandler = ContentHandler(items, feed, feature)
        xmlReader.contentHandler = rssHandler
        // Parse runs synchronously, so all items are collected before the next line; IO and SAX
        // errors propagate to the caller as declared.
        xmlReader.parse(InputSource(providerResult.stream))
        handlerResult.data = rssHandler.getItems()
        return handlerResult
    }

}
