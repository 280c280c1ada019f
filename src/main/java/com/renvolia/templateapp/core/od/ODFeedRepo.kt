/*
 * Builds the on-demand feeds of each station from a Startup object and keeps the items they
 * deliver in per-feed and per-feature maps, several of them wrapped in LiveData for observers.
 * init walks each station's ON_DEMAND features, calls createFeed for every feed and splits the
 * created feeds into startup and deferred lists. createFeed subscribes to each feed, and each
 * successful result passes its items to generateFeaturePodcastMap and then to
 * generateFeatureSortedPodcastMap. Those two synchronized methods rewrite the unsorted and sorted
 * maps and elleNix, which the getters and observer methods read. clearDown stops the listed feeds
 * and empties or nulls the held state.
 */
package com.renvolia.templateapp.core.od

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.replaceUrlTokens
import app.download3.DownloadManager2
import app.feed.FeedConfig
import app.feed.NetworkFeed
import app.locator.FeedLocator
import app.log.LogUtils
import app.feed2.FeedConfig as FeedSource
import com.renvolia.framework.resource.ResourceManager
import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL

/**
 * Held as a singleton, so every map below is process-wide state shared by all callers, and the
 * LiveData objects inside it outlive any single screen.
 */
object ODFeedRepo {

    // podcast feed instances
    private val featuresByStationId = HashMap<String, MutableList<Startup.Station.Feature>>()
    /**
     * Holds every feed created for a station in creation order; the startup and deferred maps
     * below hold the same ODFeed instances, so each feed sits here and in exactly one of those two
     * lists.
     */
    private val feedsByStationId = HashMap<String, ArrayList<ODFeed>>()
    private val startupFeedsByStationId = HashMap<String, ArrayList<ODFeed>>()
    private val startupDeferredFeedsByStationId = HashMap<String, ArrayList<ODFeed>>()

    /**
     * Replaced by a new list on every sorted regeneration rather than filled in place, so
     * clearDown empties only whichever list is current.
     */
    private var allPodcastsSorted = mutableListOf<ODItem>()

    // podcast sorted mapped to particular feature feed (for display in that particular podcast view)
    private val feedSortedPodcastMap = hashMapOf<String, MutableLiveData<List<ODItem>?>>()

    // podcast sorted mapped to particular feature (for display in a "feed" type view) i.e. Podcast
    private val featureSortedPodcastMap = hashMapOf<String, MutableLiveData<List<ODItem>?>>()

    // podcasts sorted mapped to subscribed feeds
    private val featureFeedSortedPodcastMap = hashMapOf<String, HashMap<String, List<ODItem>>>()

    // podcasts mapped to particular feature feed (for display in that particular podcast view)
    private val feedPodcastMap = hashMapOf<String, MutableLiveData<List<ODItem>?>>()

    // ALL podcasts (for display in a "feed" type view) i.e. Podcast
    private val featurePodcastMap = hashMapOf<String, MutableLiveData<List<ODItem>?>>()

    // podcasts mapped to subscribed feeds
    private val featureFeedPodcastMap = hashMapOf<String, HashMap<String, List<ODItem>>>()

    // latest podcast added
    private val elleNix = MutableLiveData<ODItem?>()

    /**
     * Keeps only ON_DEMAND features, in their original order; a station whose features are null
     * yields an empty list.
     */
    private fun getFeatures(
        station: Startup.Station
    ) = mutableListOf<Startup.Station.Feature>().apply {
        station.features?.forEach { feature ->
            if (feature.type == Startup.FeatureType.ON_DEMAND) add(feature)
        }
    }

    /**
     * Returns null when the station, feature or feed id, or the feed url, is null. The resource id
     * falls back to -1 when the locator has none.
     */
    fun createFeed(
        station: Startup.Station,
        feature: Startup.Station.Feature,
        feed: Startup.Station.Feed
    ): ODFeed? {
        val stationId = station.stationId
        val featureId = feature.id
        val feedId = feed.id
        if (featureId == null || feedId == null || stationId == null) return null
        val featureTitle = feature.title
        val feedTitle = feed.title
        val feedUrl = feed.url ?: return null
        // A url that URL() rejects is logged and passed on as the raw string with no token
        // replacement, so a feed is still built.
        val url = try {
            URL(feedUrl).replaceUrlTokens()
        } catch (ex: MalformedURLException) {
            LogUtils.logException(this, ex, "Could not apply dynamic url parameters")
            feedUrl
        }
        val feedLocator = FeedLocator(stationId, featureId, feedId)
        val networkFeed = NetworkFeed(
            FeedConfig(
                "$featureTitle : $feedTitle ODFeed",
                url,
                feedLocator.resourceId() ?: -1 // default resource id
            )
        )
        // The bundled descriptor is looked up under the locator's resource key and is null when
        // resourceMap is null or has no such entry.
        val odFeed = ODFeed(
            station,
            feature,
            feed,
            FeedSource(
                provider = networkFeed,
                bundledResourceDescriptor = ResourceManager.resourceMap?.get(
                    feedLocator.resourceKey()
                )
            )
        )
        // The collector runs on the main dispatcher, so the direct .value writes below are made
        // from the main thread; this scope is never cancelled here, and stopFeed in clearDown is
        // what ends the subscription. The subscription is opened here, before the feed can start:
        // the feed's broadcast channel hands a result only to subscriptions open when it is sent.
        val results = odFeed.openSubscription()
        CoroutineScope(Dispatchers.Main).launch {
            results.consumeEach { result ->
                feed.failed = result.successful != true
                // feed.failed above is true for a false or a null flag, so a result without a flag
                // counts as failed; only true reaches the item handling, and other results are
                // logged at error level when an exception is attached, otherwise at debug level.
                when (result.successful) {
                    true -> {
                        LogUtils.logInfo(this, "$featureTitle : $feedTitle ODFeed refreshed successfully")
                        // A successful result with null data changes nothing, so the maps keep the
                        // feed's previous items.
                        result.data?.also { odItems ->
                            val odItemList = odItems.toList()
                            LogUtils.logVerbose(odItemList, "num of items : ${odItemList.size}")
                            // Each freshly parsed item gets back the file and image uris of its
                            // download, if it has one, before any map is updated.
                            for (item in odItemList) DownloadManager2.restoreDownloadUris(item)
                            // The unsorted maps are rebuilt before the sorted ones; each call is
                            // synchronized on its own, so the two are not updated as one step.
                            generateFeaturePodcastMap(
                                featureId,
                                feedId,
                                odItemList
                            )
                            generateFeatureSortedPodcastMap(
                                featureId,
                                feedId,
                                odItemList
                            )
                        }
                    }
                    else -> (result.exception)?.also { ex ->
                        LogUtils.logError(ex, ex, "Problem loading $featureTitle : $feedTitle ODFeed")
                    } ?: LogUtils.logDebug(this, "Problem loading $featureTitle : $feedTitle ODFeed")
                }
            }
        }
        return odFeed
    }

    /**
     * Writes LiveData with .value, so it must run on the main thread. Clearing a map's values view
     * removes its entries, so feedPodcastMap and feedSortedPodcastMap lose their keys and later
     * generate calls skip their feed-level update until init adds them again, while the
     * feature-level LiveData stay in place so attached observers receive null.
     */
    fun clearDown() {
        featuresByStationId.forEach {
            it.value.clear()
        }
        feedsByStationId.forEach {
            // Feeds in the startup and deferred lists are also in this list, so stopFeed is called
            // on them again below.
            it.value.forEach { feed -> feed.stopFeed() }
            it.value.clear()
        }
        startupFeedsByStationId.forEach {
            it.value.forEach { feed -> feed.stopFeed() }
            it.value.clear()
        }
        startupDeferredFeedsByStationId.forEach {
            it.value.forEach { feed -> feed.stopFeed() }
            it.value.clear()
        }
        feedPodcastMap.apply {
            values.clear()
        }
        featureFeedPodcastMap.apply {
            forEach { it.value.values.clear() }
        }
        featurePodcastMap.apply {
            forEach { it.value.value = null }
        }
        feedSortedPodcastMap.apply {
            values.clear()
        }
        featureFeedSortedPodcastMap.apply {
            forEach { it.value.values.clear() }
        }
        featureSortedPodcastMap.apply {
            forEach { it.value.value = null }
        }
        elleNix.value = null
        allPodcastsSorted.clear()
    }

    /**
     * Returns early for null or empty stations and skips stations without an id. Feature-level
     * LiveData are reused through getOrPut so observers stay attached across a repeated init,
     * whereas feed-level entries get fresh objects each time.
     */
    fun init(
        startup: Startup
    ) {
        LogUtils.logVerbose(this, "init")
        val stations = startup.stations ?: return
        if (stations.isEmpty()) return
        stations.forEach { station ->
            val stationId = station.stationId ?: return@forEach
            val features = getFeatures(station)
            featuresByStationId[stationId] = features.toMutableList()
            val feeds = arrayListOf<ODFeed>()
            val startupFeeds = arrayListOf<ODFeed>()
            val deferredFeeds = arrayListOf<ODFeed>()
            features.forEach { feature ->
                feature.id?.also { featureId ->
                    featureSortedPodcastMap.getOrPut(featureId) { MutableLiveData() }
                    featurePodcastMap.getOrPut(featureId) { MutableLiveData() }
                }
                feature.feeds?.forEach { feed ->
                    feed.id?.also { feedId ->
                        featureFeedSortedPodcastMap[feedId] = hashMapOf()
                        featureFeedPodcastMap[feedId] = hashMapOf()
                        feedSortedPodcastMap[feedId] = MutableLiveData()
                        feedPodcastMap[feedId] = MutableLiveData()
                    }
                    // The split counts the feeds of this feature only: with numFeedsToLoadAtStartup
                    // of 2 its first two feeds load at startup, whatever earlier features added.
                    createFeed(station, feature, feed)?.also { feed ->
                        if (feeds.count { it.feature === feature } < feature.numFeedsToLoadAtStartup) startupFeeds.add(feed) else deferredFeeds.add(feed)
                        // Added only after the count, so the count covers earlier feeds of the
                        // feature and excludes this one; a feed that createFeed rejected is never
                        // counted.
                        feeds.add(feed)
                    }
                }
            }
            // A repeated init replaces a station's lists; it does not merge them.
            feedsByStationId[stationId] = feeds
            startupFeedsByStationId[stationId] = startupFeeds
            startupDeferredFeedsByStationId[stationId] = deferredFeeds
        }
    }

    fun getFeaturesForStation(
        stationId: String
    ) = featuresByStationId[stationId]

    fun getFeedsForStation(
        stationId: String
    ) = feedsByStationId[stationId]

    fun getStartupFeedsForStation(
        stationId: String
    ) = startupFeedsByStationId[stationId]

    fun getStartupDeferredFeedsForStation(
        stationId: String
    ) = startupDeferredFeedsByStationId[stationId]

    /**
     * Null when either key is missing.
     */
    fun getODItemsForId(
        featureId: String,
        feedId: String
    ) = featureFeedPodcastMap[featureId]?.get(feedId)

    /**
     * Returns the LiveData itself, or null when the feed id is unknown or was removed by
     * clearDown.
     */
    fun getODItemsForFeed(
        feedId: String
    ) = feedPodcastMap[feedId]

    /**
     * Reads the current value; because generateFeatureSortedPodcastMap uses postValue, a list
     * posted a moment ago may not be visible yet.
     */
    fun getSortedODItemsForFeature(
        featureId: String
    ) = featureSortedPodcastMap[featureId]?.value ?: emptyList()

    fun getODItemsForFeature(
        featureId: String
    ) = featurePodcastMap[featureId]?.value ?: emptyList()

    /**
     * Concatenates every feed's items for each of the station's features; the inner maps are
     * HashMaps, so items from different feeds have no defined order.
     */
    fun getODItemsForStation(
        stationId: String
    ) = mutableListOf<ODItem>().apply {
        featuresByStationId[stationId]?.forEach { feature ->
            featureFeedPodcastMap[feature.id]?.toList()?.forEach { pair ->
                this.addAll(
                    pair.second
                )
            }
        }
    }

    /**
     * Joins the current value of every feed-level LiveData in HashMap order, treating a null value
     * as empty.
     */
    fun getODItems() = mutableListOf<ODItem>().apply {
        feedPodcastMap.forEach { entry ->
            this.addAll(entry.value.value ?: emptyList())
        }
    }

    /**
     * forEach is inline, so return@let leaves the let at the first non-empty list; a missing key
     * or all-empty lists give false.
     */
    fun hasOdItemsFor(
        featureId: String
    ) = featureFeedSortedPodcastMap[featureId]?.let {
        it.forEach { entry ->
            if (entry.value.isNotEmpty()) return@let true
        }
        return@let false
    } ?: false

    fun getElleNix() = elleNix.value

    /**
     * observeForever is not tied to a lifecycle, so each observer must be removed with
     * stopObservingODForFeature; an unknown feature id leaves the observer unattached without any
     * signal.
     */
    fun startObservingODForFeature(
        observer: Observer<List<ODItem>?>,
        featureId: String
    ) {
        featurePodcastMap[featureId]?.observeForever(observer)
    }

    fun startObservingElleNix(
        observer: Observer<ODItem?>
    ) = elleNix.observeForever(observer)

    fun startObservingSortedODForFeature(
        observer: Observer<List<ODItem>?>,
        featureId: String
    ) {
        featureSortedPodcastMap[featureId]?.observeForever(observer)
    }

    fun stopObservingODForFeature(
        observer: Observer<List<ODItem>?>,
        featureId: String
    ) {
        featurePodcastMap[featureId]?.removeObserver(observer)
    }

    fun stopObservingElleNix(
        observer: Observer<ODItem?>
    ) = elleNix.removeObserver(observer)

    fun stopObservingSortedODForFeature(
        observer: Observer<List<ODItem>?>,
        featureId: String
    ) {
        featureSortedPodcastMap[featureId]?.removeObserver(observer)
    }

    /**
     * Sets the feed's LiveData at once with .value (main thread only) but posts the feature's
     * merged list; for example, feeds A with 3 items and B with 2 post 5 items for the feature. If
     * the feature has no LiveData yet, a new one is created with that list, and no observer can be
     * attached to it at that point.
     */
    @Synchronized
    internal fun generateFeaturePodcastMap(
        featureId: String,
        feedId: String,
        odItems: List<ODItem>
    ) {
        feedPodcastMap[feedId]?.also {
            // Stored as a fresh mutable copy, so the list held here is not the caller's list.
            it.value = odItems.toMutableList()
        }
        featureFeedPodcastMap[featureId]?.also {
            it[feedId] = odItems
        } ?: run {
            featureFeedPodcastMap[featureId] = hashMapOf(feedId to odItems)
        }
        featurePodcastMap[featureId]?.postValue(
            featureFeedPodcastMap[featureId]?.let {
                mutableListOf<ODItem>().apply {
                    it.forEach { entry ->
                        this.addAll(entry.value)
                    }
                }
            } ?: emptyList()
        ) ?: run {
            featurePodcastMap[featureId] = MutableLiveData(
                featureFeedPodcastMap[featureId]?.let {
                    mutableListOf<ODItem>().apply {
                        it.forEach { entry -> this.addAll(entry.value) }
                    }
                } ?: emptyList()
            )
        }
    }

    @Synchronized
    internal fun generateFeatureSortedPodcastMap(
        featureId: String,
        feedId: String,
        odItems: List<ODItem>
    ) {
        // Sorts this feed's items alone, stores them, then merges all of the feature's feeds and
        // sorts the merged list again, so the order holds across feeds rather than only inside
        // each one: feeds A [a1, a2] and B [b1] give one list of three ordered by the comparator.
        val sortedOdItems =
            odItems.sortedWith(ODFeedRepoGenerateFeatureSortedPodcastMapInlinedSortedByDescendingClosure())
        feedSortedPodcastMap[feedId]?.also {
            it.value = sortedOdItems.toMutableList()
        }
        featureFeedSortedPodcastMap[featureId]?.also {
            it[feedId] = sortedOdItems
        } ?: run {
            featureFeedSortedPodcastMap[featureId] =
                hashMapOf(feedId to sortedOdItems)
        }
        val sortedOdItemList = featureFeedSortedPodcastMap[featureId]?.let { odItemMap ->
            ArrayList<ODItem>().apply {
                odItemMap.forEach { entry -> this.addAll(entry.value) }
            }
        }?.sortedWith(ODFeedRepoGenerateFeatureSortedPodcastMapInlinedSortedByDescendingClosure2()) ?: emptyList()
        // Posted, not set, so observers and getSortedODItemsForFeature see the new list only after
        // the main thread handles the post.
        featureSortedPodcastMap[featureId]?.postValue(sortedOdItemList) ?: run {
            featureSortedPodcastMap[featureId] = MutableLiveData(sortedOdItemList)
        }
        // The merge covers every feed of every station, and the first element after sorting
        // becomes elleNix; elleNix keeps its old value when no items are held at all.
        val mostRecentFeedItemList = mutableListOf<ODItem>().apply {
            feedSortedPodcastMap.forEach { entry ->
                this.addAll(entry.value.value ?: emptyList())
            }
        }.sortedWith(ODFeedRepoGenerateFeatureSortedPodcastMapInlinedSortedByDescendingClosure3()).toMutableList()
        // The earlier list object is dropped, not cleared, so anything still holding it keeps the
        // old items.
        allPodcastsSorted = mostRecentFeedItemList
        // Set with .value, so this path, like the collector in createFeed, must run on the main
        // thread.
        if (allPodcastsSorted.isNotEmpty()) elleNix.value = allPodcastsSorted[0]
    }

}
