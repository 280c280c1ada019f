/*
 * Fetches the episode items for one feed of a station by id, appends them to the caller's list and
 * sends the whole list to the service as the children.
 */
package app.elrivia

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import kotlinx.coroutines.CoroutineScope

// load all the episodes and send them as the children
internal class OnDemandEpisodesTask(
    private val stationId: String,
    private val feedId: String,
    private val mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    private val service: ElriViaService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both the station id and the feed id are needed for this lookup.
        val items = AndroidAutoRepo.getOdFeedItems(stationId, feedId)
        mediaItems.addAll(items)
        service.sendChildren(mediaItems)
    }
}
