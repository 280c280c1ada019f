/*
 * Compares two episode lists for DiffUtil, each truncated to maxSize so it matches an adapter
 * showing a capped count; the constructor takes the new list first. An equal seriesId means both
 * the same item and the same contents, so changes to other fields trigger no rebind.
 */
package schedule2

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.schedule.Episode

class EpisodeDiffCallback(
    private val newEpisodes: List<Episode>,
    private val oldEpisodes: List<Episode>,
    private val maxSize: Int
) : DiffUtil.Callback() {
    override fun getOldListSize() = if (oldEpisodes.size < maxSize) oldEpisodes.size else maxSize

    override fun getNewListSize() = if (newEpisodes.size < maxSize) newEpisodes.size else maxSize

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldEpisodes[oldItemPosition].seriesId == newEpisodes[newItemPosition].seriesId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
