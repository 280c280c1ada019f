/*
 * Fetches the on-demand feature items for one station, appends them to the caller's list and sends
 * that whole list to the service as the children.
 */
package app.elrivia

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import kotlinx.coroutines.CoroutineScope

// load all the features and send them as the children
internal class OdFeaturesTask(
    private val stationId: String,
    private val mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    private val service: ElriViaService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Lookup is by station id alone.
        val items = AndroidAutoRepo.getOnDemandFeatureItems(stationId)
        mediaItems.addAll(items)
        // Entries already in the list are sent in front of the features.
        service.sendChildren(mediaItems)
    }
}
