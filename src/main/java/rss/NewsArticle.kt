/*
 * Holds one feed item's raw fields as the parser sets them, all nullable and mutable, and derives
 * read-only views from them: an id that prefers guid over link, a Date parsed from pubDate, a body
 * that prefers content over description, and a video url only for video enclosures. The class, its
 * nested MediaGroup and NewsFeatureItem are all Serializable, so an article serializes together
 * with its gallery.
 */
package rss

import app.datetime.parseDate
import java.io.Serializable
import java.util.Date

/**
 * One RSS <item> as RssHandler reads it. The news and on-demand feeds turn it into their items;
 * the news screens read it through NewsItem.item.
 */
class NewsArticle : Serializable {
    var guid: String? = null
    var title: String? = null
    var link: String? = null
    var description: String? = null
    /** content:encoded, the full article html; absent in most feeds. */
    var content: String? = null
    var pubDate: String? = null
    var enclosureUrl: String? = null
    var enclosureType: String? = null
    var imageUrl: String? = null
    var thumbnailUrl: String? = null
    /** itunes:duration, in seconds. */
    var duration: Int? = null
    /** media:group, the article's gallery. */
    var mediaGroup: MediaGroup? = null

    /**
     * An item with neither guid nor link has a null id.
     */
    val id: String? get() = guid ?: link
    val url: String? get() = link
    val publishedDate: String? get() = pubDate
    /**
     * Parsed again on every read rather than stored. A type of "video/mp4" lets videoUrl through,
     * while "audio/mpeg" or a missing type gives null even when a url is present.
     */
    val date: Date? get() = pubDate?.parseDate()
    /** The article body: its full content, else its description. */
    val body: String? get() = content ?: description
    val gallery: MediaGroup? get() = mediaGroup
    /** The enclosure url when the enclosure is a video. */
    val videoUrl: String? get() = enclosureUrl?.takeIf { enclosureType?.startsWith("video") == true }

    /** The enclosure's media url. */
    fun getMediaUrl(): String? = enclosureUrl

    /** Publication time in ms; 0 when the date is missing or unreadable, so such items sort last. */
    fun publishedAt(): Long = date?.time ?: 0L

    class MediaGroup : Serializable {
        /**
         * Null until the parser meets a media:group, which RssHandler starts as an empty list.
         */
        var items: MutableList<NewsFeatureItem>? = null
        /** The item the gallery opens on: the first. */
        val selectedItem: NewsFeatureItem? get() = items?.firstOrNull()
    }
}
