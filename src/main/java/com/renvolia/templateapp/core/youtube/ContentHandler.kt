/*
 * Feeds each parsed video entry into the caller's items list, wrapped with the feed and feature.
 */
package com.renvolia.templateapp.core.youtube

import com.renvolia.templateapp.core.startup.Startup
import youtube3.VideoEntry
import youtube3.YouTubeFeedHandler

class ContentHandler(val items: ArrayList<YouTubeItem>, private val feed: Startup.Station.Feed, private val feature: Startup.Station.Feature) : YouTubeFeedHandler() {

    override fun onNewYouTubeItemCreated(item: VideoEntry) {
        // Inserting at index 0 leaves the list in reverse document order.
        items.add(0, YouTubeItem(item, feed, feature))
    }

}
