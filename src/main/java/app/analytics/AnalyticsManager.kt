/*
 * Builds the analytics trackers named in the startup list and hands them to Analytics2, along with
 * a disk-then-network mapping feed and the app's page map. Analytics2 receives this object as both
 * event interceptor and global value producer. onEvent fills each event's placeholders from the
 * stored feature and feed, the selected station, the user label and the playing service. accepts
 * and acceptsFrom rename podcast playback events according to the current service and, for AT
 * Internet, rename catchup events back to podcast. Page views are sent from fragment lifecycle
 * callbacks, and the tracker fields, flags and last service are shared state that init, reset and
 * the hooks read and overwrite.
 */
package app.analytics

import analytics.Event
import analytics.EventFilter
import analytics.EventListener2
import analytics.Provider
import analytics.atinternet.AnalyticsConfig as ATInternetConfig
import analytics.atinternet.AnalyticsProviderATInternet
import analytics.comscore.ComScoreConfig
import analytics.comscore.ComScoreTracker
import app.analytics3.FirebaseConfig
import app.analytics3.FirebaseTracker
import app.analytics3.AnalyticsContext
import analytics.comscore.ComScoreContextHolder
import app.adobe.AdobeContextHolder
import media.agent.AgentContextHolder
import dormerel.ContextHolder as PianoContextHolder
import analytics2.Analytics2
import analytics2.AnalyticsConfig
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.adobe.AdobeConfig
import app.adobe.AdobeTracker
import app.buildinfo.BuildConfigFields
import app.context.ContextHolder
import com.renvolia.u105.BuildConfig as AppConstants
import app.core.internal.StationManager
import app.datetime.DateFormatter
import app.datetime.DateParser
import app.expam.ExpAmConfig
import app.expam.ExpAmTracker
import app.feed.FeedConfig
import app.feed.FeedHeaders
import app.feed.NetworkFeed
import app.feed2.FeedConfig as FeedLoaderConfig
import app.feed2.LoadingStrategy
import app.lifecycle2.AppLifecycleManager
import app.lifecycle4.FragmentLifecycleListener
import app.log.logFatal
import app.log.logInfo
import app.log.logVerbose
import app.logging.api.LogLevel
import app.player2.PlayerManager
import com.renvolia.framework.resource.ResourceManager
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import consent4.VendorConsentApi
import media.agent.AgentConfig
import media.agent.AgentConfigProvider
import media.agent.PlaybackConfig
import media.agent.ProgressProvider
import media.agent.StreamTracker
import dormerel.PianoConfig
import dormerel.PianoConsentProvider
import playback3.MediaService
import session.Labelled
import java.util.HashMap
import java.util.Locale

object AnalyticsManager : FragmentLifecycleListener, EventListener2, EventFilter {
    /**
     * Wraps the possibly null Application given to init so ExpAmConfig can fetch it on demand; it
     * always returns that same instance.
     */
    private class ApplicationProvider(private val application: Application?) :
        Function0<Application?> {
        override fun invoke(): Application? {
            return application
        }
    }

    /**
     * Gives the GFK stream tracker its agent settings, rebuilt on every read of agentConfig so a
     * station change since init is picked up.
     */
    class AnalyticsInitProvider(private val analytics: Startup.Analytics) :
        AgentConfigProvider {
        override val agentConfig: AgentConfig get() {
            // Appends optIn=true to initURL as a query parameter, so "init?a=1" becomes
            // "init?a=1&optIn=true"; a null initURL yields "".
            var url =
                analytics.initURL?.let {
                    Uri.parse(it)?.buildUpon()
                        ?.appendQueryParameter("optIn", "true")?.toString()
                } ?: ""

            // Empty when there is no current station or it lacks the "media_id_android" custom
            // value.
            var mediaID = StationManager.getCurrentStation()
                ?.getStationAnalyticsCustomValue("media_id_android") ?: ""

            return AgentConfig(
                url = url,
                mediaId = mediaID
            )
        }
    }

    /**
     * Read on every event to fill USER_ID; null gives "", and reset clears it.
     */
    private var userIdProvider: Labelled? = null

    /**
     * Each field keeps the last tracker of its type built by init; acceptsFrom compares against
     * atInternetTracker and stopTrackers uses the ComScore and Exp AM ones.
     */
    private var expAmTracker: ExpAmTracker? = null
    private var adobeTracker: AdobeTracker? = null
    private var firebaseTracker: FirebaseTracker? = null
    private var comScoreTracker: ComScoreTracker? = null
    private var atInternetTracker: AnalyticsProviderATInternet? = null
    private var gfkTracker: StreamTracker? = null
    private var pianoTracker: PianoConsentProvider? = null

    /**
     * One instance handed to the GFK tracker at init; setPositionProvider only swaps its delegate,
     * so the tracker never needs reconfiguring.
     */
    private val positionProvider = DelegatingPositionProvider()
    /**
     * Set by onActivityResult and consumed by the next onFragmentViewCreated.
     */
    private var activityResultPending = false

    private var currentFeed: Startup.Station.Feed? = null
    private var currentFeature: Startup.Station.Feature? = null

    /**
     * Service that was current when the previous event was filled; stop events report this one
     * instead of the current service.
     */
    private var lastPlayingService: MediaService? = null

    private var pageNames: HashMap<Class<*>, String> = hashMapOf()

    /**
     * Clears feature, feed, the pending activity-result flag and the user label; tracker fields,
     * page names and lastPlayingService keep their values.
     */
    fun reset() {
        AppLifecycleManager.removeListener(this)
        AppLifecycleManager.addObserver(this)

        currentFeature = null
        currentFeed = null
        activityResultPending = false

        userIdProvider = null
    }

    /**
     * Every entry in analytics is handled in list order and adds at most one tracker; GOOGLE and
     * unlisted types add none. Two entries of one type add two trackers, but the field keeps only
     * the later one.
     */
    fun init(
        application: Application?,
        analytics: List<Startup.Analytics>,
        analytics_mapping_file_url: String,
        pageMap: HashMap<Class<*>, String>,
        userIdProvider: Labelled?,
        vendorConsentApi: VendorConsentApi?
    ) {
        logVerbose("init")
        pageNames = pageMap
        this.userIdProvider = userIdProvider

        // Analytics2 and the trackers read the application context from their holders.
        application?.let {
            Analytics2.initialize(it)
            AnalyticsContext.init(it)
            ComScoreContextHolder.initialize(it)
            AdobeContextHolder.init(it)
            AgentContextHolder.init(it)
            PianoContextHolder.attach(it)
        }

        // Passed to Analytics2 in the order the startup entries appear.
        val trackers = mutableListOf<Provider>()
        // Only Adobe entries fill this map, keyed by the tracker instance.
        val customParametersMap = hashMapOf<Provider, HashMap<String, String>?>()

        analytics.forEach {
            when (it.type) {
                Startup.AnalyticsType.FIREBASE -> {
                    logInfo("App configured for Firebase analytics")

                    firebaseTracker = FirebaseTracker().apply {
                        setConfig(FirebaseConfig())
                        trackers.add(this)
                    }
                }

                Startup.AnalyticsType.COMSCORE -> {
                    logInfo("App configured for ComScore analytics")

                    comScoreTracker = ComScoreTracker().apply {
                        setConfig(
                            ComScoreConfig(
                                it.publisherId ?: "",
                                listOf(AnalyticsEvent2.TRACK_PREVIEW_START),
                                listOf(AnalyticsEvent2.TRACK_PREVIEW_STOP)
                            )
                        )
                        trackers.add(this)
                    }
                }

                Startup.AnalyticsType.ADOBE -> {
                    logInfo("App configured for Adobe analytics")

                    adobeTracker = AdobeTracker().apply {
                        setConfig(AdobeConfig())
                        trackers.add(this)
                    }

                    // Null keys or values become "", and a later parameter with the same key
                    // replaces the earlier one.
                    val customParameters = hashMapOf<String, String>()
                    it.customParameters?.forEach { param ->
                        val key = param.key ?: ""
                        val value = param.value ?: ""
                        customParameters[key] = value
                    }
                    // The non-null assertion holds because adobeTracker was assigned just above.
                    customParametersMap[adobeTracker!!] = customParameters
                }

                Startup.AnalyticsType.ATINTERNET -> {
                    logInfo("App configured for ATInternet analytics")

                    atInternetTracker = AnalyticsProviderATInternet().apply {
                        // "site" is seeded from accountId, but a config parameter whose key is
                        // "site" overwrites it below.
                        val config = hashMapOf<String, Any>(
                            "site" to (it.accountId ?: "")
                        )

                        it.configParameters?.forEach { param ->
                            val key = param.key
                            val value = param.value
                            // Parameters with a null key or value are skipped. Boolean-flagged
                            // values must be Strings or the cast throws; "TRUE" or "true" gives
                            // true and anything else gives false.
                            if (key != null && value != null) {
                                if (param.isValueStringBoolean) {
                                    config[key] = (value as String).toBoolean()
                                } else {
                                    config[key] = value
                                }
                            }
                        }

                        configure(ATInternetConfig(config))
                        trackers.add(this)
                    }
                }

                Startup.AnalyticsType.GOOGLE -> {
                    logFatal("App configured for the now deprecated Google analytics. No events will be recorded for Google analytics.")
                }

                Startup.AnalyticsType.GFK -> {
                    // The tracker is given a main-looper Handler, PlayerManager, an
                    // AnalyticsInitProvider for this entry and the shared positionProvider.
                    gfkTracker = StreamTracker(Handler(Looper.getMainLooper())).apply {
                        configure(
                            PlaybackConfig(
                                PlayerManager,
                                AnalyticsInitProvider(it),
                                positionProvider
                            )
                        )
                        trackers.add(this)
                    }
                }

                Startup.AnalyticsType.ADOBE_AM -> {
                    logInfo("App configured for Adobe Exp AM analytics")

                    // All four flags stay false unless a parameter with exactly that key sets
                    // them; any other key is ignored.
                    var identity = false
                    var lifecycle = false
                    var signal = false
                    var userProfile = false

                    it.configParameters?.forEach { param ->
                        when (param.key) {
                            "identity" -> identity = param.valueAsBoolean
                            "lifecycle" -> lifecycle = param.valueAsBoolean
                            "signal" -> signal = param.valueAsBoolean
                            "userProfile" -> userProfile = param.valueAsBoolean
                        }
                    }

                    // Debug output is on for every LOG_LEVEL except one that maps to NONE.
                    val debug = LogLevel.fromValue(
                        BuildConfigFields.getIntegerField(AppLifecycleManager.getContext(), "LOG_LEVEL")
                    ) != LogLevel.NONE

                    expAmTracker = ExpAmTracker().apply {
                        setConfig(
                            ExpAmConfig(
                                ApplicationProvider(application),
                                it.appId ?: "",
                                userProfile,
                                identity,
                                lifecycle,
                                signal,
                                debug
                            )
                        )
                        trackers.add(this)
                    }
                }

                Startup.AnalyticsType.PIANO -> {
                    logInfo("App configured for Piano")

                    // A missing consent API or a refused vendor both give false, which selects
                    // optOut; a null vendorId is queried as "".
                    val consent = vendorConsentApi?.hasVendorConsent(it.vendorId ?: "") ?: false

                    pianoTracker = PianoConsentProvider().apply {
                        // A null siteId becomes 0, while a present one is converted with toInt.
                        updateConfig(
                            PianoConfig(
                                it.collectDomain ?: "",
                                it.siteId?.toInt() ?: 0,
                                if (!consent) PianoConsentProvider.optOut else PianoConsentProvider.optIn
                            )
                        )
                        trackers.add(this)
                    }
                }

                else -> {
                }
            }
        }

        // The mapping feed is read from disk first and then the network, versioned by the app
        // version code. The bundled "analytics_mappings.json" descriptor is null when
        // ResourceManager has no resource map.
        val feedConfig = FeedLoaderConfig(
            loadingStrategy = LoadingStrategy.DISK_THEN_NETWORK,
            provider = NetworkFeed(
                FeedConfig(
                    "AnalyticsMappingFeed",
                    analytics_mapping_file_url,
                    version = AppConstants.VERSION_CODE,
                    headerBuilder = FeedHeaders(
                        basicAuthUsername = "feeduser",
                        basicAuthPassword = "<FEED_PASSWORD>"
                    )
                )
            ),
            bundledResourceDescriptor = ResourceManager.resourceMap?.get("analytics_mappings.json")
        )

        // This object is passed as eventInterceptor and globalEventValueProducer, which is how
        // accepts, acceptsFrom and onEvent are handed to Analytics2.
        val analyticsConfig = AnalyticsConfig(
            feedConfig,
            trackers,
            customParametersMap,
            AppLifecycleManager,
            pages = pageMap,
            eventInterceptor = this,
            globalEventValueProducer = this
        )

        Analytics2.configure(analyticsConfig)

        // Lifecycle registration comes after configure, so page-view callbacks only start once
        // Analytics2 has its trackers.
        AppLifecycleManager.addObserver(this)
        AppLifecycleManager.addListener(this)
    }

    fun trackEvent(
        event: Event,
    ) {
        Analytics2.send(event)
    }

    /**
     * A PAGE_NAVIGATION event is only sent when Analytics2 knows a page for the fragment's class;
     * unmapped fragments send nothing.
     */
    fun trackPageView(fragment: Fragment) {
        val page = fragment::class.java
        val placeholders = hashMapOf<Event.PlaceHolder, String>()
        val pageInfo = Analytics2.getPage(fragment::class.java)
        if (pageInfo != null) {
            val event = Analytics2.newEvent(
                AnalyticsEvent2.PAGE_NAVIGATION,
                page
            ).apply {
                this.placeHolders = placeholders
            }

            (fragment as? EventListener2)?.onEvent(event)

            // Page parameters are added after the fragment's own onEvent, so on a shared key the
            // page value wins.
            pageInfo.parameters?.let { event.params.putAll(it) }

            Analytics2.send(event)
        }
    }

    /**
     * Read by onEvent on every later event until replaced or cleared by reset.
     */
    fun setFeature(
        feature: Startup.Station.Feature?
    ) {
        currentFeature = feature
    }

    fun setFeed(
        feed: Startup.Station.Feed?
    ) {
        currentFeed = feed
    }

    /**
     * Runs for each event and overwrites any existing values under these placeholder keys.
     */
    override fun onEvent(event: Event) {
        putFeatureTitle(currentFeature, event.placeHolders)
        putChannelTitle(currentFeed, currentFeature, event.placeHolders)
        fillEventParams(event)
    }

    private fun putFeatureTitle(
        feature: Startup.Station.Feature?,
        result: HashMap<Event.PlaceHolder, String>
    ) {
        // With no feature set, the title is "".
        result[PlaceholderName.FEATURE_TITLE] =
            feature?.title ?: ""
    }

    /**
     * At most one placeholder is written, chosen by feature type. For example, an RSS feature with
     * feed title "News" sets ARTICLE_CHANNEL_TITLE, rendered as "#RSS_FEED_TITLE#", to "News".
     * Other types write nothing.
     */
    private fun putChannelTitle(
        feed: Startup.Station.Feed?,
        feature: Startup.Station.Feature?,
        result: HashMap<Event.PlaceHolder, String>
    ) {
        val title = feed?.title ?: ""
        when (feature?.type) {
            Startup.FeatureType.YOUTUBE -> {
                result[PlaceholderName.YOUTUBE_VIDEO_CHANNEL_TITLE] =
                    title
            }

            Startup.FeatureType.RSS -> {
                result[PlaceholderName.ARTICLE_CHANNEL_TITLE] =
                    title
            }

            Startup.FeatureType.ON_DEMAND -> {
                result[PlaceholderName.PODCAST_CHANNEL_TITLE] =
                    title
            }

            else -> {}
        }
    }

    private fun fillEventParams(event: Event) {
        val placeHolders = event.placeHolders

        // Fixed text, written on every event whatever screen or device sent it.
        placeHolders[PlaceholderName.CAR_PLATFORM] = "Android Auto"
        placeHolders[PlaceholderName.SELECTED_STATION_ANALYTICS_ID] =
            StationManager.getStationAnalyticsId() ?: ""
        placeHolders[PlaceholderName.SELECTED_STATION_NAME] =
            StationManager.currentStation?.name ?: ""
        placeHolders[PlaceholderName.USER_ID] = userIdProvider?.getLabel() ?: ""

        // Stop events use the last playing service instead of the current one.
        val service = if (isStopAction(event.eventType)) {
            lastPlayingService
        } else {
            PlayerManager.currentService
        }

        // Updated on every event, stop events included. So after station X plays and an event is
        // filled, a later stop event still reports X even if the player has moved on, and then
        // records the new current service.
        lastPlayingService = PlayerManager.currentService

        //Podcasts
        var podcastNowPlayingTitle = ""
        var podcastNowPlayingPublishDate = ""
        var podcastNowPlayingPublishDateISO8061 = ""
        var podcastNowPlayingChannelTitle = ""
        //Catchup
        var catchupNowPlayingStartTime = ""
        var catchupNowPlayingProgrammeDate = ""
        //Stations
        var stationNowPlayingTitle = ""
        var stationNowPlayingAnalyticsId = ""
        var stationNowPlayingContentId = ""
        //Tracks
        var trackNowPlayingTitle = ""
        var trackNowPlayingArtist = ""

        // Only the branch for the service's type fills its locals; the rest stay "", so every
        // event carries each key, empty where unknown.
        when (service) {
            is ODItem -> {
                podcastNowPlayingTitle = service.title ?: ""
                podcastNowPlayingChannelTitle = service.feed.title ?: ""
                podcastNowPlayingPublishDate = service.publishDate ?: ""
                // The publish date is parsed and re-formatted as yyyy-MM-dd in the station's
                // language locale; a date that fails to parse leaves the ISO value "".
                service.publishDate?.let {
                    DateParser.parse(it)?.let { d ->
                        podcastNowPlayingPublishDateISO8061 = DateFormatter.format(
                            d,
                            Locale.forLanguageTag(StationManager.getLanguageCode()),
                            "yyyy-MM-dd"
                        ) ?: ""
                    }
                }
            }

            is Episode -> {
                // Episode titles go into the podcast title placeholder as well.
                podcastNowPlayingTitle = service.title ?: ""
                catchupNowPlayingStartTime = service.startTime ?: ""
                catchupNowPlayingProgrammeDate = service.programmeDate ?: ""
            }

            is NowPlaying -> {
                trackNowPlayingTitle = service.trackTitle ?: ""
                trackNowPlayingArtist = service.trackArtist ?: ""
            }

            is Startup.Station -> {
                stationNowPlayingTitle = service.title ?: ""
                stationNowPlayingAnalyticsId = service.analyticsId ?: ""
                // This custom value ends up in GFK_CONTENT_ID, so that key is filled only while a
                // station is the service.
                stationNowPlayingContentId =
                    service.getStationAnalyticsCustomValue("content_id") ?: ""
            }

            else -> {}
        }

        // Podcasts data
        placeHolders[Event.PlaceHolderName.NOW_PLAYING_PODCAST_TITLE] = podcastNowPlayingTitle
        placeHolders[PlaceholderName.NOW_PLAYING_PODCAST_PUBLISH_DATE] =
            podcastNowPlayingPublishDate
        placeHolders[PlaceholderName.NOW_PLAYING_PODCAST_PUBLISH_DATE_ISO8061] =
            podcastNowPlayingPublishDateISO8061
        placeHolders[PlaceholderName.NOW_PLAYING_PODCAST_CHANNEL_TITLE] =
            podcastNowPlayingChannelTitle

        // Now Playing Station data
        placeHolders[PlaceholderName.NOW_PLAYING_STATION_ANALYTICS_ID] =
            stationNowPlayingAnalyticsId
        placeHolders[PlaceholderName.NOW_PLAYING_STATION_NAME] = stationNowPlayingTitle


        // Now Playing Track data
        placeHolders[PlaceholderName.NOW_PLAYING_TRACK_TITLE] =
            TracksFeedRepo.currentNowPlaying?.trackTitle ?: ""
        // Track and programme values come from the feed repositories whatever the service is; a
        // NowPlaying service only feeds the PREVIEW placeholders below.
        placeHolders[PlaceholderName.NOW_PLAYING_TRACK_ARTIST] =
            TracksFeedRepo.currentNowPlaying?.trackArtist ?: ""
        placeHolders[PlaceholderName.NOW_PLAYING_PROGRAM_NAME] =
            ScheduleFeedRepo.currentShow?.episodeTitle ?: ""
        placeHolders[PlaceholderName.NOW_PLAYING_PROGRAM_START_TIME] =
            ScheduleFeedRepo.currentShow?.startTime ?: ""
        placeHolders[PlaceholderName.NOW_PLAYING_PROGRAMME_DATE] =
            ScheduleFeedRepo.currentShow?.programmeDate ?: ""

        // Filled only when the chosen service is a NowPlaying item.
        placeHolders[PlaceholderName.NOW_PLAYING_TRACK_PREVIEW_TITLE] = trackNowPlayingTitle
        placeHolders[PlaceholderName.NOW_PLAYING_TRACK_PREVIEW_ARTIST] = trackNowPlayingArtist

        //Now Playing Catchup data
        placeHolders[PlaceholderName.NOW_PLAYING_CATCHUP_START_TIME] =
            catchupNowPlayingStartTime
        placeHolders[PlaceholderName.NOW_PLAYING_CATCHUP_PROGRAMME_DATE] =
            catchupNowPlayingProgrammeDate


        // GFK
        placeHolders[PlaceholderName.GFK_CONTENT_ID] =
            stationNowPlayingContentId
    }

    /**
     * Renames the five catchup event types in place on the same Event object; any other type is
     * left as it is.
     */
    private fun mapCatchupToPodcast(event: Event) {
        when (event.eventType) {
            AnalyticsEvent2.CATCHUP_START -> {
                event.eventType = Event.EventName.PODCAST_START
            }

            AnalyticsEvent2.CATCHUP_STOP -> {
                event.eventType = Event.EventName.PODCAST_STOP
            }

            AnalyticsEvent2.CATCHUP_PAUSE -> {
                event.eventType = Event.EventName.PODCAST_PAUSE
            }

            AnalyticsEvent2.CATCHUP_RESUME -> {
                event.eventType = Event.EventName.PODCAST_RESUME
            }

            AnalyticsEvent2.CATCHUP_ERROR -> {
                event.eventType = Event.EventName.PODCAST_ERROR
            }

            else -> {}
        }
    }

    /**
     * The inverse of mapCatchupToPodcast for the same five types; it is used when an Episode is
     * playing.
     */
    private fun mapPodcastToCatchup(event: Event) {
        when (event.eventType) {
            Event.EventName.PODCAST_START -> {
                event.eventType = AnalyticsEvent2.CATCHUP_START
            }

            Event.EventName.PODCAST_STOP -> {
                event.eventType = AnalyticsEvent2.CATCHUP_STOP
            }

            Event.EventName.PODCAST_PAUSE -> {
                event.eventType = AnalyticsEvent2.CATCHUP_PAUSE
            }

            Event.EventName.PODCAST_RESUME -> {
                event.eventType = AnalyticsEvent2.CATCHUP_RESUME
            }

            Event.EventName.PODCAST_ERROR -> {
                event.eventType = AnalyticsEvent2.CATCHUP_ERROR
            }

            else -> {}
        }
    }

    /**
     * Same five-type rename into track preview events, used when a NowPlaying item is playing.
     */
    private fun mapPodcastToTrackPreview(event: Event) {
        when (event.eventType) {
            Event.EventName.PODCAST_START -> {
                event.eventType = AnalyticsEvent2.TRACK_PREVIEW_START
            }

            Event.EventName.PODCAST_STOP -> {
                event.eventType = AnalyticsEvent2.TRACK_PREVIEW_STOP
            }

            Event.EventName.PODCAST_PAUSE -> {
                event.eventType = AnalyticsEvent2.TRACK_PREVIEW_PAUSE
            }

            Event.EventName.PODCAST_RESUME -> {
                event.eventType = AnalyticsEvent2.TRACK_PREVIEW_RESUME
            }

            Event.EventName.PODCAST_ERROR -> {
                event.eventType = AnalyticsEvent2.TRACK_PREVIEW_ERROR
            }

            else -> {}
        }
    }

    private fun isPodcastEvent(eventType: Event.EventType): Boolean {
        return eventType == Event.EventName.PODCAST_START || eventType == Event.EventName.PODCAST_STOP || eventType == Event.EventName.PODCAST_PAUSE || eventType == Event.EventName.PODCAST_ERROR || eventType == Event.EventName.PODCAST_RESUME
    }

    private fun isCatchupEvent(eventType: Event.EventType): Boolean {
        return eventType == AnalyticsEvent2.CATCHUP_START || eventType == AnalyticsEvent2.CATCHUP_STOP || eventType == AnalyticsEvent2.CATCHUP_PAUSE || eventType == AnalyticsEvent2.CATCHUP_ERROR || eventType == AnalyticsEvent2.CATCHUP_RESUME
    }

    /**
     * Runs once per event before any provider sees it. PODCAST_START becomes TRACK_PREVIEW_START
     * while a NowPlaying is current, CATCHUP_START while an Episode is, and stays unchanged for
     * any other service.
     */
    override fun accepts(event: Event): Boolean {
        if (isPodcastEvent(event.eventType)) {
            when (PlayerManager.currentService) {
                is NowPlaying -> {
                    //Track preview
                    mapPodcastToTrackPreview(event)
                }

                is Episode -> {
                    //Catchup
                    mapPodcastToCatchup(event)
                }

                else -> {}
            }
        }

        // Attribute the event to the current fragment when no page is set
        if(event.page == null) event.page = AppLifecycleManager.currentFragment?.let { it::class.java }
        // Always true, so no event is dropped here; the method only renames events and fills in
        // the page.
        return true
    }

    /**
     * Called per provider and always true. For the AT Internet tracker, CATCHUP_STOP is rewritten
     * to PODCAST_STOP on the event object itself.
     */
    override fun acceptsFrom(event: Event, provider: Provider): Boolean {
        // AT Internet receives catchup events as podcast events.
        if (provider == atInternetTracker && isCatchupEvent(event.eventType)) {
            mapCatchupToPodcast(event)
        }
        return true
    }

    /**
     * PlaybackFragment is the only fragment type that never produces page views.
     */
    private fun isExcludedFragment(fragment: Fragment): Boolean {
        return fragment is PlaybackFragment
    }

    /**
     * The flag is cleared even when no view is sent, so one activity result causes at most one
     * extra page view.
     */
    override fun onFragmentViewCreated(fragment: Fragment) {
        if (activityResultPending && !isExcludedFragment(fragment)) {
            trackPageView(fragment)
        }
        activityResultPending = false
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The next fragment view creation tracks its page again
        activityResultPending = true
    }

    /**
     * Every pause of a non-excluded fragment sends a page view.
     */
    override fun onFragmentPaused(fragment: Fragment) {
        if (!isExcludedFragment(fragment)) {
            trackPageView(fragment)
        }
    }

    /**
     * Passing null makes the GFK tracker read position 0.
     */
    fun setPositionProvider(provider: PositionProvider?) {
        positionProvider.setDelegate(provider)
    }

    class DelegatingPositionProvider : ProgressProvider {
        private var delegate: PositionProvider? = null

        fun setDelegate(positionProvider: PositionProvider?) {
            delegate = positionProvider
        }

        override fun getPositionMs(): Int {
            // Returns 0 while no delegate is set.
            return delegate?.positionMs ?: 0
        }
    }

    interface PositionProvider {
        val positionMs: Int
    }

    /**
     * Only ComScore and Exp AM are touched; the other trackers keep running.
     */
    fun stopTrackers() {
        comScoreTracker?.setUcfrLabel()
        expAmTracker?.setEnabled(false)
    }

    /**
     * Placeholder keys written into each event's map.
     */
    enum class PlaceholderName : Event.PlaceHolder {
        FEATURE_TITLE, PODCAST_CHANNEL_TITLE, ARTICLE_CHANNEL_TITLE, YOUTUBE_VIDEO_CHANNEL_TITLE, NOW_PLAYING_STATION_ANALYTICS_ID, SELECTED_STATION_ANALYTICS_ID, SCHEDULE_DETAIL_TITLE, ARTICLE_TITLE, SELECTED_STATION_NAME, NOW_PLAYING_STATION_NAME,
        NOW_PLAYING_PODCAST_CHANNEL_TITLE, NOW_PLAYING_PODCAST_PUBLISH_DATE, NOW_PLAYING_PODCAST_PUBLISH_DATE_ISO8061, NOW_PLAYING_CATCHUP_START_TIME,
        NOW_PLAYING_CATCHUP_PROGRAMME_DATE,
        NOW_PLAYING_TRACK_TITLE, NOW_PLAYING_TRACK_ARTIST,
        NOW_PLAYING_PROGRAM_NAME, NOW_PLAYING_PROGRAM_START_TIME, NOW_PLAYING_PROGRAMME_DATE, CAR_PLATFORM, NOW_PLAYING_TRACK_PREVIEW_TITLE, NOW_PLAYING_TRACK_PREVIEW_ARTIST,
        STATION_NAME, SOCIAL_TITLE, WEBSITE_TITLE, TRACK_TITLE, TRACK_ARTIST, EXTERNAL_URL, GFK_CONTENT_ID, USER_ID, PODCAST_TITLE, AREA_NAME;

        /**
         * Each key renders as its enum name between hashes, so FEATURE_TITLE gives
         * "#FEATURE_TITLE#". ARTICLE_CHANNEL_TITLE and USER_ID instead give "#RSS_FEED_TITLE#" and
         * "#UID#".
         */
        override val placeHolderName: String
            get() = when (this) {
                ARTICLE_CHANNEL_TITLE -> "#RSS_FEED_TITLE#"
                USER_ID -> "#UID#"
                else -> "#${
                    name
                }#"
            }
    }

    /**
     * App-specific event types, each supplying the eventName string sent for it.
     */
    enum class AnalyticsEvent2 : Event.EventType {
        PAGE_NAVIGATION {
            override val eventName: String
                get() = "page_navigation"
        },
        STATION_SHARED {
            override val eventName: String
                get() = "share_station"
        },
        TRACK_SHARED {
            override val eventName: String
                get() = "track_shared"
        },
        SOCIAL_ITEM_SHARED {
            override val eventName: String
                get() = "social_item_shared"
        },
        /**
         * Uses the same eventName as SOCIAL_ITEM_SHARED, so the two share one outgoing name.
         */
        WEB_PAGE_SHARED {
            override val eventName: String
                get() = "social_item_shared"
        },
        TRACK_FAVOURITE_REMOVED {
            override val eventName: String
                get() = "track_favourite_removed"
        },
        TRACK_FAVOURITE_ADDED {
            override val eventName: String
                get() = "track_favourite_added"
        },
        CONTACT_CALL_SENT {
            override val eventName: String
                get() = "contact_call_sent"
        },
        CONTACT_WHATS_APP_SENT {
            override val eventName: String
                get() = "contact_whats_app_sent"
        },
        CONTACT_SEND_SMS_SENT {
            override val eventName: String
                get() = "contact_sms_sent"
        },
        CONTACT_EMAIL_SENT {
            override val eventName: String
                get() = "contact_email_sent"
        },
        CONTACT_RECORDED_MESSAGE_SENT {
            override val eventName: String
                get() = "contact_send_recording"
        },
        EXTERNAL_NAVIGATION {
            override val eventName: String
                get() = "external_navigation"
        },
        ARTICLE_ITEM_SHARE {
            override val eventName: String
                get() = "share_article"
        },
        TRACK_PREVIEW_START {
            override val eventName: String
                get() = "track_preview_start"
        },
        TRACK_PREVIEW_PAUSE {
            override val eventName: String
                get() = "track_preview_pause"
        },
        TRACK_PREVIEW_RESUME {
            override val eventName: String
                get() = "track_preview_resume"
        },
        TRACK_PREVIEW_STOP {
            override val eventName: String
                get() = "track_preview_stop"
        },
        TRACK_PREVIEW_ERROR {
            override val eventName: String
                get() = "track_preview_error"
        },
        CATCHUP_START {
            override val eventName: String
                get() = "catchup_start"
        },
        CATCHUP_PAUSE {
            override val eventName: String
                get() = "catchup_pause"
        },
        CATCHUP_RESUME {
            override val eventName: String
                get() = "catchup_resume"
        },
        CATCHUP_STOP {
            override val eventName: String
                get() = "catchup_stop"
        },
        CATCHUP_ERROR {
            override val eventName: String
                get() = "catchup_error"
        },
        PODCAST_ITEM_SHARED {
            override val eventName: String
                get() = "share_podcast"
        },
        AREA_SET {
            override val eventName: String
                get() = "area_set"
        };
    }
}
