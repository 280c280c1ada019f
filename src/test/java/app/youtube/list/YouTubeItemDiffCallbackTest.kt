/*
 * Runs DiffUtil over two lists of YouTube items with YouTubeItemDiffCallback and logs each update
 * call as a short string, so a case can be compared as a plain list.
 */
package app.youtube.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import youtube3.VideoEntry

class YouTubeItemDiffCallbackTest {

    private val feed = Startup.Station.Feed().apply { id = "feed" }
    private val feature = Startup.Station.Feature().apply { id = "yt" }

    /**
     * Every item shares one feed and feature, so only the video id and title vary.
     */
    private fun item(videoId: String, title: String) =
        YouTubeItem(VideoEntry().also { it.videoId = videoId; it.title = title }, feed, feature)

    private fun changes(old: List<YouTubeItem>, new: List<YouTubeItem>): List<String> {
        val log = mutableListOf<String>()
        // The callback takes the new list before the old one; entries read "insert
        // position+count", "remove position+count", "move from>to" and "change position+count".
        DiffUtil.calculateDiff(YouTubeItemDiffCallback(new, old)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { log += "insert $position+$count" }
            override fun onRemoved(position: Int, count: Int) { log += "remove $position+$count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { log += "move $fromPosition>$toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { log += "change $position+$count" }
        })
        return log
    }

    @Test
    fun videosAreMatchedByVideoIdOnly() {
        // No change entries for retitled videos means both identity and content go by video id;
        // adding c in front of a and b is a single insert of 1 at position 0.
        val old = listOf(item("a", "A"), item("b", "B"))
        // A refreshed feed with the same videos, retitled: nothing to redraw.
        assertEquals(emptyList<String>(), changes(old, listOf(item("a", "A2"), item("b", "B2"))))
        // A new video at the top is one insertion; the others stay.
        assertEquals(listOf("insert 0+1"), changes(old, listOf(item("c", "C"), item("a", "A"), item("b", "B"))))
    }
}
