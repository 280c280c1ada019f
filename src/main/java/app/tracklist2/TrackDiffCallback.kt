/*
 * Tells DiffUtil how two NowPlaying lists differ, for TrackListAdapter.submitTracks; entries match
 * only when title, artist and start time all agree.
 */
package app.tracklist2

import androidx.recyclerview.widget.DiffUtil

import com.renvolia.templateapp.core.tracks.NowPlaying

class TrackDiffCallback(
    private val newTracks: List<NowPlaying>,
    private val oldTracks: List<NowPlaying>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldTracks.size

    override fun getNewListSize(): Int = newTracks.size

    /**
     * Identity uses the same three-field check, so an edited title is reported as a removal plus
     * an insertion rather than a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldTracks[oldItemPosition].trackTitle == newTracks[newItemPosition].trackTitle
                && oldTracks[oldItemPosition].trackArtist == newTracks[newItemPosition].trackArtist
                && oldTracks[oldItemPosition].startTimeMs == newTracks[newItemPosition].startTimeMs
    }
}
