package app.social.ui

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.social.SocialItem

/**
 * Compares at most maxSize items from each list, matching the adapter's capped item count.
 */
internal class SocialItemDiffCallback(
    private val newItems: List<SocialItem>,
    private val oldItems: List<SocialItem>,
    private val maxSize : Int
) : DiffUtil.Callback() {

    /**
     * Contents count as equal when the ids match, so a change to any other field does not rebind
     * the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return if (newItems.size < maxSize) newItems.size else maxSize
    }

    override fun getOldListSize(): Int {
        return if (oldItems.size < maxSize) oldItems.size else maxSize
    }
}
