/*
 * Plays a search result: the first service is selected when it is a live station with an id, and
 * then the full list is set as the playlist starting at index zero.
 */
package app.elrivia

import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import app.automedia.AutoMediaLibrary
import playback3.MediaService
import app.player2.PlayerManager

internal class SearchResultsLoader(private val services: List<MediaService>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Precondition: services must be non-empty.
        val service = services[0]
        if (service is Startup.Station) {
            val id = service.id
            if (id != null) {
                if (!AutoMediaLibrary.isStationOnDemand(id)) AutoMediaLibrary.selectStation(id)
            }
        }
        PlayerManager.setPlaylist(services, 0)
    }
}
