package nowplaying

import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.StationManager
import nowplaying.QueueEntry.EntryType.NOW_PLAYING
import nowplaying.QueueEntry.EntryType.SERVICE
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SelectionListener
import kotlin.math.abs

/**
 * Keeps entries in step with the attached player's selected service, rebuilding on each selection.
 */
object QueueTracker : SelectionListener {

    // The player whose current service the queue follows
    private var player: PlayerController? = null

    // List of current queue items
    var entries: MutableLiveData<List<QueueEntry>> = MutableLiveData()
        private set

    // Rebuild the queue with the passed now playing service
    private fun rebuildQueue(service: MediaService?) {
        // Fresh list each rebuild, so entries never mix services from two selections.
        val qEntries = arrayListOf<QueueEntry>()
        when (service) {
            // If the service is a station then list every station,
            // each one queued on its own
            is Startup.Station -> {
                // The NOW_PLAYING marker follows StationManager's current station, not the passed
                // service.
                val playing = StationManager.getCurrentStation()
                val childStations = StationManager.getStations()
                for (stn in childStations) {
                    if (stn != playing) {
                        qEntries.add(QueueEntry(SERVICE, stn, listOf(stn)))
                    } else {
                        qEntries.add(QueueEntry(NOW_PLAYING, playing, listOf(stn)))
                    }
                }
            }

            // If the service is an on demand item then we want to return all od items
            // within the same feature and feed
            is ODItem -> {
                // Missing ids fall back to an empty string so the repo lookup still runs.
                val id = service.feature.id ?: ""
                val feedId = service.feed.id ?: ""
                val items = ODFeedRepo.getODItemsForId(id, feedId)
                // A null result leaves qEntries empty, which the fallback below fills.
                items?.let {
                    for (item in items) {
                        if (item != service) {
                            // Every entry shares the same items list as its playlist.
                            qEntries.add(QueueEntry(SERVICE, item, items),)
                        } else {
                            qEntries.add(QueueEntry(NOW_PLAYING, item, items))
                        }
                    }
                }
            }

            // If the service is an episode then we want to return all catchup
            // episodes within the same series id
            is Episode -> {
                // A missing series id falls back to an empty string so the catchup lookup still
                // runs.
                val seriesId = service.seriesId ?: ""
                val items = ScheduleFeedRepo.getCatchupForSeries(seriesId)
                for (item in items) {
                    if (item != service) {
                        qEntries.add(QueueEntry(SERVICE, item, items))
                    } else {
                        qEntries.add(QueueEntry(NOW_PLAYING, item, items))
                    }
                }
            }

            // Any other service (if present) is queued on its own
            else -> {
                service?.let {
                    qEntries.add(QueueEntry(NOW_PLAYING, it, listOf(it)))
                }
            }
        }

        // Check that we have some queue items, if the queue entries is empty but we
        // have a service then we want to add that to the queue list
        if (qEntries.isEmpty() && service != null) {
            // Covers an empty station list, a null or empty repo result, or no catchup items, so a
            // present service is always queued.
            qEntries.add(QueueEntry(NOW_PLAYING, service, listOf(service)))
        }

        // Update the queue list
        entries.setValue(qEntries)
    }

    // Detach the current player
    fun detachPlayer() {
        // Remove this listener from the player, if there is one
        player?.run {
            // Entries are left as they are; only the listener and player reference are dropped.
            removeProgressListener(this@QueueTracker)
        }

        // Null out the player
        player = null
    }

    // Get the next item in the queue
    fun getNextEntry(): QueueEntry? {
        // Get the player, if no player then return null
        val p = player ?: return null

        // Get the currently playing service, if no service then return null
        val playing = p.currentService ?: return null

        // Get the queue list, if no queue then return null
        val q = entries.value ?: return null

        // Iterate through entries
        for ((index, entry) in q.withIndex()) {
            // If this entry is the currently playing entry then grab the next one,
            // if we are at the end of the list then wraparound to the start
            if (playing == entry.service) {
                // The size is non-zero here because q holds at least this entry. With size 3 and
                // index 2 this gives 0, wrapping to the start; a single entry returns itself.
                val next = abs(index+1) % (entries.value?.size ?: 0)
                return entries.value?.get(next)
            }
        }

        // We can't find the currently playing track in the queue so return null
        return null
    }

    // Get the previous item in the queue
    fun getPreviousEntry(): QueueEntry? {
        // If there's not enough items in the queue then return null
        val size = entries.value?.size ?: 0
        // Unlike getNextEntry, a single entry has no previous entry rather than wrapping onto
        // itself.
        if (size <= 1) return null

        // Get the player, if no player then return null
        val p = player ?: return null

        // Get the currently playing service, if no service then return null
        val playing = p.currentService ?: return null

        // Get the queue list, if no queue then return null
        val q = entries.value ?: return null

        // Iterate through entries
        for ((index, entry) in q.withIndex()) {
            // If this entry is the currently playing entry then grab the previous one,
            // if we are at the start of the list then wraparound to the end
            if (playing == entry.service) {
                val prev = index-1
                return if (prev < 0) {
                    // With size 4 and index 0 this returns index 3.
                    entries.value?.get(size - 1)
                } else {
                    entries.value?.get(prev)
                }
            }
        }

        // We can't find the currently playing track in the queue so return null
        return null
    }

    // Attach the passed player
    fun attachPlayer(player: PlayerController) {
        // Set the player
        QueueTracker.player = player

        // Get current item in player
        val playing = player.currentService

        // Add listener to player
        player.apply {
            // The current service is read before the listener is added, then the queue is rebuilt
            // from it immediately.
            setProgressListener(QueueTracker)
        }

        // Rebuild the queue
        rebuildQueue(playing)
    }

    /**
     * Source changes do not affect the queue.
     */
    override fun onSourceSelected(source: PlaybackSource) {
    }

    override fun onServiceSelected(service: MediaService) {
        // Rebuild the queue around the newly selected service
        rebuildQueue(service)
    }
}
