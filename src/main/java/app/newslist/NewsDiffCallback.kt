package app.newslist

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.news.NewsItem

/**
 * A class to compare a new list of news items with an existing list using
 * the id of each item **/

class NewsDiffCallback(
    private val newItems: List<NewsItem>,
    private val oldItems: List<NewsItem>
) : DiffUtil.Callback() {

    /**
     * Identity is the item id, and content the item object itself, so an item with the same id and
     * changed fields is redrawn by the diff.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].item.id == newItems[newItemPosition].item.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // NewsItem has no equals, so a refreshed item or advert is redrawn even with an unchanged id.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }


}
