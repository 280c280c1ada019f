/*
 * Builds the belt adapter for one search category and keeps it in step with the matching
 * SearchRepo LiveData. createAdapter chooses the adapter class from the category, passes the
 * shared callback and the first feature, and observes the repo's LiveData with lifecycleOwner,
 * keeping each observer in its own field. release undoes that work: it removes those observers,
 * releases the adapter and drops the callback.
 */
package app.feature2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.veltario.VeltaRioTrackAdapter
import app.core.internal.StationManager
import app.download3.DownloadManager2
import app.home.belt.StationBeltAdapter
import app.news.belt.VeltaRioNewsAdapter
import app.player2.PlayerManager
import app.recycler2.BaseRecyclerAdapter
import app.search.SearchRepo
import app.search.SearchRepo.SearchCategory
import login.LoginManager
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODFeed
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.priderix.VeltaRioAdapter
import veltario.VeltaRioAdapter as VeltaRioAdapter2
import youtube.YouTubeBeltAdapter

class FeatureAdapterBinder(private val category: SearchCategory,
                           private val layoutType: Startup.LayoutType,
                           private var callback: FeatureCallbacks?) {

    /**
     * One observer slot per category; createAdapter fills only the slot for the category it
     * builds, and release detaches whichever slots are non-null.
     */
    private var tracksObserver: Observer<List<Pair<Int, NowPlaying>>>? = null
    private var rssObserver: Observer<List<Pair<Int, NewsItem>>>? = null
    private var onDemandObserver: Observer<List<Pair<Int, ODFeed>>>? = null
    private var episodesObserver: Observer<List<Pair<Int, ODItem>>>? = null
    private var youtubeObserver: Observer<List<Pair<Int, YouTubeItem>>>? = null
    private var stationsObserver: Observer<List<Pair<Int, Startup.Station>>>? = null

    /**
     * Last adapter built by createAdapter; it is what createAdapter returns and what release
     * releases.
     */
    private var currentAdapter: BaseRecyclerAdapter<*>? = null

    /**
     * Detaches from SearchRepo LiveData only the observers this binder stored; observers
     * registered with observe also go away when the lifecycle owner is destroyed. Clearing
     * callback means adapters built after this get a null callback.
     */
    fun release() {
        tracksObserver?.let { SearchRepo.getTracksLiveData().removeObserver(it) }
        rssObserver?.let { SearchRepo.getNewsLiveData().removeObserver(it) }
        onDemandObserver?.let { SearchRepo.getFeedsLiveData().removeObserver(it) }
        episodesObserver?.let { SearchRepo.getEpisodesLiveData().removeObserver(it) }
        youtubeObserver?.let { SearchRepo.getVideosLiveData().removeObserver(it) }
        stationsObserver?.let { SearchRepo.getStationsLiveData().removeObserver(it) }

        currentAdapter?.release()
        callback = null
    }

    /**
     * Returns null when the category has no features and is not STATIONS; otherwise the adapter
     * starts from the repo's current list and is updated while lifecycleOwner is active.
     */
    fun createAdapter(context: Context, lifecycleOwner: LifecycleOwner): BaseRecyclerAdapter<*>? {

        // Only the first feature is used; also returns f, so the run branch below runs only when
        // features is empty.
        category.features.firstOrNull()?.also { f ->
            when (category) {
                // Each branch follows the same steps: build the adapter from the current repo
                // list, register an observer that ignores the emitted pairs t and re-reads the
                // whole list from SearchRepo, store the observer for release, then remember the
                // adapter.
                SearchCategory.TRACK -> VeltaRioTrackAdapter(context, lifecycleOwner, layoutType, LanguagesFeedRepo.strings, tracks = SearchRepo.getTracks(), feature = f, callback = callback).also { a ->
                    Observer<List<Pair<Int, NowPlaying>>> { t ->
                        // the adapter contains the search items
                        a.updateTracks(SearchRepo.getTracks())
                    }.also { o ->
                        SearchRepo.getTracksLiveData().observe(lifecycleOwner, o)
                        tracksObserver = o
                    }
                    currentAdapter = a
                }
                SearchCategory.RSS -> VeltaRioNewsAdapter(context, lifecycleOwner, layoutType, newsItems = SearchRepo.getNews(), feature = f, listener = callback).also { a ->
                    Observer<List<Pair<Int, NewsItem>>> { t ->
                        // the adapter contains the search items
                        a.submitNews(SearchRepo.getNews())
                    }.also { o ->
                        SearchRepo.getNewsLiveData().observe(lifecycleOwner, o)
                        rssObserver = o
                    }
                    currentAdapter = a
                }
                SearchCategory.ON_DEMAND -> VeltaRioAdapter(context, lifecycleOwner, layoutType, LanguagesFeedRepo.strings, StationManager.instance.style, channels = SearchRepo.getFeeds(), feature = f, callback = callback).also { a ->
                    Observer<List<Pair<Int, ODFeed>>> { t -> a.submitList(SearchRepo.getFeeds()) }.also { o ->
                        SearchRepo.getFeedsLiveData().observe(lifecycleOwner, o)
                        onDemandObserver = o
                    }
                    currentAdapter = a
                }
                SearchCategory.ON_DEMAND_EPISODE -> VeltaRioAdapter2(context, lifecycleOwner, layoutType, items = SearchRepo.getEpisodes(), downloadManager = DownloadManager2, player = PlayerManager.controller, feature = f, odAdapterCallback = callback).also { a ->
                    Observer<List<Pair<Int, ODItem>>> { t -> a.submitList(SearchRepo.getEpisodes()) }.also { o ->
                        SearchRepo.getEpisodesLiveData().observe(lifecycleOwner, o)
                        episodesObserver = o
                    }
                    currentAdapter = a
                }
                SearchCategory.YOUTUBE -> YouTubeBeltAdapter(context, lifecycleOwner, layoutType, youTubeItems = SearchRepo.getVideos(), feature = f, listener = callback).also { a ->
                    Observer<List<Pair<Int, YouTubeItem>>> { t -> a.submitList(SearchRepo.getVideos()) }.also { o ->
                        SearchRepo.getVideosLiveData().observe(lifecycleOwner, o)
                        youtubeObserver = o
                    }
                    currentAdapter = a
                }
                // Stations depend on login state: LoginManager.isLoggedIn() is read again on every
                // emission, so each update uses the login state of that moment.
                SearchCategory.STATIONS -> StationBeltAdapter(context, lifecycleOwner, layoutType, stations = SearchRepo.getStations(LoginManager.isLoggedIn()), listener = callback, maxSize = 5).also { a ->
                    Observer<List<Pair<Int, Startup.Station>>> { t -> a.submitStations(SearchRepo.getStations(LoginManager.isLoggedIn())) }.also { o ->
                        SearchRepo.getStationsLiveData().observe(lifecycleOwner, o)
                        stationsObserver = o
                    }
                    currentAdapter = a
                }
            }
        } ?: run {
            // With no features only STATIONS still gets an adapter, built like the branch above
            // but without a feature argument.
            if (category.features.isEmpty() && category == SearchCategory.STATIONS) {
                StationBeltAdapter(context, lifecycleOwner, layoutType, stations = SearchRepo.getStations(LoginManager.isLoggedIn()), listener = callback, maxSize = 5).also { a ->
                    Observer<List<Pair<Int, Startup.Station>>> { t -> a.submitStations(SearchRepo.getStations(LoginManager.isLoggedIn())) }.also { o ->
                        SearchRepo.getStationsLiveData().observe(lifecycleOwner, o)
                        stationsObserver = o
                    }
                    currentAdapter = a
                }
            } else {
                // Returns before touching currentAdapter, so any adapter from an earlier call
                // stays stored.
                return null
            }
        }

        return currentAdapter
    }
}
