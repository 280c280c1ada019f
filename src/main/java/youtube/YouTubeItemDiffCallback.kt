/*
 * Compares old and new YouTube lists for DiffUtil by videoId, looking only at the first maxSize
 * entries of each, as the adapter does.
 */
package youtube

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.youtube.YouTubeItem

class YouTubeItemDiffCallback(
    private val newYTItems: List<YouTubeItem>,
    private val oldYTItems: List<YouTubeItem>,
    private val maxSize: Int
) :
    DiffUtil.Callback() {

    /**
     * Identity and content use the same videoId check, so an item whose id is kept but whose other
     * fields change is never reported as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldId = oldYTItems[oldItemPosition].item.videoId
        val newId = newYTItems[newItemPosition].item.videoId
        // For example, old and new items sharing one videoId are treated as the same, unchanged
        // entry.
        return oldId == newId
    }

    // Both lists are capped at maxSize
    override fun getNewListSize(): Int {
        return if (newYTItems.size < maxSize) newYTItems.size else maxSize
    }

    override fun getOldListSize(): Int {
        return if (oldYTItems.size < maxSize) oldYTItems.size else maxSize
    }
}
