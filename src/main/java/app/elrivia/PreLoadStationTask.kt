/*
 * Prepares the station browsing state without starting playback. It fills the shared metadata
 * cache and publishes every station as the station queue. It also selects the given station on the
 * main thread and reports its source as stopped. Finally it moves the browse position to that
 * station when the station can be located.
 */
package app.elrivia

import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import com.renvolia.templateapp.core.startup.Startup
import playback3.AudioEvent
import playback3.NotificationDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import automedia.AutoMediaManager
import automedia.QueueHelper
import app.player2.PlayerManager

// publish the station list and pre-load the given station without playing it
internal class PreLoadStationTask(
    private val station: Startup.Station,
    private val service: ElriViaService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cache set here is the same metadata that is turned into queue items below.
        AutoMediaManager.metadataCache = AndroidAutoRepo.getStationMetadata()
        val queueItems = AndroidAutoRepo.getStationMetadata().values.toMutableList()
        val source = station.sourceForService
        if (source != null) {
            // This coroutine runs in a new main-thread scope, so it is neither bound to the
            // caller's scope nor awaited. The queue can therefore be published before the
            // selection finishes.
            CoroutineScope(Dispatchers.Main).launch {
                PlayerManager.selectCurrent(station, source)
                // report the pre-loaded source as stopped
                AutoMediaManager.currentSource?.let { pbs ->
                    AutoMediaManager.notificationDetail = NotificationDetail()
                    // A STOPPED state at position 0 tells the session that the source is loaded
                    // but not playing.
                    AutoMediaManager.setMediaSessionPlaybackState(
                        AudioEvent.PlaybackState.STOPPED,
                        pbs,
                        0L
                    )
                }
            }
        }
        // The queue is published whether or not the station has a source.
        service.publishQueue(
            QueueHelper.toQueueItems(queueItems),
            "MEDIA_ID_STATIONS"
        )

        AndroidAutoRepo.getStationPosition(station).let { position ->
            if (position >= 0) {
                // A negative position leaves the current browse mode unchanged. For example, a
                // position of 3 sets browseMode to 3.
                AutoMediaManager.browseMode = position
            }
        }
    }
}
