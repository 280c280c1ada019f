/*
 * Computes list changes for the news belt adapter, comparing only the first maxSize entries of
 * each list. Entries are matched by their wrapped item's id, and the constructor takes the new
 * list before the old one.
 */
package app.news.belt

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.news.NewsItem

class NewsItemDiffCallback(
    private val newItems: List<NewsItem>,
    private val oldItems: List<NewsItem>,
    private val maxSize: Int
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        // Caps the count. For example, 8 old items with maxSize 5 gives 5.
        return if (oldItems.size < maxSize) oldItems.size else maxSize
    }

    override fun getNewListSize(): Int {
        return if (newItems.size < maxSize) newItems.size else maxSize
    }

    // Items are matched by the id of their wrapped item
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.item.id == new.item.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Equal ids count as equal contents, so a field change under an unchanged id produces no
        // change event.
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
