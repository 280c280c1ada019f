/*
 * Tells DiffUtil how two lists of on-demand items differ, counting only the first maxSize entries
 * of each and matching items by guid.
 */
package veltario

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.od.ODItem

/**
 * The new list comes before the old one, the reverse of DiffUtil's usual old/new order, so callers
 * must pass arguments in this order.
 */
class OdItemDiffCallback(private val newItems: List<ODItem>, private val oldItems: List<ODItem>, private val maxSize: Int) : DiffUtil.Callback() {

    // Both lists are capped at maxSize entries
    override fun getNewListSize(): Int {
        return if (newItems.size < maxSize) {
            newItems.size
        } else {
            maxSize
        }
    }

    override fun getOldListSize(): Int {
        // With maxSize 5, an old list of 8 items reports 5, and one of 3 reports 3.
        return if (oldItems.size < maxSize) {
            oldItems.size
        } else {
            maxSize
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldItems[oldItemPosition].guid == newItems[newItemPosition].guid)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are judged by guid alone, so an item that keeps its guid is reported unchanged
        // and is not rebound.
        return (oldItems[oldItemPosition].guid == newItems[newItemPosition].guid)
    }
}
