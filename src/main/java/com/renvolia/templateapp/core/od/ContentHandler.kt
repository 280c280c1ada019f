/*
 * Turns each RSS article reported by the RssHandler base class into an ODItem with a playable
 * source, display text, image, duration and dates, collecting them into the list passed in by the
 * caller.
 */
package com.renvolia.templateapp.core.od

import com.renvolia.templateapp.core.startup.Startup
import rss.NewsArticle
import rss.RssHandler
import app.player2.Service2
import app.core.internal.StationManager
import app.extensions.htmlToText
import app.extensions.md5
import app.datetime.parseDate

internal class ContentHandler (private val items: ArrayList<ODItem>,
                               private val feed: Startup.Station.Feed,
                               private val feature: Startup.Station.Feature)
    : RssHandler() {

    /**
     * Returns a copy, so later parsing does not change a list already handed out.
     */
    fun getItems(): List<ODItem> { return items.toList() }

    override fun onNewRSSItemCreated(item: NewsArticle) {
        // Only an IMA pre-roll advert is attached to the streams
        val advert = feature.getAdvertByType(Startup.AdvertType.AUDIO_PREROLL)?.takeIf { it.source == Startup.AdvertSource.IMA }
        with(ODItem(feed, feature)) {
            addSource(Service2.OfflineSource(StationManager.createMediaAd(item.enclosureUrl, item.enclosureType, true, advert),
                             StationManager.createMediaAd(item.enclosureUrl, item.enclosureType, true, advert)))

            // Fall back to a hash of the link, then of title and publish date
            theId = item.guid ?: item.link?.md5() ?: "${item.title}${item.pubDate}".md5()
            theTitle = item.title?.htmlToText()
            theDescription = item.description?.htmlToText()

            theImageUrl = item.imageUrl
                ?: item.thumbnailUrl
                ?: this@ContentHandler.feed.thumbnailImageUrl
                ?: this@ContentHandler.feature.defaultImageUrl
            // Duration arrives in seconds and is stored in milliseconds, e.g. 90 becomes 90000; -1
            // marks an unknown duration.
            theDuration = if (item.duration != null) (item.duration!!.toLong() * 1000) else -1L
            guid = item.guid
            publishDate = item.pubDate
            publishDateMs = item.pubDate?.parseDate()?.time ?: 0
            this.feed = this@ContentHandler.feed
            rssItem = item
            // Inserting at index 0 reverses document order, so a feed listing A, B, C yields C, B,
            // A.
            items.add(0, this)
        }
    }

}
