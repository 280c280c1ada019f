/*
 * A SAX handler that turns a video feed into VideoEntry objects and passes each one to a subclass
 * through onNewYouTubeItemCreated. startElement clears the shared text buffer, then either starts
 * a new entry or copies attribute values into the current one: media URL, link href and thumbnail
 * sizes. characters collects the element text, and endElement copies the trimmed text into the
 * current entry's fields. When an entry element closes, the entry is handed off. The same item
 * stays current until the next entry element replaces it.
 */
package youtube3

import app.log.logException
import app.datetime.DateParser
import java.util.Date
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

abstract class YouTubeFeedHandler : DefaultHandler() {
    private var item: VideoEntry? = null
    /**
     * Holds the character data of the element being read. It is cleared at every start tag, so for
     * nested markup it holds only the text that follows the last opened tag.
     */
    private val buffer = StringBuffer()

    /**
     * SAX may deliver one element's text in several chunks, so this appends instead of replacing.
     */
    override fun characters(ch: CharArray, start: Int, length: Int) {
        buffer.append(ch, start, length)
    }

    /**
     * A null result makes endElement leave publishedTimeMillis at its previous value.
     */
    private fun getDate(pubDate: String): Date? {
        return DateParser.parse(pubDate)
    }

    private fun getDurationSecs(duration: String?): Long {
        var secs = 0L
        if (duration != null) {
            try {
                val splits = duration.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                when {
                    splits.size == 1 -> {
                        secs = splits[0].toLong()
                    }

                    splits.size == 2 -> {
                        secs = (splits[0].toLong() * 60) + splits[1].toLong()
                    }

                    else -> {
                        secs = (splits[0].toLong() * 60 * 60) + (splits[1].toLong() * 60) + splits[2].toLong()
                    }
                }
            } catch (nfe: NumberFormatException) {
                logException(this, nfe, "Could not parse duration")
            }
        }

        return secs
    }

    // Keeps the image with the largest pixel area seen so far.
    private fun handleImage(attributes: Attributes?, entry: VideoEntry) {
        if (attributes == null) {
            return
        }

        // Missing or unparsable sizes count as 0. If width fails after height parsed, area is 0.
        // Example: 120x90 gives 10800, and a later 480x360 thumbnail (172800) replaces it. Even
        // area 0 beats the initial -1, so the first thumbnail with a URL is kept when no sizes
        // exist.
        var height = 0L
        var width = 0L
        try {
            height = attributes.getValue(IMAGE_ATTR_HEIGHT)?.toLong() ?: 0
            width = attributes.getValue(IMAGE_ATTR_WIDTH)?.toLong() ?: 0
        } catch (nfe: NumberFormatException) {
            logException(this, nfe, "Could not obtain image height")
        }

        val area = height * width
        if (attributes.getValue(URL) != null && area > entry.imageArea) {
            entry.imageUrl = attributes.getValue(URL)
            entry.imageArea = area
        }
    }

    // Keeps the thumbnail with the largest pixel area seen so far.
    private fun handleThumbnailImage(attributes: Attributes?, entry: VideoEntry) {
        if (attributes == null) {
            return
        }

        // Same area rule as handleImage, but tracked separately in thumbnailArea.
        var height = 0L
        var width = 0L
        try {
            height = attributes.getValue(IMAGE_ATTR_HEIGHT)?.toLong() ?: 0
            width = attributes.getValue(IMAGE_ATTR_WIDTH)?.toLong() ?: 0
        } catch (nfe: NumberFormatException) {
            logException(this, nfe, "Could not obtain thumbnail height")
        }

        val area = height * width
        if (attributes.getValue(URL) != null && area > entry.thumbnailArea) {
            entry.thumbnailUrl = attributes.getValue(URL)
            entry.thumbnailArea = area
        }
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        // Runs only once an entry has started, with the entry as receiver, so the bare names below
        // are its properties.
        item?.run {
            when (qName) {

                // Trimming characters up to ' ' strips spaces, newlines and other control
                // characters from both ends.
                MEDIA_TITLE_TAG -> title = buffer.toString().trim { it <= ' ' }

                MEDIA_DESCRIPTION_TAG -> description = buffer.toString().trim { it <= ' ' }

                PUBLISHED_DATE_TAG -> {
                    val date = buffer.toString().trim { it <= ' ' }
                    getDate(date)?.run {
                        publishedTimeMillis = time
                    }
                    // The raw trimmed text is kept even when date parsing fails.
                    publishedText = date
                }

                ID_TAG -> videoId = buffer.toString().trim { it <= ' ' }

                // item is not reset here, so the delivered object stays current until the next
                // entry start.
                ENTRY_TAG -> onNewYouTubeItemCreated(item!!)
            }
        }
    }

    override fun startElement(
        namespaceURI: String,
        localName: String,
        qName: String,
        atts: Attributes
    ) {
        // Clearing here stops text from a preceding sibling element from leaking into this
        // element's value.
        buffer.setLength(0)
        // entry and published are matched by localName; the other tags are matched by qualified
        // name, including prefixes like "media:".
        if (localName == ENTRY_TAG) {
            item = VideoEntry()
        } else if (qName == MEDIA_CONTENT_TAG) {
            if (item != null) {
                if (atts.getValue(URL) != null) {
                    item!!.mediaUrl = atts.getValue(URL)
                }
            }
        } else if (qName == LINK_TAG) {
            if (item != null) {
                if (atts.getValue(LINK_URL_ATTR) != null) {
                    item!!.linkUrl = atts.getValue(LINK_URL_ATTR)
                }
            }
        } else if (localName == PUBLISHED_DATE_TAG) {
            if (item != null) {
                item!!.publishedText = buffer.toString()
            }
        } else if (qName == MEDIA_THUMBNAIL_TAG) {
            // Both handlers get the same attributes, so one media:thumbnail can update imageUrl
            // and thumbnailUrl, each against its own maximum.
            item?.run {
                handleThumbnailImage(atts, this)
                handleImage(atts, this)
            }
        }
    }

    /**
     * Called once per closed entry element with the populated VideoEntry.
     */
    abstract fun onNewYouTubeItemCreated(item: VideoEntry)

    /**
     * Qualified names carry the feed's namespace prefixes literally, so a feed using other
     * prefixes will not match them.
     */
    companion object {
        private const val MEDIA_TITLE_TAG = "media:title"
        private const val MEDIA_DESCRIPTION_TAG = "media:description"
        private const val PUBLISHED_DATE_TAG = "published"
        private const val MEDIA_CONTENT_TAG = "media:content"
        private const val MEDIA_THUMBNAIL_TAG = "media:thumbnail"
        private const val LINK_TAG = "link"
        private const val ID_TAG = "yt:videoId"
        private const val ENTRY_TAG = "entry"
        private const val LINK_URL_ATTR = "href"
        private const val IMAGE_ATTR_HEIGHT = "height"
        private const val IMAGE_ATTR_WIDTH = "width"
        private const val URL = "url"
    }
}
