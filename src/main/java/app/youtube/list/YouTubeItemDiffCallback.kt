/*
 * Compares two YouTubeItem lists for DiffUtil by videoId only. Because areContentsTheSame reuses
 * that check, an item with the same videoId but changed fields counts as unchanged and is not
 * rebound.
 */
package app.youtube.list

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.youtube.YouTubeItem

/**
 * The new list comes first and the old list second, so callers must pass them in that order.
 */
class YouTubeItemDiffCallback(
    private val newItems: List<YouTubeItem>,
    private val oldItems: List<YouTubeItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * Every matched pair counts as identical in content, so DiffUtil never sends change events,
     * only moves, inserts and removes.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newItems[newItemPosition]
        val oldItem = oldItems[oldItemPosition]
        return oldItem.item.videoId == newItem.item.videoId
    }
}
