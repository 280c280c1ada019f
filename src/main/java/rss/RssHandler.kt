/*
 * Parses RSS items as a stream, keeping one article under construction and one text buffer.
 * startElement clears the buffer, opens a new article at <item> and fills the attribute-borne
 * fields of the open article; characters gathers text; endElement copies the trimmed text into the
 * matching field and, at </item>, detaches the article before handing it on. Elements outside any
 * item, such as the channel's own title, are ignored, because both callbacks return early while no
 * article is open.
 */
package rss

import app.log.logException
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * SAX handler for RSS 2.0 feeds with the media and itunes extensions: reads each <item> into a
 * NewsArticle and hands it to onNewRSSItemCreated at its closing tag. Tags are matched by their
 * prefixed (qualified) names, as a parser that is not namespace aware reports them.
 */
abstract class RssHandler : DefaultHandler() {

    private var item: NewsArticle? = null
    /**
     * Cleared at every start tag, so it holds an element's text, joined across any number of
     * characters calls, or for an element with children the text after its last child opened.
     */
    private val buffer = StringBuilder()

    abstract fun onNewRSSItemCreated(item: NewsArticle)

    override fun characters(ch: CharArray, start: Int, length: Int) {
        buffer.append(ch, start, length)
    }

    override fun startElement(uri: String, localName: String, qName: String, atts: Attributes) {
        buffer.setLength(0)
        // A namespace-aware parser may report an empty qName, so the local name stands in; then
        // prefixed names such as "media:content" never match.
        val name = qName.ifEmpty { localName }
        if (name == ITEM) {
            item = NewsArticle()
            return
        }
        val article = item ?: return
        when (name) {
            ENCLOSURE -> {
                article.enclosureUrl = atts.getValue("url")
                article.enclosureType = atts.getValue("type")
            }
            MEDIA_THUMBNAIL -> if (article.thumbnailUrl == null) article.thumbnailUrl = atts.getValue("url")
            ITUNES_IMAGE -> article.imageUrl = atts.getValue("href")
            // A second media:group in one item replaces the first with a fresh, empty list.
            MEDIA_GROUP -> article.mediaGroup = NewsArticle.MediaGroup().apply { items = ArrayList() }
            MEDIA_CONTENT -> {
                val url = atts.getValue("url")
                val group = article.mediaGroup
                if (group != null) {
                    // Ids are list positions as text: the first entry gets "0", the second "1".
                    val items = group.items ?: ArrayList<NewsFeatureItem>().also { group.items = it }
                    items.add(NewsFeatureItem("${items.size}", url, atts.getValue("type"), atts.getValue("medium")))
                } else if (article.imageUrl == null && (atts.getValue("medium") == "image" || atts.getValue("type")?.startsWith("image") == true)) {
                    article.imageUrl = url
                }
            }
        }
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        val article = item ?: return
        val text = buffer.toString().trim()
        when (qName.ifEmpty { localName }) {
            TITLE -> article.title = text
            LINK -> article.link = text
            DESCRIPTION -> article.description = text
            CONTENT_ENCODED -> article.content = text
            PUB_DATE -> article.pubDate = text
            GUID -> article.guid = text
            ITUNES_DURATION -> article.duration = durationSecs(text)
            ITEM -> {
                // Cleared before the callback, so tags after </item> cannot change the article
                // that was handed over.
                item = null
                onNewRSSItemCreated(article)
            }
        }
    }

    /** Reads "s", "m:s" or "h:m:s"; null when unreadable. */
    private fun durationSecs(text: String): Int? = try {
        // Each colon-separated part multiplies the total so far by 60 and adds itself: "1:02:03"
        // folds 0, 1, 62, 3723 seconds. Empty text or an empty part throws, giving null.
        text.split(':').fold(0) { secs, part -> secs * 60 + part.trim().toInt() }
    } catch (e: NumberFormatException) {
        logException(this, e, "Could not parse duration")
        null
    }

    companion object {
        private const val ITEM = "item"
        private const val TITLE = "title"
        private const val LINK = "link"
        private const val DESCRIPTION = "description"
        private const val CONTENT_ENCODED = "content:encoded"
        private const val PUB_DATE = "pubDate"
        private const val GUID = "guid"
        private const val ENCLOSURE = "enclosure"
        private const val MEDIA_THUMBNAIL = "media:thumbnail"
        private const val MEDIA_CONTENT = "media:content"
        private const val MEDIA_GROUP = "media:group"
        private const val ITUNES_IMAGE = "itunes:image"
        private const val ITUNES_DURATION = "itunes:duration"
    }
}

/** The news feed's name for the same handler. */
typealias RssItemHandler = RssHandler
