/*
 * Compares the first maxSize stations of the old and new lists for DiffUtil, treating two stations
 * as the same item, and as unchanged, only when both title and station id match. Because identity
 * and contents share one test, a retitled station shows up as a removal plus an insertion rather
 * than an in-place update.
 */
package app.home.belt

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.startup.Startup

/** A class used to detect changes to a list of Stations */
class StationDiffCallback(private val newStations: List<Startup.Station>, private val oldStations: List<Startup.Station>, private val maxSize: Int) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldStations[oldItemPosition].theTitle == newStations[newItemPosition].theTitle
                && oldStations[oldItemPosition].stationId == newStations[newItemPosition].stationId
    }

    override fun getNewListSize(): Int {
        return if (newStations.size < maxSize) newStations.size else maxSize
    }

    override fun getOldListSize(): Int {
        return if (oldStations.size < maxSize) oldStations.size else maxSize
    }
}
