/*
 * Packages one search query as a suspend function of CoroutineScope, so an instance can be passed
 * directly as a coroutine body. The six searches run one after another in the caller's context,
 * each finishing before the next starts, and only publishing switches threads.
 */
package app.search

import app.core.internal.StationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs each content search for [query] in turn, then hands all results
 * to [SearchResultsPublisher] on the main dispatcher.
 */
internal class StartSearchCoroutine(
    private val query: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val odItems = StationManager.searchOdItems(query)
        val odFeeds = StationManager.searchOdFeeds(query, SearchRepo.stationId)
        val stations = StationManager.searchStations(query)
        val tracks = StationManager.searchTracks(query)
        val newsItems = StationManager.searchNewsItems(query)
        val youTubeItems = StationManager.searchYouTubeItems(query)

        // The publisher is passed as the withContext block itself, so it runs on Main and this
        // call suspends until it returns.
        withContext(
            Dispatchers.Main,
            SearchResultsPublisher(
                odItems,
                odFeeds,
                stations,
                tracks,
                newsItems,
                youTubeItems
            )
        )
    }
}
