/*
 * Compares two social item lists for DiffUtil, looking only at the first maxSize entries of each.
 * Rows match by id, and matched rows count as unchanged when their text and image URL are equal.
 */
package app.social.ui

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.social.SocialItem

internal class SocialItemDiffCallback(
    private val newItems: List<SocialItem>,
    private val oldItems: List<SocialItem>,
    private val maxSize : Int
) : DiffUtil.Callback() {

    /**
     * Contents are judged by text and image, so a post edited under the same id rebinds its row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].text == newItems[newItemPosition].text &&
            oldItems[oldItemPosition].imageUrl == newItems[newItemPosition].imageUrl
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    /**
     * Both list sizes are capped: 8 new items with maxSize 5 give 5, so positions past the cap are
     * never compared.
     */
    override fun getNewListSize(): Int {
        return if (newItems.size < maxSize) newItems.size else maxSize
    }

    override fun getOldListSize(): Int {
        return if (oldItems.size < maxSize) oldItems.size else maxSize
    }
}
