package com.renvolia.templateapp.core.news

import com.renvolia.framework.feed.Feed
import com.renvolia.templateapp.core.startup.Startup
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import org.xml.sax.InputSource
import javax.xml.parsers.SAXParserFactory

/**
 * Feed for news items parsed from an RSS document
 */
class NewsFeed(
    val station: Startup.Station,
    val feature: Startup.Station.Feature,
    val feed: Startup.Station.Feed,
    feedConfig: FeedConfig
) : Feed<List<NewsItem>>(feedConfig) {

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: HandlerResult<List<NewsItem>>
    ) = handlerResult.apply {

        // A fresh list for each parse, so results never mix between refreshes.
        val newsItems = arrayListOf<NewsItem>()

        // Read the raw result from stream and parse into output items
        val parserFactory = SAXParserFactory.newInstance()
        val parser = parserFactory.newSAXParser()
        val xr = parser.xmlReader

        // Do not resolve external entities from the downloaded document
        xr.setFeature("http://xml.org/sax/features/external-general-entities", false)
        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false)

        val handler = ContentHandler(items = newsItems, feature = feature, feed = feed)
        xr.contentHandler = handler
        // Parsing is synchronous, and the handler adds each article to newsItems as it is read.
        xr.parse(InputSource(providerResult.stream))

        // The list holds the articles in reverse document order, because the handler inserts each
        // at the head.
        data = handler.getItems()

    }

}
