/*
 * Runs SocialItemDiffCallback through DiffUtil and logs each dispatched update as a short string,
 * such as "insert 0+1". This checks both the cap and matching by id.
 */
package app.social.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.renvolia.templateapp.core.social.SocialItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The social belt diffs only the first maxSize posts, matching posts by id. */
class SocialItemDiffCallbackTest {

    private fun post(id: String, text: String) = SocialItem().apply { this.id = id; this.text = text }

    private fun changes(old: List<SocialItem>, new: List<SocialItem>, maxSize: Int): List<String> {
        val log = mutableListOf<String>()
        // The callback takes the new list first, then the old list, then the cap.
        DiffUtil.calculateDiff(SocialItemDiffCallback(new, old, maxSize)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { log += "insert $position+$count" }
            override fun onRemoved(position: Int, count: Int) { log += "remove $position+$count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { log += "move $fromPosition>$toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { log += "change $position+$count" }
        })
        return log
    }

    @Test
    fun postsBeyondTheCapAreIgnoredAndAnEditedPostUnderTheSameIdIsRedrawn() {
        val old = listOf(post("a", "one"), post("b", "two"))
        // A cap of 2 keeps new a and b. Post a has new text under the same id, which gives one
        // change at 0. Post c lies past the cap.
        assertEquals(listOf("change 0+1"), changes(old, listOf(post("a", "edited"), post("b", "two"), post("c", "three")), 2))
        // A cap of 3 keeps all three. Post c is new at the front, and a and b match by id and
        // text, which gives one insert at 0.
        assertEquals(listOf("insert 0+1"), changes(old, listOf(post("c", "three"), post("a", "one"), post("b", "two")), 3))
    }
}
