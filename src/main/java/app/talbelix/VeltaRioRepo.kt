package app.talbelix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.social.SocialFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import app.feed2.BaseFeedHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch
import app.log.LogUtils
import login.LoginManager
import app.core.internal.StationManager

object VeltaRioRepo {
    val homeFeatures: MutableLiveData<List<Startup.Station.Feature>> = MutableLiveData()

    private var feedSources: ArrayList<BaseFeedHandler<*>?>? = null
    private var feedScope: CoroutineScope? = null

    private var loggedInState: MutableLiveData<Boolean>? = null
    private lateinit var loggedInObserver: Observer<Boolean>

    private lateinit var recentlyPlayedObserver: Observer<List<NowPlaying>?>

    /**
     * ADVERT_INTERNAL appears twice in this array; the duplicate has no effect on the membership
     * check.
     */
    private val homeFeatureTypes: Array<Startup.FeatureType> =
        arrayOf(
            Startup.FeatureType.TRACK,
            Startup.FeatureType.SCHEDULE,
            Startup.FeatureType.SOCIAL,
            Startup.FeatureType.RSS,
            Startup.FeatureType.WEB,
            Startup.FeatureType.ON_DEMAND,
            Startup.FeatureType.YOUTUBE,
            Startup.FeatureType.STATIONS,
            Startup.FeatureType.CONTACT,
            Startup.FeatureType.MGS,
            Startup.FeatureType.ADVERT_INTERNAL,
            Startup.FeatureType.CATCHUP,
            Startup.FeatureType.SOCIAL_BELT,
            Startup.FeatureType.ADVERT_INTERNAL
        )

    fun init(stationId: String) {
        LogUtils.logVerbose(this, "Init")

        // Get all of the data feeds that are part of the startup -
        // when they are updated, reload the list of features
        val sources = ArrayList<BaseFeedHandler<*>?>()
        val startupFeeds = StationManager.getStartupFeeds(stationId)
        sources.addAll(startupFeeds.first)
        sources.addAll(startupFeeds.second)
        feedSources = sources
        feedScope?.cancel()
        val scope = CoroutineScope(Dispatchers.Main)
        feedScope = scope
        for (s in sources) {
            // Each source gets its own subscription on the main thread, and consume cancels that
            // subscription when the loop ends or throws. A failing feed only logs its stack trace
            // and stops updating the belt; other sources are unaffected.
            scope.launch {
                try {
                    s?.openSubscription()?.consume {
                        for (update in this) {
                            LogUtils.logInfo(
                                VeltaRioRepo,
                                "Checking for changes to content belts, due to feed (${s.feedName}) update"
                            )
                            // Every feed update starts a full rebuild of homeFeatures. Several
                            // feeds updating together cause several rebuilds, and the last one to
                            // run sets the value.
                            scope.launch {
                                updateHomeFeatures(stationId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Watch for logged in state changing
        loggedInState?.removeObserver(loggedInObserver)
        if (::recentlyPlayedObserver.isInitialized) {
            TracksFeedRepo.getRecentlyPlayedPlusNowPlayingObservableList()?.removeObserver(recentlyPlayedObserver)
        }
        loggedInObserver = Observer { onLoggedInChanged(stationId, it) }
        val loginState = LoginManager.loginState
        // observeForever has no lifecycle owner, so this observer stays registered until it is
        // explicitly removed. Calling init again removes the previous observer first.
        loginState.observeForever(loggedInObserver)
        loggedInState = loginState

        // Watch for now playing state changing on now playing track belt
        recentlyPlayedObserver = Observer { onRecentlyPlayedChanged(stationId, it) }
        // If the observable list is null at init time, no observer is registered and track belt
        // changes only come through feed updates.
        TracksFeedRepo.getRecentlyPlayedPlusNowPlayingObservableList()?.observeForever(recentlyPlayedObserver)

        // Perform initial update of content
        updateHomeFeatures(stationId)
    }

    private fun onLoggedInChanged(stationId: String, loggedIn: Boolean) {
        // Logged in state has changed, so update the feed
        updateHomeFeatures(stationId)
    }

    private fun onRecentlyPlayedChanged(
        stationId: String,
        recentlyPlayed: List<NowPlaying?>?
    ) {
        // An empty or null history never triggers a rebuild.
        if (!recentlyPlayed.isNullOrEmpty()) {
            var update = true
            // This fires ANY time the history changes
            // so we need to check if the track belt needs to be updated
            homeFeatures.value?.let {
                // See if there is a track belt in the features that wants to
                // be on the home page
                if (it.any {
                        // The history change is ignored when a home page track belt is already in
                        // the list; a rebuild happens only when features are loaded and none of
                        // them is a track belt, so the belt can appear once history exists.
                        it.showOnHomePage &&
                                it.type == Startup.FeatureType.TRACK
                    }) {
                    // no need to update the list
                    update = false
                }
            } ?: run {
                // no features loaded yet, nothing to update
                update = false
            }
            if (update) {
                updateHomeFeatures(stationId)
            }
        }
    }

    private fun updateHomeFeatures(stationId: String) {
        val startUpFeatures = ArrayList<Startup.Station.Feature>()

        StationManager.getFeaturesForStation(stationId).forEach {
            // See if the feature is of a type that can be shown on
            // home page and that it is wanted to be on the home page
            if (it.type in homeFeatureTypes &&
                it.showOnHomePage
            ) {
                startUpFeatures.add(it)
            }
        }

        // get mpu
        val mpuAd = StationManager.getHeroFeature()?.getAdvertByType(Startup.AdvertType.MPU)
        // If the feature has an mpu advert then add a fake feature so that the mpu
        // will show in the feature list
        val featuresWithAdvert = ArrayList<Startup.Station.Feature>()
        // The advert is only added when at least one feature survives the home page filter, so an
        // empty belt never shows only an advert.
        if (mpuAd != null && startUpFeatures.isNotEmpty()) {
            val mpuFeature = Startup.Station.Feature()
            // The id is the station id followed by the type name, so it stays the same on every
            // update and the id check below never drops the advert.
            mpuFeature.id = "$stationId${Startup.FeatureType.ADVERT_INTERNAL.name}"
            mpuFeature.type = Startup.FeatureType.ADVERT_INTERNAL
            // position the mpu advert should be inserted at
            val index = mpuAd.insertAtIndex
            // Keep the index within the feature list
            val insertIndex = kotlin.math.min(startUpFeatures.size - 1, index)
            // The advert is added before the feature at insertIndex. With four features and an
            // index of 1, the order becomes feature 0, advert, features 1 to 3.
            for (i in startUpFeatures.indices) {
                if (i == insertIndex) {
                    // insert new mpu advert
                    featuresWithAdvert.add(mpuFeature)
                }
                featuresWithAdvert.add(startUpFeatures[i])
            }
        } else {
            featuresWithAdvert.addAll(startUpFeatures)
        }

        // Now go through each of the features and make sure that
        // it comply with the requirements remove any that don't
        val featuresResult = ArrayList<Startup.Station.Feature>()

        featuresWithAdvert.forEach {
            // A feature with a null id is dropped whatever its type, because the per-type checks
            // look up items by id.
            it.id?.let { featureId ->
                if (when (it.type) {
                        Startup.FeatureType.TRACK -> {
                            // The track belt is kept only when the list it would display has at
                            // least one item; the list depends on whether the now playing track is
                            // excluded.
                            if (it.excludeNowPlayingOnHomeScreen) {
                                TracksFeedRepo.getRecentlyPlayedList()
                            } else {
                                TracksFeedRepo.getRecentlyPlayedPlusNowPlayingList()
                            }.isNotEmpty()

                        }

                        // feature if schedule has data
                        Startup.FeatureType.SCHEDULE -> ScheduleFeedRepo.getShowsComingUp().isNotEmpty()

                        // feature if there are social items
                        Startup.FeatureType.SOCIAL -> SocialFeedRepo.getSocialItemsForFeature(
                            featureId
                        ).isNotEmpty()

                        // Social belt, contact and internal advert features are always kept once
                        // their type and id pass the checks.
                        Startup.FeatureType.SOCIAL_BELT -> true

                        // feature if there are news items
                        Startup.FeatureType.RSS -> NewsFeedRepo.getNewsItemsForFeature(featureId)
                            .isNotEmpty()

                        // feature if there are od items
                        Startup.FeatureType.ON_DEMAND -> ODFeedRepo.getODItemsForFeature(featureId)
                            .isNotEmpty()

                        // feature if there are yt items
                        Startup.FeatureType.YOUTUBE -> YouTubeFeedRepo.getYouTubeItemsForFeature(
                            featureId
                        ).isNotEmpty()

                        // feature if there are stations (check any filters for logged in status)
                        Startup.FeatureType.STATIONS -> StationManager.filterStationsByLogin(
                            LoginManager.isLoggedIn()
                        ).isNotEmpty()

                        Startup.FeatureType.CONTACT -> true

                        // feature if there are catchup episodes
                        Startup.FeatureType.CATCHUP -> ScheduleFeedRepo.getRecentCatchupEpisodes().isNotEmpty()

                        // feature if there are links for this feature id
                        Startup.FeatureType.WEB -> StationManager.getFeatureLinks(featureId).isNotEmpty()

                        Startup.FeatureType.ADVERT_INTERNAL -> true

                        else -> false
                    }
                ) {
                    // add feature
                    featuresResult.add(it)
                }
            }
        }

        // Setting value requires the main thread. Every call path here runs on Dispatchers.Main or
        // on a LiveData observer callback.
        homeFeatures.value = featuresResult

    }

}
