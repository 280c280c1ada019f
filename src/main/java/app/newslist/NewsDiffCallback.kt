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
     * Identity and content use the same test, the item id, so an item with the same id and changed
     * fields is never redrawn by the diff.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For adverts the id comes from an empty NewsArticle, so all adverts compare equal here
        // regardless of guid.
        return oldItems[oldItemPosition].item.id == newItems[newItemPosition].item.id
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }


}
