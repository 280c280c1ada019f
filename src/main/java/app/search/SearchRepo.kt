/*
 * Keeps app-wide search state as one object: one LiveData list per result category, each entry an
 * Int paired with the item, plus the list of categories worth showing. initialize stores the
 * station id, subscribes to every startup feed for that station, and rebuilds the category list on
 * each feed update. search runs StartSearchCoroutine on the IO dispatcher, and
 * SearchResultsPublisher writes results back into these LiveData and calls buildCategories.
 * initialize must run before results are published, because publishing reads stationId.
 */
package app.search

import androidx.lifecycle.MutableLiveData

import app.core.internal.StationManager

import app.feed2.BaseFeedHandler

import app.log.LogUtils

import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.youtube.YouTubeItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SearchRepo {
    enum class SearchCategory(val title: String) {
        STATIONS("Stations"),
        ON_DEMAND("Podcasts"),
        ON_DEMAND_EPISODE("Podcast Episodes"),
        TRACK("Recently Played Tracks"),
        RSS("News"),
        YOUTUBE("Videos");

        /**
         * Shared state on the enum constant, overwritten by buildCategories only when the category
         * is included; an excluded category keeps whatever features it had before.
         */
        var features: List<Startup.Station.Feature> = arrayListOf()

        /**
         * ON_DEMAND and ON_DEMAND_EPISODE both map to ON_DEMAND, so both categories draw on the
         * same station features.
         */
        val startupFeatureType: Startup.FeatureType
            get() = when (this) {
                STATIONS -> Startup.FeatureType.STATIONS
                ON_DEMAND -> Startup.FeatureType.ON_DEMAND
                ON_DEMAND_EPISODE -> Startup.FeatureType.ON_DEMAND
                TRACK -> Startup.FeatureType.TRACK
                RSS -> Startup.FeatureType.RSS
                YOUTUBE -> Startup.FeatureType.YOUTUBE
            }
    }

    private var sources: ArrayList<BaseFeedHandler<*>>? = null

    private var selectedCategory: SearchCategory? = null
    /**
     * Read by SearchResultsPublisher; accessing it before initialize throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var stationId: String

    /**
     * Enum declaration order, which buildCategories keeps in the published list.
     */
    private val categories = SearchCategory.values().toList()
    private val categoriesLiveData = MutableLiveData<List<SearchCategory>>()

    private val stationsLiveData = MutableLiveData<List<Pair<Int, Startup.Station>>>()
    private val feedsLiveData = MutableLiveData<List<Pair<Int, ODFeed>>>()
    private val episodesLiveData = MutableLiveData<List<Pair<Int, ODItem>>>()
    private val tracksLiveData = MutableLiveData<List<Pair<Int, NowPlaying>>>()
    private val newsLiveData = MutableLiveData<List<Pair<Int, NewsItem>>>()
    private val videosLiveData = MutableLiveData<List<Pair<Int, YouTubeItem>>>()
    /**
     * Starts false and is recomputed only by SearchResultsPublisher.
     */
    val hasResultsLiveData = MutableLiveData<Boolean>(false)

    var currentCategory: SearchCategory?
        get() = selectedCategory
        set(value) {
            selectedCategory = value
        }

    fun getCategories(): MutableLiveData<List<SearchCategory>> = categoriesLiveData
    fun getStationsLiveData(): MutableLiveData<List<Pair<Int, Startup.Station>>> = stationsLiveData
    fun getFeedsLiveData(): MutableLiveData<List<Pair<Int, ODFeed>>> = feedsLiveData
    fun getEpisodesLiveData(): MutableLiveData<List<Pair<Int, ODItem>>> = episodesLiveData
    fun getTracksLiveData(): MutableLiveData<List<Pair<Int, NowPlaying>>> = tracksLiveData
    fun getNewsLiveData(): MutableLiveData<List<Pair<Int, NewsItem>>> = newsLiveData
    fun getVideosLiveData(): MutableLiveData<List<Pair<Int, YouTubeItem>>> = videosLiveData

    /**
     * postValue applies the empty lists later on the main thread, so countResults or the getters
     * called right after may still see the old results, while selectedCategory is cleared at once.
     */
    fun clearResults() {
        stationsLiveData.postValue(listOf())
        episodesLiveData.postValue(listOf())
        feedsLiveData.postValue(listOf())
        tracksLiveData.postValue(listOf())
        newsLiveData.postValue(listOf())
        videosLiveData.postValue(listOf())
        selectedCategory = null
    }

    /**
     * Matches by feed id against the current feed results; returns null when none match or no feed
     * results were ever set.
     */
    fun findFeature(feed: Startup.Station.Feed): Startup.Station.Feature? =
        feedsLiveData.value?.firstOrNull { it.second.feed.id == feed.id }?.second?.feature

    /**
     * A LiveData that was never set counts as 0.
     */
    fun countResults(category: SearchCategory): Int = when (category) {
        SearchCategory.STATIONS -> stationsLiveData.value?.size ?: 0
        SearchCategory.ON_DEMAND -> feedsLiveData.value?.size ?: 0
        SearchCategory.ON_DEMAND_EPISODE -> episodesLiveData.value?.size ?: 0
        SearchCategory.TRACK -> tracksLiveData.value?.size ?: 0
        SearchCategory.RSS -> newsLiveData.value?.size ?: 0
        SearchCategory.YOUTUBE -> videosLiveData.value?.size ?: 0
    }

    fun getEpisodes(): List<ODItem> {
        return episodesLiveData.value?.map { it.second }?.toList() ?: listOf()
    }

    fun getFeeds(): List<Startup.Station.Feed> {
        return feedsLiveData.value?.map { it.second.feed }?.toList() ?: listOf()
    }

    fun getNews(): List<NewsItem> {
        return newsLiveData.value?.map { it.second }?.toList() ?: listOf()
    }

    fun getStations(): List<Startup.Station> {
        return stationsLiveData.value?.map { it.second }?.toList() ?: listOf()
    }

    /**
     * Drops WHEN_LOGGED_IN stations while logged out and WHEN_LOGGED_OUT stations while logged in;
     * for example, with loggedIn false, a WHEN_LOGGED_IN station is left out and one with any
     * other visibility stays.
     */
    fun getStations(loggedIn: Boolean): List<Startup.Station> {
        return getStations()
            .filter {
                !((it.loginStationVisibility == Startup.LoginFeatureVisibility.WHEN_LOGGED_IN && !loggedIn) ||
                        (it.loginStationVisibility == Startup.LoginFeatureVisibility.WHEN_LOGGED_OUT && loggedIn))
            }
    }

    fun getTracks(): List<NowPlaying> {
        return tracksLiveData.value?.map { it.second }?.toList() ?: listOf()
    }

    fun getVideos(): List<YouTubeItem> {
        return videosLiveData.value?.map { it.second }?.toList() ?: listOf()
    }

    /**
     * A category is listed only when the station has features of its type and its result list is
     * non-empty. STATIONS is the exception and stays whenever StationManager has stations, though
     * then its features are not updated. setValue means this must run on the main thread.
     */
    internal fun buildCategories(stationId: String) {
        val startupFeatures = StationManager.getFeaturesForStation(stationId)
        val featuresForCategories = ArrayList<SearchCategory>()
        categories.forEach {
            val features = startupFeatures.filter { feature -> feature.type == it.startupFeatureType }
            val hasContent = when (it) {
                SearchCategory.STATIONS -> stationsLiveData.value?.isNotEmpty() == true
                SearchCategory.ON_DEMAND -> feedsLiveData.value?.isNotEmpty() == true
                SearchCategory.ON_DEMAND_EPISODE -> episodesLiveData.value?.isNotEmpty() == true
                SearchCategory.TRACK -> tracksLiveData.value?.isNotEmpty() == true
                SearchCategory.RSS -> newsLiveData.value?.isNotEmpty() == true
                SearchCategory.YOUTUBE -> videosLiveData.value?.isNotEmpty() == true
            }
            if (features.isNotEmpty() && hasContent) {
                it.features = features
                featuresForCategories.add(it)
            } else if (it == SearchCategory.STATIONS && StationManager.getStations().isNotEmpty()) {
                // Stations stay listed whenever the station manager has any
                featuresForCategories.add(it)
            }
        }
        // Replaces the whole list, so a category whose results emptied disappears.
        categoriesLiveData.value = featuresForCategories
    }

    fun initialize(stationId: String) {
        LogUtils.logVerbose(this, "Init")
        this.stationId = stationId
        val startupFeeds = ArrayList<BaseFeedHandler<*>>()
        // Both halves of the returned pair are merged into one source list.
        StationManager.getStartupFeeds(stationId).let { feeds ->
            startupFeeds.addAll(feeds.first)
            startupFeeds.addAll(feeds.second)
        }
        sources = startupFeeds
        sources?.forEach { feed ->
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    feed.openSubscription()?.consumeEach {
                        LogUtils.logInfo(
                            this,
                            "Checking for changes to content belts, due to feed (${feed.feedName}) update"
                        )
                        // The rebuild runs in a separate coroutine so it does not block consuming
                        // the next update.
                        CoroutineScope(Dispatchers.Main).launch {
                            buildCategories(stationId)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // Builds the initial list right away without waiting for a feed update.
        buildCategories(stationId)
    }

    suspend fun search(query: String) {
        // Suspends the caller until StartSearchCoroutine finishes on the IO dispatcher.
        withContext(Dispatchers.IO, StartSearchCoroutine(query))
    }
}
