/*
 * Tells DiffUtil how two channel feed lists differ. Feeds with equal ids count as the same item,
 * only the first maxSize entries of each list are used, and the new list is passed before the old
 * one.
 */
package app.priderix

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.startup.Startup

class ChannelDiffCallback(

    private val newItems: List<Startup.Station.Feed>,

    private val oldItems: List<Startup.Station.Feed>,

    private val maxSize: Int

) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldUrl = oldItems[oldItemPosition]
        return oldUrl.id == newItems[newItemPosition].id
    }

    /**
     * Only ids are compared, so a feed that changes but keeps its id is not rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }

    override fun getNewListSize(): Int {
        // With maxSize 5, a list of eight feeds counts as 5 and a list of three counts as 3.
        return if (newItems.size < maxSize) newItems.size else maxSize
    }

    override fun getOldListSize(): Int {
        return if (oldItems.size < maxSize) oldItems.size else maxSize
    }

}
