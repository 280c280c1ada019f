/*
 * Compares two track lists for DiffUtil, looking only at the first maxSize entries of each. Two
 * items count as the same item, and as having the same contents, when their title, artist and
 * start time all match, so a change to any other field is reported as no change.
 */
package app.veltario

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.tracks.NowPlaying

class TrackDiffCallback(private val newTracks: List<NowPlaying>,
                        private val oldTracks: List<NowPlaying>,
                        private val maxSize: Int)
    : DiffUtil.Callback() {

    /**
     * This delegates to areItemsTheSame, so both checks use the same field comparison.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldTracks[oldItemPosition].trackTitle == newTracks[newItemPosition].trackTitle
                && oldTracks[oldItemPosition].trackArtist == newTracks[newItemPosition].trackArtist
                && oldTracks[oldItemPosition].startTimeMs == newTracks[newItemPosition].startTimeMs)
    }

    /**
     * The size is capped at maxSize, so a list of 8 with maxSize 5 reports 5 and positions 5 to 7
     * are never compared.
     */
    override fun getNewListSize(): Int = if (newTracks.size < maxSize) newTracks.size else maxSize

    override fun getOldListSize(): Int = if (oldTracks.size < maxSize) oldTracks.size else maxSize
}
