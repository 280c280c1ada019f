/*
 * Wraps a parsed RSS article with its station feature and feed, and classifies it for display:
 * getNewsType checks for a media group first, then the MIME type of the service's low-quality
 * stream, and gallery entries can be looked up by id.
 */
package com.renvolia.templateapp.core.news

import com.renvolia.templateapp.core.startup.Startup
import rss.NewsArticle
import rss.NewsFeatureItem
import app.player2.Service2

open class NewsItem (val item: NewsArticle,
                val feature: Startup.Station.Feature,
                val feed: Startup.Station.Feed) : Service2() {

    var guid: String? = null
    var publishDate: String? = null
    var publishDateMs: Long = 0

    /**
     * Returns the first media-group entry whose id matches; null when the id is null, the article
     * has no media group, or no entry matches.
     */
    fun getMediaGroupItemForId(mediaGroupItemId: String?) : NewsFeatureItem? {
        if (mediaGroupItemId == null) return null
        val group = item.mediaGroup
        if (group != null) {
            return group.items?.firstOrNull {
                it.id == mediaGroupItemId
            }
        }
        return null
    }

    private val mimeType : String? get() = (getSourceForService() as? Source)?.lqStream?.getMimeType()
    private val isAudio: Boolean get() = mimeType?.contains("audio") ?: false
    private val isGallery : Boolean get() = item.mediaGroup != null
    private val isVideo : Boolean get() = mimeType?.contains("video") ?: false
    private val isYouTubeVideo : Boolean get() = mimeType?.contains("video/youtube") ?: false

    enum class NewsType { TEXT, AUDIO, VIDEO, YOUTUBE, GALLERY }

    /**
     * Order matters: a gallery wins regardless of stream, and YOUTUBE is tested before VIDEO
     * because "video/youtube" also contains "video".
     */
    fun getNewsType() : NewsType
                             = when {
                                    isGallery -> NewsType.GALLERY
                                    isYouTubeVideo -> NewsType.YOUTUBE
                                    isVideo -> NewsType.VIDEO
                                    isAudio -> NewsType.AUDIO
                                    else -> NewsType.TEXT
                                 }

    fun shouldOpenInExternalBrowser(): Boolean {
        return feature.openLinksInExternalBrowser
    }

}
