/*
 * Creates the RecyclerView adapter for one home-feed feature, picked by the feature's type, seeds
 * it with the repository's current data and, for live types, registers an observer that submits
 * later updates to it. Each registered observer is kept in its own field so stopObservingAll can
 * remove it through the matching repository call with the same feature id or list variant. Call
 * createFeatureAdapter first; stopObservingAll then unregisters what it stored and clears the
 * callback. Web, channel, catchup, social-profile and advert adapters take a snapshot only and
 * register nothing.
 */
package app.binding.adapters

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.veltario.VeltaRioTrackAdapter
import app.core.internal.StationManager
import app.download3.DownloadManager2
import app.home.belt.StationBeltAdapter
import app.home.socialprofiles.SocialProfilesAdapter
import app.home.webbelt.WebBeltAdapter
import app.news.belt.VeltaRioNewsAdapter
import app.player2.PlayerManager
import app.recycler2.BaseRecyclerAdapter
import app.social.SocialLinksBuilder
import app.social.ui.SocialBeltAdapter
import app.util.isIntGreaterThan
import catchup.CatchupBeltAdapter
import app.priderix.VeltaRioAdapter as ChannelBeltAdapter
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.social.SocialFeedRepo
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeItem
import veltario.VeltaRioAdapter
import login.LoginManager
import schedule2.EpisodeBeltAdapter
import ui.veltario.VeltaRioAdvertAdapter
import youtube.YouTubeBeltAdapter

/**
 * The feature supplies both the branch taken in createFeatureAdapter and the id used as the
 * repository key; callback is mutable so stopObservingAll can drop it.
 */
class FeedController(
    private val feature: Startup.Station.Feature,
    private val layoutType: Startup.LayoutType,
    private var callback: FeatureCallback?
) {
    /**
     * Set by createFeatureAdapter to whatever it returned, including null for unsupported types.
     */
    private var currentAdapter: BaseRecyclerAdapter<*>? = null

    /**
     * Each observer field holds only the latest observer of its kind; it stays null for types that
     * never register one, so stopObservingAll skips them.
     */
    private var nowPlayingObserver: Observer<List<NowPlaying>?>? = null
    private var comingUpObserver: Observer<List<Episode>?>? = null
    private var newsObserver: Observer<List<NewsItem>?>? = null
    private var odObserver: Observer<List<ODItem>?>? = null
    /**
     * Unlike the fields above, these two observe non-null lists, so their update helpers submit
     * the value as is.
     */
    private var youTubeObserver: Observer<List<YouTubeItem>>? = null
    private var socialObserver: Observer<List<SocialItem>>? = null
    private var loginStateObserver: Observer<Boolean>? = null


    /**
     * The update helpers turn a null emission into an empty list, so the belt is cleared rather
     * than left showing old items.
     */
    private fun updateNewsAdapter(adapter: VeltaRioNewsAdapter, newItems: List<NewsItem>?) {
        adapter.submitNews(newItems ?: emptyList())
    }

    private fun updateSocialAdapter(adapter: SocialBeltAdapter, newItems: List<SocialItem>?) {
        adapter.submitList(newItems ?: emptyList())
    }

    private fun updateRecentlyPlayedAdapter(
        adapter: VeltaRioTrackAdapter,
        tracks: List<NowPlaying>?
    ) {
        adapter.updateTracks(tracks ?: emptyList())
    }

    private fun updateOdAdapter(adapter: VeltaRioAdapter, newItems: List<ODItem>?) {
        adapter.submitList(newItems ?: emptyList())
    }


    private fun updateYouTubeAdapter(
        adapter: YouTubeBeltAdapter,
        newYouTubeItems: List<YouTubeItem>
    ) {
        adapter.submitList(newYouTubeItems)
    }

    /**
     * The Boolean is the login state; the station list is recomputed from StationManager on every
     * change, not taken from the emission.
     */
    private fun updateStationsAdapter(adapter: StationBeltAdapter, loggedIn: Boolean) {
        adapter.submitStations(StationManager.filterStationsByLogin(loggedIn))
    }

    private fun updateScheduleAdapter(adapter: EpisodeBeltAdapter, episodes: List<Episode>?) {
        adapter.updateEpisodes(episodes ?: emptyList())
    }

    /**
     * Removes every observer that createFeatureAdapter stored. Feature-scoped ones are only
     * removed when feature.id is non-null, which matches registration, where a null id also
     * skipped the start call.
     */
    fun stopObservingAll() {
        nowPlayingObserver?.let {
            // This branch must agree with the one used at registration in the TRACK case, because
            // the two lists are observed through separate start and stop methods.
            if (feature.excludeNowPlayingOnHomeScreen) {
                TracksFeedRepo.stopObservingRecentlyPlayedList(it)
            } else {
                TracksFeedRepo.stopObservingRecentlyPlayedPlusNowPlayingList(it)
            }
        }

        comingUpObserver?.let {
            ScheduleFeedRepo.stopObservingComingUpEpisodes(it)
        }

        newsObserver?.let {
            // The inner name holds feature.id and hides the property within this block.
            feature.id?.let { feature ->
                NewsFeedRepo.stopObservingSortedNewsItemsForFeature(it, feature)
            }
        }

        odObserver?.let { observer ->
            feature.id?.let { feature ->
                ODFeedRepo.stopObservingSortedODForFeature(observer, feature)
            }
        }

        youTubeObserver?.let { observer ->
            feature.id?.let { feature ->
                YouTubeFeedRepo.stopObservingSortedYouTubeItemsForFeature(observer, feature)
            }
        }

        socialObserver?.let { observer ->
            feature.id?.let { feature ->
                SocialFeedRepo.stopObservingSocialItemsForFeature(observer, feature)
            }
        }

        // The login observer was added with observeForever, so this call is the only thing that
        // detaches it.
        loginStateObserver?.let { LoginManager.loginState2.removeObserver(it) }

        currentAdapter?.onBindViewModel()
        // Adapters built after this point receive a null callback.
        callback = null
    }

    fun createFeatureAdapter(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ): BaseRecyclerAdapter<*>? {



        // Returns null for types not listed and for an internal advert with no MPU; the result,
        // null or not, is saved to currentAdapter.
        return when (feature.type) {
            FeatureType.SCHEDULE -> {

                // Constructed from the current coming-up episodes, then kept current by the
                // observer registered in apply.
                EpisodeBeltAdapter(
                    context,
                    lifecycleOwner,
                    layoutType,
                    ScheduleFeedRepo.getShowsComingUp(),
                    feature,
                    callback
                ).apply {
                    // Created inside apply so the lambda's this is the new adapter.
                    val observer: Observer<List<Episode>?> = Observer {
                        updateScheduleAdapter(this, it)
                    }
                    ScheduleFeedRepo.startObservingComingUpEpisodes(observer)
                    comingUpObserver = observer
                }
            }
            FeatureType.SOCIAL -> {

                SocialBeltAdapter(
                    context,
                    lifecycleOwner,
                    layoutType,
                    feature.id?.let { SocialFeedRepo.getSocialItemsForFeature(it) } ?: emptyList(),
                    feature,
                    callback
                ).apply {
                    val observer: Observer<List<SocialItem>> = Observer {
                        updateSocialAdapter(this, it)
                    }
                    // The observer is stored even when feature.id is null; stopObservingAll then
                    // also skips it, so nothing is left registered.
                    feature.id?.let {
                        SocialFeedRepo.startObservingSocialItemsForFeature(
                            observer,
                            it
                        )
                    }
                    socialObserver = observer
                }
            }

            FeatureType.RSS -> {

                VeltaRioNewsAdapter(
                    context,
                    lifecycleOwner,
                    layoutType,
                    feature.id?.let { NewsFeedRepo.getSortedNewsItemsForFeature(it) } ?: emptyList(),
                    feature,
                    callback
                ).apply {
                    val observer: Observer<List<NewsItem>?> = Observer {
                        updateNewsAdapter(this, it)
                    }
                    feature.id?.let {
                        NewsFeedRepo.startObservingSortedNewsItemsForFeature(
                            observer,
                            it
                        )
                    }
                    newsObserver = observer
                }
            }

            FeatureType.WEB -> {

                // Links are read once from StationManager; no observer is registered, so later
                // link changes do not reach this adapter.
                WebBeltAdapter(
                    context,
                    lifecycleOwner,
                    layoutType,
                    feature.id?.let { StationManager.getFeatureLinks(it) } ?: emptyList(),
                    feature,
                    callback
                )
            }

            FeatureType.ON_DEMAND -> {

                // For example, displaySeriesOnHomepage true with three feeds gives a channel belt
                // over the feeds list with no observer; the flag off or a single feed gives the
                // on-demand item belt that observes ODFeedRepo.
                if (feature.displaySeriesOnHomepage && feature.feeds?.size.isIntGreaterThan(1)) {
                    ChannelBeltAdapter(
                        context,
                        lifecycleOwner,
                        layoutType,
                        LanguagesFeedRepo.strings,
                        StationManager.style,
                        feature.feeds ?: emptyList(),
                        feature,
                        callback
                    )
                } else {
                    VeltaRioAdapter(
                        context,
                        lifecycleOwner,
                        layoutType,
                        feature.id?.let { ODFeedRepo.getSortedODItemsForFeature(it) }
                            ?: emptyList(),
                        DownloadManager2,
                        PlayerManager,
                        feature,
                        callback
                    ).apply {
                        // Same Observer type as elsewhere, written with its full package name.
                        val observer: Observer<List<ODItem>?> = androidx.lifecycle.Observer {
                            updateOdAdapter(this, it)
                        }
                        feature.id?.let {
                            ODFeedRepo.startObservingSortedODForFeature(
                                observer,
                                it
                            )
                        }
                        odObserver = observer
                    }
                }
            }

            FeatureType.YOUTUBE -> {

                YouTubeBeltAdapter(
                    context,
                    lifecycleOwner,
                    layoutType,
                    feature.id?.let { YouTubeFeedRepo.getSortedYouTubeItemsForFeature(it) } ?: emptyList(),
                    feature,
                    callback
                ).apply {
                    val observer: Observer<List<YouTubeItem>> = Observer {
                        updateYouTubeAdapter(this, it)
                    }
                    feature.id?.let {
                        YouTubeFeedRepo.startObservingSortedYouTubeItemsForFeature(
                            observer,
                            it
                        )
                    }
                    youTubeObserver = observer
                }
            }
            FeatureType.TRACK -> {

                // Built as a local value rather than with apply so the observer created below can
                // capture it.
                val adapter = VeltaRioTrackAdapter(
                    context, lifecycleOwner, layoutType, LanguagesFeedRepo.strings,
                    if (feature.excludeNowPlayingOnHomeScreen) {
                        TracksFeedRepo.getRecentlyPlayedList()
                    } else {
                        TracksFeedRepo.getRecentlyPlayedPlusNowPlayingList()
                    },
                    feature,
                    callback
                )

                val observer: Observer<List<NowPlaying>?> = Observer {
                    updateRecentlyPlayedAdapter(adapter, it)
                }
                if (feature.excludeNowPlayingOnHomeScreen) {
                    TracksFeedRepo.startObservingRecentlyPlayedList(observer)
                } else {
                    TracksFeedRepo.startObservingRecentlyPlayedPlusNowPlayingList(observer)
                }
                nowPlayingObserver = observer
                adapter
            }

            FeatureType.STATIONS -> {
                // Initial stations come from the login state at creation time; the list size is
                // also passed as the final constructor argument.
                val stations = StationManager.filterStationsByLogin(LoginManager.isLoggedIn())

                StationBeltAdapter(
                    context,
                    lifecycleOwner,
                    layoutType,
                    stations,
                    callback,
                    stations.size
                ).apply {
                    val observer: Observer<Boolean> = Observer { updateStationsAdapter(this, it) }
                    // Registered without the lifecycle owner, so it keeps running until
                    // stopObservingAll removes it.
                    LoginManager.loginState2.observeForever(observer)
                    loginStateObserver = observer
                }
            }

            FeatureType.CATCHUP -> {

                // Recent catchup episodes are read once; this belt gets no observer.
                CatchupBeltAdapter(
                    context,
                    lifecycleOwner,
                    layoutType,
                    ScheduleFeedRepo.getRecentCatchupEpisodes(),
                    feature,
                    callback
                )
            }
            FeatureType.SOCIAL_BELT -> {

                // Null links are dropped, and a null result from getSocialLinks gives an empty
                // belt; this adapter takes neither layoutType nor feature.
                SocialProfilesAdapter(
                    context,
                    lifecycleOwner,
                    SocialLinksBuilder.getSocialLinks()?.filterNotNull() ?: emptyList(),
                    callback
                )
            }
            FeatureType.ADVERT_INTERNAL -> {

                // Yields null when there is no hero feature or it has no MPU advert, so no adapter
                // is created.
                StationManager.heroFeature?.getAdvertByType(Startup.AdvertType.MPU)?.let {
                    VeltaRioAdvertAdapter(context, lifecycleOwner, it)
                }
            }
            else -> null
        }.also { currentAdapter = it }
    }
}
