/*
 * Builds the entries that an Android Auto media browser shows for stations, on-demand features,
 * feeds and episodes, using data from StartupFeedRepo, ODFeedRepo and StationManager. Browsable
 * folders come from createMediaItem, and their media ids join a section prefix such as
 * "MEDIA_ID_ON_DEMAND|" with the toString of a small HashMap of ids. Playable entries come from
 * the build*Metadata maps, which MediaHelper turns into items. Each builder stores its result in
 * file-level maps keyed by station, feature or feed id, so the matching getters return null or
 * older data until the build for that id has run. Search results and the Android Auto connection
 * flag live in the same file-level state.
 */
package app.automedia

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import app.elrivia.ElriViaService
import app.core.internal.StationManager
import automedia.AutoMediaManager
import automedia.MediaHelper
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import playback3.MediaService
import playback3.SourceType

//region ***** DATA *****

private var stationMetadata: HashMap<String, MediaMetadataCompat> = linkedMapOf()
/**
 * Episode metadata per feed id, written by buildFeedItems; a later build for the same feed
 * replaces the entry.
 */
private val feedMetadataByFeedId: HashMap<String?, HashMap<String, MediaMetadataCompat>?> = hashMapOf()
/**
 * Episode metadata per feature id, written by buildFeatureItems and read back through
 * getFeatureMetadata.
 */
private val featureMetadataByFeatureId: HashMap<String, HashMap<String, MediaMetadataCompat>?> = hashMapOf()
/**
 * The capped episode list (at most 100) that buildFeedItems turned into metadata, read back
 * through getFeedOdItems.
 */
private var feedOdItems: HashMap<String, List<ODItem>?> = hashMapOf()
/**
 * The capped episode list per feature id, written by buildFeatureItems and read by
 * getFeatureOdItems.
 */
private var featureOdItems: HashMap<String, List<ODItem>?> = hashMapOf()
/**
 * Replaced as a whole on each search, with on-demand matches listed before station matches.
 */
private var searchResults: MutableList<MediaService> = mutableListOf()
/**
 * Written only through setAutoConnected; reset calls it with false.
 */
private var isAutoConnected: Boolean = false

//endregion

/**
 * Class to provide a library of android auto media browser content (stations, on demand, suggested etc)
 */
internal object AutoMediaLibrary {

    //region ***** CONFIG *****
    private var isReset: Boolean = false
    //endregion

    //region ***** DATA *****
    var suggestedStationMetadata: HashMap<String, MediaMetadataCompat> = linkedMapOf()

    var cachedMetadata: LinkedHashMap<String, MediaMetadataCompat> = linkedMapOf()
    //endregion

    //region ***** UTIL *****
    private fun resolveServiceId(item: MediaService): String? {
        // Maps the item's source type to the label that follows "|" in every metadata id. A
        // missing source, or any type other than IP or IP_OD, yields null, which string templates
        // print as the text "null".
        return item.sourceForService?.sourceType?.let {
            when (it) {
                SourceType.IP -> MediaHelper.getLiveLabel()
                SourceType.IP_OD -> MediaHelper.getOnDemandLabel()
                else -> null
            }
        }
    }
    //endregion

    //region ***** STATION METADATA *****
    /**
     * Creates a media item for a station under the stations root
     *
     * @param station Station for which to get item
     * @param name    Title to use instead of the station title, or `null`
     * @return Item for the station, or `null` if none
     */
    fun getStationMediaItem(
        station: Startup.Station,
        name: String?
    ): MediaBrowserCompat.MediaItem? {
        // Keyed by station.id, so the metadata id looks like "{stationId=s1}|<label>" for id "s1",
        // the same key that buildStationMetadata uses for that station.
        val params: HashMap<String, String> = hashMapOf("stationId" to station.id)
        return MediaHelper.toMediaItem(createMetadata(station, params, name), "MEDIA_ID_STATIONS")
    }

    /**
     * @return List of stations
     */
    fun getStations(): List<Startup.Station> {
        return StationManager.getStations()
    }

    /**
     * Creates a list of media items to be used when displaying the library
     */
    fun getAllStationItems(): List<MediaBrowserCompat.MediaItem> {
        val items: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        val stations: List<Startup.Station> = StartupFeedRepo.stations
        // Replaces stationMetadata with metadata for every station before any items are built, so
        // getStationMetadata reflects this latest listing.
        stationMetadata = buildStationMetadata(stations)
        for (station in stations) {

            // Stations with at least one on-demand feature become browsable folders. All other
            // stations go through the metadata path and are listed as station entries.
            val features: List<Startup.Station.Feature> = StationManager.getFeaturesByTypeForStation(
                station.stationId ?: "",
                Startup.FeatureType.ON_DEMAND
            )

            // The empty-features branch is the only one that yields params; the other branch
            // always ends in continue.
            val params: HashMap<String, String> = if (features.isEmpty()) {
                hashMapOf("stationId" to station.id)
            } else {

                val title = station.name
                val imageUri: Uri? =
                    station.lockScreenLogoUrl?.let { AutoMediaManager.buildImageUri(it) }

                // The folder id uses stationId rather than id, e.g.
                // "MEDIA_ID_STATIONS|{stationId=s1}" for stationId "s1".
                val id: String = hashMapOf("stationId" to station.stationId).toString()

                items.add(
                    createMediaItem(
                        "MEDIA_ID_STATIONS|$id",
                        title,
                        imageUri
                    )
                )

                // Ends this station's turn, so a station with on-demand features appears only as a
                // folder.
                continue

            }

            // Stations for which MediaHelper returns null are left out of the list.
            MediaHelper.toMediaItem(createMetadata(station, params), "MEDIA_ID_STATIONS")?.let {
                items.add(it)
            }

        }

        return items

    }

    fun getStationItemWithMetadata(
        station: Startup.Station, name: String?
    ): MediaBrowserCompat.MediaItem? {
        // Replaces stationMetadata with metadata for this one station. Until the next rebuild,
        // getStationMetadata holds just that entry.
        val metadata: HashMap<String, MediaMetadataCompat> = buildStationMetadata(listOf(station))
        stationMetadata = metadata
        return getStationMediaItem(station, name)
    }

    /**
     * tries to get a list of media items for this station
     * @param stationId
     * @param prefix text put before each feature title
     */
    fun getFeatureMediaItems(stationId: String, prefix: String): List<MediaBrowserCompat.MediaItem> {
        val items: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        val features: List<Startup.Station.Feature>? =
            ODFeedRepo.getFeaturesForStation(stationId)

        // A null feature list gives an empty result, and features without an id are skipped.
        features?.forEach {
            val id = it.id
            if (id != null) {
                val imageUrl = it.menuImageUrl
                val imageUri: Uri? = imageUrl?.let { AutoMediaManager.buildImageUri(it) }

                val meta: HashMap<String, String> =
                    hashMapOf("stationId" to stationId, "featureId" to id)

                // The title joins prefix and feature title with a space, so "OD" and "News" give
                // "OD News"; a null title prints as "null". The id's two keys appear in HashMap
                // iteration order, not in the order they are written.
                items.add(
                    createMediaItem(
                        "MEDIA_ID_STATIONS|${meta}", "$prefix ${it.title}", imageUri
                    )
                )
            }
        }

        return items
    }


    //endregion

    //region ***** ON DEMAND LIBRARY *****
    /**
     * @return Get List of `MediaItem` for stations that have `on demand` features
     */
    fun getOnDemandStationItems(): MutableList<MediaBrowserCompat.MediaItem> {

        val items: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        val stations: List<Startup.Station> = StartupFeedRepo.stations

        // Lists only stations whose on-demand lookup returns a non-empty list, each as a folder
        // such as "MEDIA_ID_ON_DEMAND|{stationId=s1}".
        stations.forEach { station ->
            station.getFeatureByType(Startup.FeatureType.ON_DEMAND)?.let { features ->
                if (features.isNotEmpty()) {

                    val id = station.stationId

                    val imageUrl: String? = station.lockScreenLogoUrl
                    val imageUri: Uri? = imageUrl?.let { AutoMediaManager.buildImageUri(it) }

                    val stationIdParams: HashMap<String, String?> = hashMapOf("stationId" to id)
                    val stationIdAsString: String = stationIdParams.toString()

                    items.add(
                        createMediaItem(
                            "MEDIA_ID_ON_DEMAND|$stationIdAsString", station.name, imageUri
                        )
                    )
                }
            }
        }

        return items
    }

    fun getOnDemandFeatureItems(
        stationId: String
    ): MutableList<MediaBrowserCompat.MediaItem> {

        val items: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        val features = ODFeedRepo.getFeaturesForStation(stationId)

        // Same shape as getFeatureMediaItems, but under the on-demand prefix and with the plain
        // feature title.
        features?.forEach { feature ->
            feature.let {
                val id = it.id
                if (id != null) {

                    val imageUrl = it.menuImageUrl
                    val imageUri = imageUrl?.let { AutoMediaManager.buildImageUri(it) }

                    val meta: HashMap<String, String> =
                        hashMapOf("stationId" to stationId, "featureId" to id)

                    items.add(
                        createMediaItem(
                            "MEDIA_ID_ON_DEMAND|${meta}", it.title, imageUri
                        )
                    )

                }
            }
        }

        return items

    }

    fun hasOdItems(featureId: String): Boolean {
        // Reads the current value held for the feature; a missing holder, a null value or an empty
        // list all give false.
        val odItems = ODFeedRepo.getODItemsForFeed(featureId)?.value
        return !(odItems.isNullOrEmpty())
    }

    fun hasOdItemsForFeed(featureId: String, feedId: String): Boolean {
        // Uses the per-feed lookup, which returns the list directly instead of through a holder.
        val odItems = ODFeedRepo.getODItemsForId(featureId, feedId)
        return !(odItems.isNullOrEmpty())
    }

    fun getOdItems(featureId: String): List<MediaBrowserCompat.MediaItem> {
        val odItems = ODFeedRepo.getODItemsForFeed(featureId)?.value
        // When nothing is available, returns an empty list and leaves the feature caches
        // untouched. Otherwise buildFeatureItems refreshes them as a side effect.
        return when {
            odItems.isNullOrEmpty() -> mutableListOf()
            else -> buildFeatureItems(featureId, odItems)
        }
    }

    fun getOdFeedItems(
        featureId: String,
        feedId: String
    ): List<MediaBrowserCompat.MediaItem> {
        val odItems: List<ODItem>? =
            ODFeedRepo.getODItemsForId(featureId, feedId)
        // When there are no items, returns an empty list and leaves the feed caches as they were.
        // Otherwise buildFeedItems refreshes them.
        return if (odItems.isNullOrEmpty()) {
            mutableListOf()
        } else {
            buildFeedItems(feedId = feedId, featureId = featureId, odItems = odItems)
        }
    }

    fun buildFeedItems(
        featureId: String, feedId: String, odItems: List<ODItem>
    ): List<MediaBrowserCompat.MediaItem> {
        // only the first 100 items are offered
        val first100Episodes: List<ODItem> = odItems.subList(0, odItems.size.coerceAtMost(100))
        // Keys look like "{odId=…, featureId=…, feedId=…}|<label>" and keep episode order, since
        // the LinkedHashMap keeps insertion order. For example, 250 episodes produce 100 entries
        // and 30 produce 30.
        val metadata: LinkedHashMap<String, MediaMetadataCompat> =
            buildFeedMetadata(first100Episodes, featureId, feedId)
        // Stores the metadata and the capped list under the same feedId, so later lookups by feed
        // id see exactly the episodes that were offered.
        feedMetadataByFeedId[feedId] = metadata
        feedOdItems[feedId] = first100Episodes
        val item = hashMapOf(
            "featureId" to featureId,
            "feedId" to feedId
        )
        val id = item.toString()
        // Every entry is handed the same id text, built from featureId and feedId after
        // "MEDIA_ID_ON_DEMAND|".
        return MediaHelper.toMediaItems(metadata, "MEDIA_ID_ON_DEMAND|$id")
    }

    fun buildFeatureItems(
        featureId: String, odItems: List<ODItem>
    ): List<MediaBrowserCompat.MediaItem> {
        // only the first 100 items are offered
        val first100Episodes: List<ODItem> = odItems.subList(0, odItems.size.coerceAtMost(100))
        val metadata: LinkedHashMap<String, MediaMetadataCompat> =
            buildFeatureMetadata(first100Episodes, featureId)
        // Mirrors buildFeedItems, keyed by feature id alone.
        featureMetadataByFeatureId[featureId] = metadata
        featureOdItems[featureId] = first100Episodes
        val params = hashMapOf("featureId" to featureId)
        return MediaHelper.toMediaItems(metadata, "MEDIA_ID_ON_DEMAND|${params}")
    }

    fun getFeedOdItems(feedId: String): List<ODItem>? {
        // Null until buildFeedItems has run for this feed id.
        return feedOdItems[feedId]
    }


    fun getFeedMetadata(feedId: String): HashMap<String, MediaMetadataCompat>? {
        return feedMetadataByFeedId[feedId]
    }

    fun getFeatureOdItems(featureId: String): List<ODItem>? {
        // Null until buildFeatureItems has run for this feature id.
        return featureOdItems[featureId]
    }

    fun getFeatureMetadata(featureId: String): HashMap<String, MediaMetadataCompat>? {
        return featureMetadataByFeatureId[featureId]
    }

    //endregion

    //region ***** LOCAL LIBRARY *****

    fun getSearchResults(): List<MediaService>? {
        // The results of the last search, in the order of its queue.
        return searchResults
    }

    //endregion

    //region ***** SUGGESTED LIBRARY *****
    fun buildStationItems(
        stations: List<Startup.Station>,
        name: String? = null
    ): List<MediaBrowserCompat.MediaItem> {
        // Replaces suggestedStationMetadata with metadata for exactly the given stations before
        // creating their items.
        suggestedStationMetadata = buildStationMetadata(stations)
        val items: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        stations.forEach {
            getSuggestedStationItem(it, null)?.let { item -> items.add(item) }
        }
        return items
    }

    fun getSuggestedStationItem(
        station: Startup.Station, name: String?
    ): MediaBrowserCompat.MediaItem? {
        // Uses the same id scheme as getStationMediaItem, but with the "__SUGGESTED__" prefix.
        val params: HashMap<String, String> = hashMapOf("stationId" to station.id)
        return MediaHelper.toMediaItem(createMetadata(station, params, name), "__SUGGESTED__")
    }


    //endregion

    //region ***** METADATA GENERATION *****
    fun buildItemMetadata(
        items: List<MediaService>
    ): LinkedHashMap<String, MediaMetadataCompat> {
        val metadata: LinkedHashMap<String, MediaMetadataCompat> = linkedMapOf()
        items.forEach {
            // Keys by "{id=<id>}|<label>" rather than stationId or odId, so these keys differ from
            // the station and episode maps even for the same item.
            val params = hashMapOf("id" to it.id)
            val paramsString = params.toString()
            val serviceId: String? = resolveServiceId(it)
            val metadataId: String = "$paramsString|$serviceId"
            val metadataItem: MediaMetadataCompat = createMetadata(it, params)
            metadata[metadataId] = metadataItem
        }
        return metadata
    }

    fun createMetadata(
        item: MediaService,
        map: HashMap<String, String>,
        name: String? = null
    ): MediaMetadataCompat {
        // The id given to MediaHelper is built from the same map text and label that the
        // build*Metadata functions use as keys, so each key matches the id inside its metadata. A
        // null description becomes empty text, and a non-null name replaces the title.
        val serviceId = resolveServiceId(item)
        return MediaHelper.createMetadata(
            "$map|$serviceId",
            item.description ?: "",
            0L,
            item.imageUrl,
            name ?: item.title,

            )

    }

    fun buildFeatureMetadata(
        items: List<MediaService>, featureId: String
    ): LinkedHashMap<String, MediaMetadataCompat> {
        val metadata: LinkedHashMap<String, MediaMetadataCompat> = linkedMapOf()
        items.forEach {
            // Feature episodes are keyed by odId and featureId, e.g. "{odId=e1,
            // featureId=f1}|<label>", with key order set by HashMap iteration.
            val params = hashMapOf("odId" to it.id, "featureId" to featureId)
            val paramsString: String = params.toString()
            val serviceId: String? = resolveServiceId(it)
            val metadataId: String = "$paramsString|$serviceId"
            val metadataItem: MediaMetadataCompat = createMetadata(it, params)
            metadata[metadataId] = metadataItem
        }
        return metadata
    }

    fun buildFeedMetadata(
        items: List<MediaService>, featureId: String, feedId: String
    ): LinkedHashMap<String, MediaMetadataCompat> {
        val metadata: LinkedHashMap<String, MediaMetadataCompat> = linkedMapOf()
        items.forEach {
            // Adding feedId means the same episode gets different keys under a feature and under a
            // feed.
            val params = hashMapOf("odId" to it.id, "featureId" to featureId, "feedId" to feedId)
            val paramsString: String = params.toString()
            val serviceId: String? = resolveServiceId(it)
            val metadataId: String = "$paramsString|$serviceId"
            val metadataItem: MediaMetadataCompat = createMetadata(it, params)
            metadata[metadataId] = metadataItem
        }
        return metadata
    }

    fun buildStationMetadata(stations: List<MediaService>): LinkedHashMap<String, MediaMetadataCompat> {
        val metadata: LinkedHashMap<String, MediaMetadataCompat> = linkedMapOf()
        stations.forEach {
            // Produces "{stationId=<id>}|<label>" for each station; two stations with the same id
            // and label collapse into one entry.
            val params: HashMap<String, String> = hashMapOf("stationId" to it.id)
            val paramsString = params.toString()
            val serviceId: String? = resolveServiceId(it)
            val metadataId: String = "$paramsString|$serviceId"
            val metadataItem: MediaMetadataCompat = createMetadata(it, params)
            metadata[metadataId] = metadataItem
        }
        return metadata
    }
    //endregion

    //region ***** UTIL MEDIA METHODS *****

    /**
     * Search based on `query` and hand the results to [elriViaService]
     *
     * @param query Query for search
     * @param elriViaService [ElriViaService] to be notified on search result
     */
    fun search(query: String, elriViaService: ElriViaService) {

        val sources: Pair<List<Pair<Int, ODItem>>, List<Pair<Int, Startup.Station>>> =
            StationManager.searchAll(query)
        // The Int in each pair is dropped; only the matched items are kept.
        val odResults: List<Pair<Int, ODItem>> = sources.component1()
        val stationResults: List<Pair<Int, Startup.Station>> = sources.component2()
        val mediaResults: MutableList<MediaService> = mutableListOf()


        if (odResults.isNotEmpty()) {
            odResults.forEach {
                mediaResults.add(it.second)
            }
        }

        if (stationResults.isNotEmpty()) {
            stationResults.forEach {
                mediaResults.add(it.second)
            }
        }

        // Stored before the handler runs, so the handler can read the same list back through
        // getSearchResults.
        searchResults = mediaResults

        // Called even when both result lists are empty, with an empty list.
        elriViaService.handleSearchResults(query, mediaResults)

    }

    /**
     * Select a station
     *
     * @param stationId Station to select
     */
    fun selectStation(stationId: String) {
        StationManager.selectStation(stationId)
    }

    /**
     * Reset the library state
     * - Set android auto connected to false
     */
    fun reset() {
        isReset = false
        // Only the connection flag is cleared; cached metadata and search results stay as they
        // are.
        setAutoConnected(false)
    }

    /**
     * @return True if android auto is connected
     */
    fun isAutoConnected() = isAutoConnected

    /**
     * @param isConnected True if we connect android auto play
     */
    fun setAutoConnected(isConnected: Boolean) {
        isAutoConnected = isConnected
    }

    /**
     * Returns the map last set by getAllStationItems or getStationItemWithMetadata; it is empty
     * until one of them runs.
     */
    fun getStationMetadata() = stationMetadata

    fun getCurrentStation(): Startup.Station? {
        return StationManager.getCurrentStation()
    }

    fun getStationPosition(station: Startup.Station): Int {
        // Delegates to StationManager, so the position follows its station order rather than any
        // list built here.
        return StationManager.indexOfStation(station)
    }

    fun isStationOnDemand(stationId: String): Boolean {
        return StationManager.isCurrentStation(stationId)
    }
    //endregion

    //region ***** UTIL FEATURE METHODS *****
    fun getFeature(stationId: String, id: String): Startup.Station.Feature? {
        return StartupFeedRepo.getFeatureById(stationId, id)
    }
    //endregion

    //region ***** UTIL FEED METHODS *****
    fun getFeedMediaItems(
        feeds: List<Startup.Station.Feed>, stationId: String, featureId: String
    ): MutableList<MediaBrowserCompat.MediaItem> {
        val items: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        // Feeds without an id are skipped. Each remaining feed becomes a folder whose id carries
        // the station, feature and feed ids, with the feed thumbnail as its icon.
        feeds.forEach { feed ->
            feed.let {
                val id = it.id
                if (id != null) {

                    val params: HashMap<String, String> = hashMapOf(
                        "stationId" to stationId, "featureId" to featureId, "feedId" to id
                    )
                    val paramsString = params.toString()

                    val imageUrl = it.thumbnailImageUrl
                    val imageUri = imageUrl?.let { AutoMediaManager.buildImageUri(it) }

                    items.add(
                        createMediaItem(
                            "MEDIA_ID_ON_DEMAND|$paramsString", it.title, imageUri
                        )
                    )
                }
            }
        }
        return items
    }
    //endregion

    //region ***** UTIL *****

    /**
     * Simple way to create and return [MediaBrowserCompat.MediaItem]
     */
    fun createMediaItem(
        id: String?, title: String?, image: Uri?
    ): MediaBrowserCompat.MediaItem {
        val itemDescriptionBuilder: MediaDescriptionCompat.Builder =
            MediaDescriptionCompat.Builder()
                .setMediaId(id)
                .setTitle(title)
                .setIconUri(image)
        val itemMediaDescription: MediaDescriptionCompat = itemDescriptionBuilder.build()

        // Every item made here carries only the browsable flag, so it is shown as a folder and not
        // as a playable entry.
        return MediaBrowserCompat.MediaItem(
            itemMediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )
    }
    //endregion
}
