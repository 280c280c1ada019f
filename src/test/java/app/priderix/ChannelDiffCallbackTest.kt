/*
 * Checks that the channel diff callback counts at most maxSize entries of the new list, while the
 * old list keeps its full size.
 */
package app.priderix

import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelDiffCallbackTest {

    /**
     * Feeds carry only an id here, so any two feeds differ by id alone.
     */
    private fun feeds(vararg ids: String) = ids.map { Startup.Station.Feed().apply { id = it } }

    @Test
    fun beltDiffIsCappedAtTheBeltSize() {
        // The on-demand channel belt shows at most maxSize channels: the diff never sees the rest.
        val diff = ChannelDiffCallback(feeds("a", "b", "c", "d", "e", "f", "g"), feeds("a", "b"), 5)
        // Seven new feeds capped at 5 give 5, and the two old feeds stay 2. Item 1 is "b" on both
        // sides, and old "a" against new "b" do not match.
        assertEquals(5, diff.newListSize)
        assertEquals(2, diff.oldListSize)
        assertTrue(diff.areItemsTheSame(1, 1))
        assertFalse(diff.areContentsTheSame(0, 1))
    }
}
