/*
 * Gives DiffUtil the list sizes and per-position uid comparisons for two favourites lists. The
 * constructor takes the new list first.
 */
package app.tracklist

import androidx.recyclerview.widget.DiffUtil
import app.favourites.FavouriteTrack

/**
 * Compares favourites by uid, the key the favourites store keeps them under.
 */
class TrackDiffCallback(
    private val newTracks: List<FavouriteTrack>,
    private val oldTracks: List<FavouriteTrack>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldTracks.size
    }

    override fun getNewListSize(): Int {
        return newTracks.size
    }

    /**
     * Item identity and content both use the uid check, so two entries with equal uids never
     * produce a change notification.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldTracks[oldItemPosition].uid == newTracks[newItemPosition].uid
    }
}
