/*
 * Turns an already loaded list of episodes into media items for a station feed, appends them to
 * the caller's list and sends the list to the service.
 */
package app.elrivia

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import com.renvolia.templateapp.core.od.ODItem
import kotlinx.coroutines.CoroutineScope

// build media items from the loaded episodes and send them as the children
internal class OnDemandEpisodeItemsTask(
    private val episodes: List<ODItem>?,
    private val service: ElriViaService,
    private val mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    private val stationId: String,
    private val feedId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null episode list adds nothing.
        if (episodes != null) mediaItems.addAll(AndroidAutoRepo.buildFeedItems(stationId, feedId, episodes))
        // The list is still sent when the episode list is null, so the caller gets a reply even
        // when nothing was loaded.
        service.sendChildren(mediaItems)
    }
}
