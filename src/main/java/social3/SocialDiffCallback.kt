package social3

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.social.SocialItem

/**
 * Diff callback used by SocialAdapter to compute item-level updates
 * between the old list and the new list.
 */
class SocialDiffCallback(
    private val newItems: List<SocialItem>,
    private val oldItems: List<SocialItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity is the id alone; two items with equal ids count as the same row even if other
     * fields differ.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.id == new.id
    }

    /**
     * Contents are judged by text and image, so an item whose text or image changes under the same
     * id yields a change event and its view is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].text == newItems[newItemPosition].text &&
            oldItems[oldItemPosition].imageUrl == newItems[newItemPosition].imageUrl
}
