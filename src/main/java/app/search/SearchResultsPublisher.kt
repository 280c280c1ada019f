/*
 * Publishes one finished search into SearchRepo when invoked as a coroutine block. It sets each
 * category's result LiveData and whether any list is non-empty. Then it rebuilds the visible
 * categories against those new results.
 */
package app.search

import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.youtube.YouTubeItem

import kotlinx.coroutines.CoroutineScope

internal class SearchResultsPublisher(
    private val episodes: ArrayList<Pair<Int, ODItem>>,
    private val feeds: List<Pair<Int, ODFeed>>,
    private val stations: ArrayList<Pair<Int, Startup.Station>>,
    private val tracks: List<Pair<Int, NowPlaying>>,
    private val news: List<Pair<Int, NewsItem>>,
    private val videos: List<Pair<Int, YouTubeItem>>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Uses setValue, so this must run on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = SearchRepo
        repo.getEpisodesLiveData().value = episodes
        repo.getFeedsLiveData().value = feeds
        repo.getStationsLiveData().value = stations
        repo.getTracksLiveData().value = tracks
        repo.getNewsLiveData().value = news
        repo.getVideosLiveData().value = videos
        // True if at least one of the six lists is non-empty, false when all are empty.
        repo.hasResultsLiveData.value = episodes.isNotEmpty() ||
                feeds.isNotEmpty() ||
                stations.isNotEmpty() ||
                tracks.isNotEmpty() ||
                news.isNotEmpty() ||
                videos.isNotEmpty()
        // Called last so that its content checks read the lists set above.
        repo.buildCategories(SearchRepo.stationId)
    }
}
