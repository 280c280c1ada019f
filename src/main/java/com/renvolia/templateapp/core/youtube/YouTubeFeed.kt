package com.renvolia.templateapp.core.youtube

import com.renvolia.framework.feed.Feed
import com.renvolia.templateapp.core.startup.Startup
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import org.xml.sax.InputSource
import javax.xml.parsers.SAXParserFactory

class YouTubeFeed(val station: Startup.Station, val feature: Startup.Station.Feature, val feed: Startup.Station.Feed, feedConfig: FeedConfig) : Feed<List<YouTubeItem>>(feedConfig) {

    @Suppress("NAME_SHADOWING")
    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<List<YouTubeItem>>): HandlerResult<List<YouTubeItem>> {

        val items = arrayListOf<YouTubeItem>()

        val factory = SAXParserFactory.newInstance()
        // The handler matches entries by local name and their tags by prefixed name: both are filled in
        // only by a namespace aware parser.
        factory.isNamespaceAware = true
        // Keep external entities out of the parse where the parser allows it
        try {
            // setFeature throws for features the parser does not support. The exception is ignored
            // and parsing continues with the parser's defaults.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        }
        catch (e: Exception) {
            // not supported by this parser
        }
        val saxParser = factory.newSAXParser()
        val reader = saxParser.xmlReader
        val handler = ContentHandler(items, feed, feature)
        reader.contentHandler = handler
        // Parse and IO exceptions are not caught here and propagate out of onParseData.
        reader.parse(InputSource(providerResult.stream))

        // This is the same list instance as items, filled by the handler during parse.
        handlerResult.data = handler.items

        return handlerResult

    }

}
