/*
 * Answers the car's media browser by mapping parent media IDs to directory levels (root tabs,
 * stations, on-demand features, feeds and episodes), and hands the slower levels to coroutine
 * tasks that reply later. getCachedChildren returns a flag that tells the base class whether the
 * list it returns is final or whether the answer will come later through sendChildrenResult. Play
 * requests turn cached metadata into a session queue stored under a title, and playQueueItem reads
 * that title back to choose between a station, an on-demand list and a search result. Connecting
 * to the car swaps in a provider that adds a return-to-live action, and disconnecting puts the
 * previous provider back.
 */
package app.elrivia

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import analytics2.Analytics2
import androidauto.resourceUri
import automedia.AutoMediaManager
import automedia.AutoMediaService
import automedia.MediaIdHelper
import automedia.PlaybackConfig
import automedia.QueueHelper
import cleanup.DisconnectCleaner
import com.renvolia.templateapp.autmotiveservicelib.view.activity.androidautolockscreen.TAAndroidAutoLockScreenActivity
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import app.image.PlayerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle2.AppLifecycleManager
import app.log.LogUtils
import app.automedia.AutoMediaLibrary
import app.mediasession.MediaSessionHandler
import app.player2.PlayerManager
import playback3.AudioEvent
import playback3.CustomActionProvider
import playback3.DefaultCustomActionProvider
import playback3.MediaService
import playback3.PlaybackSource
import playback3.SourceType
import resources.R
import app.core.internal.StationManager
import app.util.isIntGreaterThan

abstract class ElriViaService : AutoMediaService() {

    /**
     * A single instance is created per service and installed each time the car connects.
     */
    private val customActionProvider = ReturnToLiveActionProvider()
    /**
     * Holds whatever provider was active before the car connected, so the disconnect handler can
     * restore it; if it is still null, a fresh DefaultCustomActionProvider is installed instead.
     */
    private var previousCustomActionProvider: CustomActionProvider? = null

    /**
     * Adds a return-to-live action in front of the default custom actions, but only while the
     * current source is an on-demand IP source.
     */
    class ReturnToLiveActionProvider : DefaultCustomActionProvider() {

        override fun buildCustomActions(
            context: Context,
            playbackState: AudioEvent.PlaybackState,
            positionMs: Long,
            playbackSpeed: Float,
            hasNext: Boolean,
            hasPrevious: Boolean,
            sourceType: PlaybackSource?
        ): MutableList<PlaybackStateCompat.CustomAction> {
            val actions = mutableListOf<PlaybackStateCompat.CustomAction>()
            // A null sourceType, or any type other than IP_OD, skips the live action and returns
            // only the base actions.
            if (sourceType?.sourceType == SourceType.IP_OD) {
                val extras = Bundle()
                // The action string must match the one compared in onCustomAction, or pressing the
                // button does nothing here.
                val liveAction = PlaybackStateCompat.CustomAction.Builder(
                    /* action = */
                    ".action.RETURN_TO_LIVE",
                    /* name = */
                    context.getString(R.string.value_live),
                    /* icon = */
                    R.drawable.auto_ic_live_24dp
                ).setExtras(extras).build()
                actions.add(liveAction)
            }
            // The base actions are appended after the live action, so when the live action is
            // present it is always first in the list.
            actions.addAll(
                super.buildCustomActions(
                    context = context,
                    playbackState = playbackState,
                    positionMs = positionMs,
                    playbackSpeed = playbackSpeed,
                    hasNext = hasNext,
                    hasPrevious = hasPrevious,
                    sourceType = sourceType
                )
            )
            return actions
        }
    }

    /**
     * Used when a feature has more than one feed. The feed list is handed to OdChannelsTask on the
     * main dispatcher, and this method sends no reply itself, so answering the pending request is
     * left to the task.
     */
    private fun loadFeeds(
        channels: List<Startup.Station.Feed>,
        stationId: String,
        featureId: String,
        mediaItems: MutableList<MediaBrowserCompat.MediaItem>
    ) {
        CoroutineScope(Dispatchers.Main).launch(
            block = OdChannelsTask(
                feeds = channels,
                stationId = stationId,
                feedId = featureId,
                mediaItems = mediaItems,
                service = this
            )
        )
    }

    /**
     * Used when a station has several on-demand features. The whole step is delegated to
     * OdFeaturesTask, and no reply is sent here.
     */
    private fun loadOnDemandFeatures(
        stationId: String,
        mediaItems: MutableList<MediaBrowserCompat.MediaItem>
    ) {
        CoroutineScope(Dispatchers.Main).launch(
            block = OdFeaturesTask(
                stationId = stationId,
                mediaItems = mediaItems,
                service = this
            )
        )
    }

    /**
     * Lists the episodes of one feed. If the library already holds items for this feature and
     * feed, it builds from them straight away. Otherwise it first fetches the feed through
     * StationManager and builds from the fetched episodes in the callback. Both paths end in a
     * task launched on the main dispatcher.
     */
    private fun loadOnDemandFeed(
        stationId: String, featureId: String, feedId: String,
        mediaItems: MutableList<MediaBrowserCompat.MediaItem>
    ) {
        if (AutoMediaLibrary.hasOdItemsForFeed(featureId, feedId)) {
            CoroutineScope(Dispatchers.Main).launch(
                block = OnDemandEpisodesTask(
                    stationId = featureId,
                    feedId = feedId,
                    mediaItems = mediaItems,
                    service = this
                )
            )
        } else {
            // The callback may run on any thread, so a new main-dispatcher coroutine is launched
            // inside it before the episodes are handed on.
            StationManager.fetchOdFeed(stationId, featureId, feedId) {
                CoroutineScope(Dispatchers.Main).launch(
                    block = OnDemandEpisodeItemsTask(
                        episodes = it,
                        service = this@ElriViaService,
                        mediaItems = mediaItems,
                        stationId = featureId,
                        feedId = feedId
                    )
                )
            }
        }
    }

    /**
     * Decides how much of the tree to show for one feature. If the feature is missing or has no
     * feeds, an empty list is sent at once. With exactly one feed, the feed level is skipped and
     * that feed's episodes are loaded directly. With two or more feeds, the feeds are listed.
     */
    private fun loadOnDemandFeature(
        stationId: String, featureId: String,
        mediaItems: MutableList<MediaBrowserCompat.MediaItem>
    ) {

        val feature = AutoMediaLibrary.getFeature(stationId, featureId)
        val channels = feature?.feeds
        if (channels.isNullOrEmpty()) {
            sendChildrenResult(mediaItems)
        } else {
            if (channels.size == 1) {
                val id = channels[0].id
                // A single feed whose id is null cannot be loaded, so the request is answered with
                // whatever the list already holds.
                if (id != null) {
                    loadOnDemandFeed(stationId, featureId, id, mediaItems)
                } else {
                    sendChildrenResult(mediaItems)
                }
            } else {
                loadFeeds(channels, stationId, featureId, mediaItems)
            }
        }
    }

    /**
     * Does the same one level higher: no station or no on-demand features gives an empty reply,
     * one feature opens that feature directly, and several features are listed through
     * OdFeaturesTask.
     */
    internal fun loadOnDemandStation(
        stationId: String,
        mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    ) {
        val station = StationManager.getStationById(stationId)
        val features = station?.getFeatureByType(Startup.FeatureType.ON_DEMAND)

        if (features.isNullOrEmpty()) {
            sendChildrenResult(mediaItems)
        } else {
            if (features.size == 1) {
                loadOnDemandFeature(stationId, features.first().id ?: "", mediaItems)
            } else {
                loadOnDemandFeatures(stationId, mediaItems)
            }
        }
    }

    /**
     * Builds a station's directory asynchronously through StationDirectoryTask, which is launched
     * on the main dispatcher.
     */
    internal fun loadStationItems(
        stationId: String,
        mediaItems: MutableList<MediaBrowserCompat.MediaItem>,
    ) {
        CoroutineScope(Dispatchers.Main).launch(
            block = StationDirectoryTask(
                stationId = stationId,
                mediaItems = mediaItems,
                service = this
            )
        )
    }

    /**
     * Shows one station feature's items. It needs the feature to exist with at least one feed, and
     * otherwise replies with the list as it stands. Items the library already caches for the
     * feature are used directly; if there are none, they are fetched first.
     */
    private fun loadStationFeature(
        stationId: String,
        featureId: String,
        mediaItems: MutableList<MediaBrowserCompat.MediaItem>
    ) {
        val feature = StationManager.getFeatureForStation(stationId, featureId)
        val channels = feature?.feeds
        if (feature != null && !channels.isNullOrEmpty()) {
            if (AutoMediaLibrary.hasOdItems(featureId)) {
                CoroutineScope(Dispatchers.Main).launch(
                    block = StationOnDemandTask(
                        stationId = featureId,
                        mediaItems = mediaItems,
                        service = this
                    )
                )
            } else {
                StationManager.fetchOdFeeds(stationId, featureId) {
                    CoroutineScope(Dispatchers.Main).launch(
                        block = StationOnDemandItemsTask(
                            episodes = it,
                            service = this@ElriViaService,
                            mediaItems = mediaItems,
                            stationId = featureId
                        )
                    )
                }
            }
        } else {
            sendChildrenResult(mediaItems)
        }
    }

    /**
     * The player, the media manager and the session handler are set up, and the PlaybackConfig is
     * installed, before super.onCreate runs, so the base class starts with the configuration
     * already in place.
     */
    override fun onCreate() {
        PlayerManager.init(this)
        AutoMediaManager.init(this)
        MediaSessionHandler.initialize(this)
        AutoMediaManager.setConfig(PlaybackConfig(
            player = PlayerManager,
            mediaSessionHandler = MediaSessionHandler.instance,
            imageRequestFactory = PlayerFactory(),
            lifecycleManager = AppLifecycleManager.instance,
            lockscreenActivityClass = TAAndroidAutoLockScreenActivity::class.java,
            analytics = Analytics2
        ))
        super.onCreate()
    }

    /**
     * Returns null for every parent ID, so no ID is remapped here.
     */
    override fun resolveParentId(parentId: String): String? {
        return null
    }

    /**
     * Fixed IDs are matched first. The suggested list and the root tabs are built at once and
     * returned with false. The two tab IDs return true with an empty list, which is filled in
     * later. Compound IDs that contain a tab name are parsed and routed to the loaders. Any other
     * ID returns false with an empty list.
     */
    override fun getCachedChildren(parentMediaId: String): Pair<Boolean, List<MediaBrowserCompat.MediaItem>> {

        // true means the children are sent later through sendChildrenResult
        var returnValue = true
        // The same list object is returned and also handed to the loaders, which receive it to
        // build on after this method has returned.
        val result: MutableList<MediaBrowserCompat.MediaItem> = ArrayList()

        when (parentMediaId) {
            /** SUGGESTED **/
            "__SUGGESTED__" -> {
                LogUtils.logVerbose(
                    this,
                    "OnLoadChildren.SUGGESTED"
                )
                // Built from every station StationManager reports, in the same call.
                result.addAll(AutoMediaLibrary.buildStationItems(StationManager.getStations()))
                returnValue = false
            }
            /** ROOT **/
            "__ROOT__" -> {
                LogUtils.logVerbose(
                    this,
                    "OnLoadChildren.ROOT"
                )
                result.add(
                    AutoMediaLibrary.createMediaItem(
                        "MEDIA_ID_STATIONS",
                        LanguagesFeedRepo.strings.android_auto_station_tab,
                        R.drawable.ic_radio.resourceUri(this)
                    )
                )

                result.add(
                    AutoMediaLibrary.createMediaItem(
                        "MEDIA_ID_ON_DEMAND",
                        LanguagesFeedRepo.strings.android_auto_on_demand_tab,
                        R.drawable.ic_folder_music.resourceUri(this)
                    )
                )
                returnValue = false
            }
            /** STATIONS **/
            "MEDIA_ID_STATIONS" -> {
                // Dispatchers.Main posts the block to run later rather than running it in place,
                // so the method has already returned the empty list and the true flag by the time
                // this code runs.
                CoroutineScope(Dispatchers.Main).launch {
                    // With more than one station, all stations are listed. With zero or one, the
                    // tab opens the current station's directory directly, skipping a one-entry
                    // list.
                    if (StationManager.getStationCount() > 1) {
                        // all stations
                        result.addAll(AutoMediaLibrary.getAllStationItems())
                        sendChildrenResult(result)
                    } else {
                        loadStationItems(
                            StationManager.getCurrentStation()?.stationId ?: "",
                            result
                        )
                    }
                }

            }
            /** ON DEMAND **/
            "MEDIA_ID_ON_DEMAND" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // Same rule for the on-demand tab: several stations are listed, while zero or
                    // one goes straight into the current station's on-demand items.
                    if (StationManager.getStationCount() > 1) {
                        // all od stations
                        result.addAll(AutoMediaLibrary.getOnDemandStationItems())
                        sendChildrenResult(result)
                    } else {
                        loadOnDemandStation(
                            StationManager.getCurrentStation()?.stationId ?: "",
                            result
                        )
                    }
                }
            }

            else -> {
                // Compound IDs carry a tab name, then "|", then a segment that MapStringParser
                // turns into a key map. The match uses contains, so the on-demand name is tested
                // first and wins when both names appear.
                if (parentMediaId.contains("MEDIA_ID_ON_DEMAND") ||
                    parentMediaId.contains("MEDIA_ID_STATIONS")
                ) {

                    val split = parentMediaId.split("|")

                    if (split.size > 1) {
                        val hierarchy = MapStringParser.parseMap(split[1])
                        val stationId = hierarchy["stationId"]
                        val featureId = hierarchy["featureId"]
                        val feedId = hierarchy["feedId"]

                        // The deepest level that is fully named wins. With stationId, featureId
                        // and feedId, a feed's episodes are loaded. With only stationId and
                        // featureId, the feature is loaded. With only stationId, the station is
                        // loaded.
                        if (parentMediaId.contains("MEDIA_ID_ON_DEMAND")) {
                            if (stationId != null && featureId != null && feedId != null) {
                                loadOnDemandFeed(
                                    stationId,
                                    featureId,
                                    feedId,
                                    result
                                )
                            } else if (stationId != null && featureId != null) {
                                loadOnDemandFeature(
                                    stationId,
                                    featureId,
                                    result
                                )
                            } else if (stationId != null) {
                                loadOnDemandStation(
                                    stationId,
                                    result
                                )
                            }
                        } else if (parentMediaId.contains("MEDIA_ID_STATIONS")) {
                            // The station tab has no feed level, so feedId is ignored on this
                            // path.
                            if (stationId != null && featureId != null) {
                                loadStationFeature(
                                    stationId,
                                    featureId,
                                    result
                                )
                            } else if (stationId != null) {
                                loadStationItems(stationId, result)
                            }
                        }
                    }
                } else {
                    // Unknown IDs are answered right away with an empty list.
                    returnValue = false
                }
            }
        }

        return Pair(returnValue, result)
    }

    override fun getRootExtras(): Bundle? {
        return null
    }

    override fun onAndroidAutoConnected() {
        super.onAndroidAutoConnected()
        previousCustomActionProvider = AutoMediaManager.getCustomActionProvider()
        AutoMediaManager.setCustomActionProvider(customActionProvider)
    }

    override fun onAndroidAutoDisconnected() {
        super.onAndroidAutoDisconnected()
        DisconnectCleaner.clean()
        AutoMediaManager.setCustomActionProvider(previousCustomActionProvider ?: DefaultCustomActionProvider())
    }

    /**
     * The first element of the hierarchy picks which metadata becomes the cache and the session
     * queue. startPlayingQueue then runs for every non-null ID, including IDs whose hierarchy has
     * fewer than two parts or matches no branch.
     */
    override fun playMediaId(mediaId: String?, extras: Bundle?) {

        if (mediaId == null) return

        val hierarchy = MediaIdHelper.getHierarchy(mediaId)
        if (hierarchy.size >= 2) {
            val type = hierarchy[0]
            val split = type.split("|")
            // Suggested metadata is rebuilt from the current station list on every play, and the
            // same map is stored in both the library and the manager's cache.
            if ("__SUGGESTED__" == type) {
                AutoMediaLibrary.suggestedStationMetadata =
                    AutoMediaLibrary.buildStationMetadata(StationManager.getStations())
                AutoMediaManager.metadataCache = AutoMediaLibrary.suggestedStationMetadata
                setMediaSessionQueue(
                    QueueHelper.toQueueItems(ArrayList(AutoMediaLibrary.suggestedStationMetadata.values)),
                    "__SUGGESTED__"
                )
            } else if ("MEDIA_ID_STATIONS" == type) {
                AutoMediaManager.metadataCache = AutoMediaLibrary.getStationMetadata()
                setMediaSessionQueue(
                    QueueHelper.toQueueItems(ArrayList(AutoMediaLibrary.getStationMetadata().values)),
                    "MEDIA_ID_STATIONS"
                )
            } else if (type.contains("MEDIA_ID_ON_DEMAND") && split.size > 1) {
                val hierarchy = MapStringParser.parseMap(split[1])
                val feedId = hierarchy["feedId"]
                val featureId = hierarchy["featureId"]
                if (feedId != null) {
                    AutoMediaManager.metadataCache = AutoMediaLibrary.getFeedMetadata(feedId)
                    val metaDataList = AutoMediaManager.metadataCache
                    // If the library has no metadata for the ID, the cache is set to null and no
                    // queue is published.
                    metaDataList?.let {
                        setMediaSessionQueue(
                            queueItems = QueueHelper.toQueueItems(ArrayList(it.values)),
                            title = "MEDIA_ID_ON_DEMAND|" + feedId
                        )
                    }
                } else if (featureId != null) {
                    AutoMediaManager.metadataCache =
                        AutoMediaLibrary.getFeatureMetadata(
                            featureId
                        )
                    val metaDataList = AutoMediaManager.metadataCache
                    metaDataList?.let {
                        setMediaSessionQueue(
                            queueItems = QueueHelper.toQueueItems(ArrayList(it.values)),
                            title = "MEDIA_ID_ON_DEMAND|" + featureId
                        )
                    }
                }
            }
        }
        startPlayingQueue(mediaId)
    }

    /**
     * The queue's title chooses the branch, and the item ID is parsed with MapStringParser to find
     * the station, feature or feed it refers to.
     */
    override fun playQueueItem(
        uniqueMusicID: String,
        nowPlayingQueue: QueueHelper.QueueData,
        musicType: String
    ) {
        val hierarchy = MapStringParser.parseMap(uniqueMusicID)
        // For station queues, a live station becomes the selected one, while on-demand stations
        // are not selected. Then, if isIntGreaterThan(1) holds for the queue size, the whole
        // station list is set as the playlist at the current station's position. Otherwise the
        // station plays on its own.
        if ("MEDIA_ID_STATIONS" == nowPlayingQueue.title || "__SUGGESTED__" == nowPlayingQueue.title) {
            val stationId = hierarchy["stationId"]
            if (stationId != null) {
                if (!AutoMediaLibrary.isStationOnDemand(stationId)) AutoMediaLibrary.selectStation(stationId)
            }
            //
            val station = AutoMediaLibrary.getCurrentStation()
            station?.let {
                val queue = AutoMediaManager.stateHolder.queue
                if (queue != null && queue.size.isIntGreaterThan(1)) {
                    val pos = AutoMediaLibrary.getStationPosition(it)
                    // A negative position means the current station was not found in the list, and
                    // in that case nothing is played.
                    if (pos >= 0) PlayerManager.setPlaylist(AutoMediaLibrary.getStations(), pos)
                } else
                    it.play()
            }
        } else if (nowPlayingQueue.title?.contains("MEDIA_ID_ON_DEMAND") == true) {
            val featureId = hierarchy["featureId"]
            val feedId = hierarchy["feedId"]
            // A feed list needs both featureId and feedId, and is preferred over the feature list.
            // getBrowseMode is passed in the slot that the station branch fills with a list
            // position.
            if (featureId != null && feedId != null) {
                val list = AutoMediaLibrary.getFeedOdItems(feedId)
                list?.let {
                    PlayerManager.setPlaylist(it, AutoMediaManager.getBrowseMode())
                }
            } else if (featureId != null) {
                val list = AutoMediaLibrary.getFeatureOdItems(featureId)
                list?.let {
                    PlayerManager.setPlaylist(it, AutoMediaManager.getBrowseMode())
                }
            }
        } else if (nowPlayingQueue.title?.contains("MEDIA_ID_SEARCH") == true) {
            val list = AutoMediaLibrary.getSearchResults()
            val index = AutoMediaManager.getBrowseMode()
            if (!list.isNullOrEmpty() && index < list.size) {
                val service = list[index]
                if (service is Startup.Station) {
                    val id = service.id
                    if (id != null && !AutoMediaLibrary.isStationOnDemand(id)) AutoMediaLibrary.selectStation(id)
                }
                PlayerManager.setPlaylist(list, index)
            }
        }
    }

    /**
     * Both arguments are ignored. When either the stored queue or the stored title is missing, the
     * current station is preloaded.
     */
    override fun preLoadQueue(
        list: ArrayList<MediaSessionCompat.QueueItem>?,
        mediaID: String?
    ) {
        if (AutoMediaManager.stateHolder.queue == null || AutoMediaManager.stateHolder.title == null) {
            loadCurrentStation()
        }
    }

    /**
     * The base class handles the action first, and only the return-to-live action gets extra
     * handling here.
     */
    override fun onCustomAction(action: String?, extras: Bundle?) {
        LogUtils.logVerbose(this, "customAction $action, $extras")
        super.onCustomAction(action, extras)
        if (".action.RETURN_TO_LIVE" == action) {
            // loadCurrentStation only launches a task, which runs later, so the playback code
            // below runs before that preload finishes.
            loadCurrentStation()
            val station = AutoMediaLibrary.getCurrentStation()
            station?.let {
                val queue = AutoMediaManager.stateHolder.queue
                if (queue != null && queue.size.isIntGreaterThan(1)) {
                    val pos = AutoMediaLibrary.getStationPosition(it)
                    if (pos >= 0) PlayerManager.setPlaylist(AutoMediaLibrary.getStations(), pos)
                } else
                    it.play()
            }
        }
    }

    /**
     * A null or empty query gets a spoken reply with no search. Any other query is passed to the
     * library together with this service.
     */
    override fun onSearchRequest(query: String?, extras: Bundle?) {
        if (query.isNullOrEmpty())
            speak("No results were found")
        else AutoMediaLibrary.search(query, this)
    }

    /**
     * No matches produce a spoken message that includes the query. Otherwise the results go to
     * SearchResultsTask, which is launched on the main dispatcher.
     */
    fun handleSearchResults(query: String, services: List<MediaService>) {
        if (services.isEmpty()) {
            speak("No results found for $query")
        } else {
            CoroutineScope(Dispatchers.Main).launch(
                block = SearchResultsTask(
                    results = services,
                    service = this,
                )
            )
        }
    }

    /**
     * Nothing happens when the library has no current station.
     */
    private fun loadCurrentStation() {
        val station = AutoMediaLibrary.getCurrentStation()

        if (station != null) {
            CoroutineScope(Dispatchers.Main).launch(
                block = PreLoadStationTask(
                    station = station,
                    service = this
                )
            )
        }
    }

    /** Answers the pending directory request with the items the tasks built. */
    internal fun sendChildren(mediaItems: List<MediaBrowserCompat.MediaItem>) = sendChildrenResult(mediaItems)

    /** Publishes the list the tasks built as the session's queue under the given title. */
    internal fun publishQueue(queueItems: List<MediaSessionCompat.QueueItem>, title: String) =
        setMediaSessionQueue(ArrayList(queueItems), title)

    companion object
}
