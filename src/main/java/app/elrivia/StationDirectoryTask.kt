/*
 * Builds a station's directory page. The page is the station's own entry followed by its feature
 * items, appended to the caller's list and sent to the service as the children.
 */
package app.elrivia

import android.support.v4.media.MediaBrowserCompat
import app.automedia.AutoMediaLibrary as AndroidAutoRepo
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import kotlinx.coroutines.CoroutineScope
import app.core.internal.StationManager

// load the station item and its features and send them as the children
internal class StationDirectoryTask(
    private val stationId: String,
    private val mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    private val service: ElriViaService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = AndroidAutoRepo.getFeatureMediaItems(
            stationId,
            LanguagesFeedRepo.strings.podcasts_latest_episode ?: ""
        )
        // The listen-live label is passed only when there are feature items. With three features
        // the station item gets the label, and with none it gets null.
        val seeAll = if (items.isNotEmpty()) LanguagesFeedRepo.strings.listen_live else null
        // The station entry is added only when the station is found and an item can be built for
        // it. It always comes before the features.
        StationManager.getStationById(stationId)?.let { it ->
            AndroidAutoRepo.getStationItemWithMetadata(it, seeAll)?.let {
                mediaItems.add(it)
            }
        }
        mediaItems.addAll(items)
        service.sendChildren(mediaItems)
    }
}
