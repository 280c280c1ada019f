/*
 * Runs RssHandler as a SAX content handler over inline RSS and collects each item that it hands to
 * onNewRSSItemCreated. Channel-level title and link sit beside two items to show that channel tags
 * stay out of items. The items themselves check how itunes:duration, media:group and a lone
 * media:content are read, and how an item's id is chosen. It is a plain JUnit test: only the JDK's
 * SAX parser is used.
 */
package rss

import javax.xml.parsers.SAXParserFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.xml.sax.InputSource

/** The RSS item rules: durations, galleries (media:group), and channel tags kept out of items. */
class RssHandlerTest {

    private fun parse(xml: String): List<NewsArticle> {
        val items = ArrayList<NewsArticle>()
        // A default SAXParserFactory is not namespace-aware, so elements reach the handler under
        // their prefixed names, such as "media:group" and "itunes:duration".
        val reader = SAXParserFactory.newInstance().newSAXParser().xmlReader
        // An anonymous subclass overrides the item callback to collect each finished item.
        reader.contentHandler = object : RssHandler() {
            override fun onNewRSSItemCreated(item: NewsArticle) { items.add(item) }
        }
        // byteInputStream encodes the string as UTF-8.
        reader.parse(InputSource(xml.byteInputStream()))
        return items
    }

    @Test
    fun itemsReadTheirDurationAndGallery() {
        val items = parse("""
            <rss xmlns:media="http://search.yahoo.com/mrss/" xmlns:itunes="http://www.itunes.com/dtds/podcast-1.0.dtd"><channel>
              <title>Channel</title><link>http://c</link>
              <item><title>A</title><link>http://a</link><itunes:duration>1:02:03</itunes:duration>
                <media:group>
                  <media:content url="http://a/1.jpg" medium="image"/>
                  <media:content url="http://a/2.mp4" type="video/mp4"/>
                </media:group>
              </item>
              <item><title>B</title><guid>b</guid><itunes:duration>soon</itunes:duration>
                <media:content url="http://b/cover.jpg" medium="image"/></item>
            </channel></rss>
        """.trimIndent())

        // The channel's <title>Channel</title> must not become an item. Only A and B appear, in
        // document order.
        assertEquals(listOf("A", "B"), items.map { it.title })
        val a = items[0]
        // 1:02:03 is read as 1×3600 + 2×60 + 3 = 3723 seconds.
        assertEquals(3723, a.duration)
        // Item A has no guid, so its id falls back to its link. Item B's guid gives the id "b".
        assertEquals("http://a", a.id)
        val gallery = a.gallery!!.items!!
        // Gallery items keep document order. The second item has no medium attribute and is typed
        // as video from its type="video/mp4".
        assertEquals(listOf(NewsFeatureItem.MediaType.IMAGE, NewsFeatureItem.MediaType.VIDEO), gallery.map { it.mediaType() })
        // The first gallery item is the one selected.
        assertEquals("http://a/1.jpg", a.gallery!!.selectedItem!!.mediaUrl())
        // An unreadable duration is no duration; a media:content outside a group is the image.
        assertNull(items[1].duration)
        assertNull(items[1].mediaGroup)
        assertEquals("http://b/cover.jpg", items[1].imageUrl)
        assertEquals("b", items[1].id)
    }
}
