/*
 * Fetches the media items for one feed of a station and appends them to a list supplied by the
 * caller, then hands the whole list to the service as the children. Because the task has the shape
 * of a suspend block over a CoroutineScope, it can be passed directly to launch.
 */
package app.elrivia

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope

// load all the station feeds and send them as the children
internal class OdChannelsTask(
    private val feeds: List<Startup.Station.Feed>,
    private val stationId: String,
    private val feedId: String,
    private val mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    private val service: ElriViaService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The feed list plus both ids select which items come back.
        val items = AndroidAutoRepo.getFeedMediaItems(feeds, stationId, feedId)
        mediaItems.addAll(items)
        // The whole list is sent, so any entries the caller put in first stay ahead of the new
        // ones.
        service.sendChildren(mediaItems)
    }
}
