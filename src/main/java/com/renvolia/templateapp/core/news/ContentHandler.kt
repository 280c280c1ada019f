package com.renvolia.templateapp.core.news

import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.StationManager
import app.datetime.parseDate as toDate
import app.extensions.htmlToText
import app.extensions.md5
import rss.NewsArticle
import rss.RssItemHandler
import app.player2.Service2

/**
 * RSS item handler that turns each parsed article into a NewsItem for NewsFeed
 */
class ContentHandler(
    private val items: ArrayList<NewsItem>,
    private val feature: Startup.Station.Feature,
    private val feed: Startup.Station.Feed,
) : RssItemHandler() {

    /**
     * Returns a copy, so callers cannot change the backing list.
     */
    fun getItems(): List<NewsItem> = items.toList()

    override fun onNewRSSItemCreated(item: NewsArticle) {

        // Create NewsItem for item (news article)
        val newsItem = NewsItem(item = item, feature = feature, feed = feed)

        // Add sources to item

        val hqRequest = StationManager.createMediaRequest(item.enclosureUrl, item.enclosureType, true)
        val lowRequest = StationManager.createMediaRequest(item.enclosureUrl, item.enclosureType, true)
        newsItem.addSource(Service2.OfflineSource(hqRequest, lowRequest))

        // Setup item

        newsItem.theId = (item.guid ?: item.link?.md5() ?: (item.title + item.pubDate).md5())

        newsItem.theTitle = (item.title?.htmlToText())
        newsItem.theDescription = (item.description?.htmlToText())

        newsItem.theImageUrl = (item.imageUrl ?: item.thumbnailUrl ?: feed.thumbnailImageUrl)

        // Duration is given in seconds, stored in milliseconds
        newsItem.theDuration = (item.duration?.let { it.toLong() * 1000 })

        newsItem.guid = item.guid
        newsItem.publishDate = item.pubDate
        // Items with no publish date get 0, which sorts them as oldest by this field.
        newsItem.publishDateMs = item.pubDate?.toDate()?.time ?: 0L

        // Handle item

        val index = 0
        // Each new article is inserted at the head, so the list ends up in reverse document order.
        items.add(index, newsItem)
    }

}
