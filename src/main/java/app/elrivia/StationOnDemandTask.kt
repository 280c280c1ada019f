/*
 * Fetches a station's on-demand items, keeps at most the first 10, appends them to the caller's
 * list and sends the list to the service.
 */
package app.elrivia

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

// load at most 10 on demand items and send them as the children
internal class StationOnDemandTask(
    private val stationId: String,
    private val mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    private val service: ElriViaService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = AndroidAutoRepo.getOdItems(stationId)
        // The min keeps subList in range. For example, 3 items keep all 3, and 40 items keep the
        // first 10.
        mediaItems.addAll(items.subList(0, min(items.size, 10)))
        service.sendChildren(mediaItems)
    }
}
