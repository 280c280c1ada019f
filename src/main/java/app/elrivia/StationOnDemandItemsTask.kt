/*
 * Turns at most the first 10 loaded episodes of a station into feature items, appends them to the
 * caller's list and sends the list to the service.
 */
package app.elrivia

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import com.renvolia.templateapp.core.od.ODItem
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

// build media items from at most 10 loaded episodes and send them as the children
internal class StationOnDemandItemsTask(
    private val episodes: List<ODItem>?,
    private val service: ElriViaService,
    private val mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    private val stationId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With 25 episodes, min(25, 10) keeps indices 0 to 9. With 4 episodes all four are kept. A
        // null list adds nothing.
        if (episodes != null) mediaItems.addAll(
            AndroidAutoRepo.buildFeatureItems(
                stationId, episodes.subList(0, min(
                    episodes.size, 10)
                )
            )
        )
        // The list is sent even when the episodes were null.
        service.sendChildren(mediaItems)
    }
}
