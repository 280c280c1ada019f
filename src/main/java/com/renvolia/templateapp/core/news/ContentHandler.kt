package com.renvolia.templateapp.core.news

import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.StationManager
import date.toDate
import app.extensions.htmlToText
import app.extensions.md5
import rss.NewsArticle
import rss.RssItemHandler
import source.ItemSource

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
        val newsItem = NewsItem(newsArticle = item, feature = feature, feed = feed)

        // Add sources to item

        val hqRequest = StationManager.createMediaRequest(item.enclosureUrl, item.enclosureType, true)
        val lowRequest = StationManager.createMediaRequest(item.enclosureUrl, item.enclosureType, true)
        newsItem.addSource(ItemSource.OfflineSource(hq = hqRequest, low = lowRequest))

        // Setup item

        newsItem.setTheId(theId = item.guid ?: item.link?.md5() ?: (item.title + item.pubDate).md5())

        newsItem.setTheTitle(theTitle = item.title?.htmlToText())
        newsItem.setTheDescription(theDescription = item.description?.htmlToText())

        newsItem.setTheImageUrl(theImageUrl = item.imageUrl ?: item.thumbnailUrl ?: feed.thumbnailImageUrl)

        // Duration is given in seconds, stored in milliseconds
        newsItem.setTheDuration(theDuration = item.duration?.let { it.toLong() * 1000 })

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
