/*
 * Compares two ODItem lists for DiffUtil by guid alone. The constructor takes the new list first,
 * then the old.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.od.ODItem

class OdItemDiffCallback (private val newItems: List<ODItem>, private val oldItems: List<ODItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int { return oldItems.size }

    override fun getNewListSize(): Int { return newItems.size }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents count as equal whenever the guids match, so DiffUtil reports no change for a
        // kept guid.
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].guid == newItems[newItemPosition].guid
    }

}
