/*
 * Asks StationDiffCallback whether row 0 holds the same item in two one-station lists, where the
 * station keeps its id and may change its title.
 */
package app.home.belt

import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A belt station is identified by its id and title together, so a renamed station is a new row. */
class StationDiffCallbackTest {

    private fun station(id: String, title: String) = Startup.Station().apply { stationId = id; theTitle = title }

    @Test
    fun aRenamedStationIsANewItem() {
        val old = listOf(station("u105", "U105"))
        assertTrue(StationDiffCallback(listOf(station("u105", "U105")), old, 5).areItemsTheSame(0, 0))
        // Same id with a new title, so areItemsTheSame is false.
        assertFalse(StationDiffCallback(listOf(station("u105", "U105 Gold")), old, 5).areItemsTheSame(0, 0))
    }
}
