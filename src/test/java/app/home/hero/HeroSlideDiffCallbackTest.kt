/*
 * Runs DiffUtil over HeroSlideDiffCallback, new slides first and old slides second, and records
 * each update event it dispatches as a short string. Only the sorted event kinds are compared, so
 * positions and dispatch order don't matter.
 */
package app.home.hero

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new startup feed's hero slides are diffed against the shown ones by slide id. */
@RunWith(RobolectricTestRunner::class)
class HeroSlideDiffCallbackTest {

    private fun slide(id: String, title: String) = Startup.Station.Feature.HeroSlide().apply {
        this.id = id
        this.title = title
    }

    @Test
    fun matchesByIdAndTakesNewListFirst() {
        val old = listOf(slide("a", "A"), slide("b", "B"))
        // "a" keeps its id with a new title, "b" is gone, "c" is new.
        val new = listOf(slide("a", "A2"), slide("c", "C"))
        val events = mutableListOf<String>()
        // Moves and changes are recorded too, so any such event would show up in the list and fail
        // the comparison.
        DiffUtil.calculateDiff(HeroSlideDiffCallback(new, old)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { events += "ins $position $count" }
            override fun onRemoved(position: Int, count: Int) { events += "rem $position $count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { events += "mov" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { events += "chg" }
        })
        // "a" stays put with no change event; only "b" goes and "c" comes.
        assertEquals(listOf("ins", "rem"), events.map { it.substringBefore(' ') }.sorted())
    }
}
