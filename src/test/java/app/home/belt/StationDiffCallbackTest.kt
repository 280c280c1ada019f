package app.home.belt

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertEquals
import org.junit.Test

/** The station belt diffs only its first maxSize stations; a renamed station is redrawn as a new row. */
class StationDiffCallbackTest {

    private fun station(id: String, title: String) = Startup.Station().apply { stationId = id; theTitle = title }

    private fun changes(old: List<Startup.Station>, new: List<Startup.Station>, maxSize: Int): List<String> {
        val log = mutableListOf<String>()
        DiffUtil.calculateDiff(StationDiffCallback(new, old, maxSize)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { log += "insert $position+$count" }
            override fun onRemoved(position: Int, count: Int) { log += "remove $position+$count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { log += "move $fromPosition>$toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { log += "change $position+$count" }
        })
        return log
    }

    @Test
    fun stationsPastTheCapAreIgnoredAndARenameReplacesTheRow() {
        val old = listOf(station("u105", "U105"), station("classic", "Classic"))
        assertEquals(emptyList<String>(), changes(old, old + station("extra", "Extra"), 2))
        assertEquals(listOf("remove 1+1", "insert 1+1"), changes(old, listOf(station("u105", "U105"), station("classic", "Classic FM")), 2))
    }
}
