/*
 * Loads YouTube feeds for each station described by a Startup config and keeps their video items
 * in memory, both in arrival order and newest first. init picks a station's YOUTUBE features,
 * builds one YouTubeFeed per usable feed through createFeed, and splits those feeds into startup
 * and deferred lists. Each feed's coroutine hands every successful result to the two generate
 * methods, which store it per feed, merge all feeds of the feature, and publish through LiveData.
 * All state lives in this object's maps; the generate methods and two readers lock on the object,
 * and clearDown stops every feed before emptying the maps.
 */
package com.renvolia.templateapp.core.youtube

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.feed.FeedConfig
import app.feed.NetworkFeed
import app.locator.FeedLocator
import app.log.LogUtils
import com.renvolia.framework.resource.ResourceManager
import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object YouTubeFeedRepo {

    /**
     * Station id to its YOUTUBE features, filled by init; clearDown empties each list but keeps
     * the keys.
     */
    private var featuresByStationId: HashMap<String, MutableList<Startup.Station.Feature>> =
        HashMap()
    /**
     * Every feed created for a station; the two maps below split the same feed objects into
     * startup and deferred groups.
     */
    private val feedsByStationId: HashMap<String, ArrayList<YouTubeFeed>> =
        HashMap()
    private val startupFeedsByStationId: HashMap<String, ArrayList<YouTubeFeed>> =
        HashMap()
    private val startupDeferredFeedsByStationId: HashMap<String, ArrayList<YouTubeFeed>> =
        HashMap()

    /**
     * Per-feed LiveData of items in the order the feed delivered them; an entry only receives
     * posts if init registered it.
     */
    private val feedYouTubeItemMap: HashMap<String, MutableLiveData<List<YouTubeItem>>> =
        HashMap()
    private val featureYouTubeItemMap: HashMap<String, MutableLiveData<List<YouTubeItem>>> =
        HashMap()
    /**
     * Feature id to (feed id to latest items), so one feed's refresh replaces only its own part of
     * the feature's combined list.
     */
    private val featureFeedYouTubeItemMap: HashMap<String, HashMap<String, List<YouTubeItem>>> =
        HashMap()

    private val feedSortedYouTubeItemMap: HashMap<String, MutableLiveData<List<YouTubeItem>>> =
        HashMap()
    private val featureSortedYouTubeItemMap: HashMap<String, MutableLiveData<List<YouTubeItem>>> =
        HashMap()
    private val featureFeedSortedYouTubeItemMap: HashMap<String, HashMap<String, List<YouTubeItem>>> =
        HashMap()

    /**
     * Sorts one feed's items newest first and republishes both that feed and the merged feature
     * list; for example, items published at 100, 300 and 200 ms become 300, 200, 100.
     */
    internal fun generateFeatureSortedYouTubeItemsMap(
        featureId: String,
        feedId: String,
        items: List<YouTubeItem>,
    ) =
        // sorting
        synchronized(this) {

            // The sorted copy is stored, so the stored lists never depend on the caller's list
            // order.
            with(items.sortedByDescending { it.item.publishedTimeMillis }) {

                // feed
                feedSortedYouTubeItemMap[feedId]?.postValue(toMutableList())

                // feature : feed
                val feedMap = featureFeedSortedYouTubeItemMap.getOrPut(featureId) { HashMap() }
                feedMap[feedId] = this

                // All feeds of the feature are merged and sorted again, so feed A [5, 1] and feed
                // B [3] give [5, 3, 1].
                val combined: ArrayList<YouTubeItem> = arrayListOf()
                feedMap.entries.forEach { fe ->
                    combined.addAll(fe.value)
                }
                with(combined.sortedByDescending { it.item.publishedTimeMillis }) {
                    featureSortedYouTubeItemMap[featureId]?.postValue(this)
                    // postValue applies later on the main thread, so this check only creates the
                    // LiveData when none exists yet, seeding it with the list directly.
                    if (featureSortedYouTubeItemMap[featureId] == null) {
                        featureSortedYouTubeItemMap[featureId] = MutableLiveData(this)
                    }
                }
            }
        }

    /**
     * Unsorted counterpart of the method above: each feed keeps its delivered order, and the
     * feature list is the feeds concatenated in HashMap iteration order.
     */
    internal fun generateFeatureYouTubeItemsMap(
        featureId: String,
        feedId: String,
        items: List<YouTubeItem>,
    ) =
        synchronized(this) {

            // feed
            feedYouTubeItemMap[feedId]?.postValue(items.toMutableList())

            // feature : feed
            val feedMap = featureFeedYouTubeItemMap.getOrPut(featureId) { HashMap() }
            feedMap[feedId] = items

            val combined: ArrayList<YouTubeItem> = arrayListOf()
            feedMap.entries.forEach { fe ->
                combined.addAll(fe.value)
            }
            // Existing observers get the new list asynchronously; a value read right after this
            // call may still be the previous one.
            featureYouTubeItemMap[featureId]?.postValue(combined)
            if (featureYouTubeItemMap[featureId] == null) {
                featureYouTubeItemMap[featureId] = MutableLiveData(combined)
            }
        }

    private fun getFeatures(station: Startup.Station): List<Startup.Station.Feature> =
        station.features?.filter { it.type == Startup.FeatureType.YOUTUBE } ?: arrayListOf()

    /**
     * Must be called before reusing the repository, since init only adds or replaces entries and
     * never stops older feeds.
     */
    fun clearDown() {
        featuresByStationId.entries.forEach {
            // The lists are emptied in place, so a list returned earlier by a getter becomes empty
            // too.
            it.value.clear()
        }

        feedsByStationId.entries.forEach {
            it.value.forEach { feed ->
                feed.stopFeed()
            }
            it.value.clear()
        }

        startupFeedsByStationId.entries.forEach {
            it.value.forEach { feed ->
                feed.stopFeed()
            }
            it.value.clear()
        }

        startupDeferredFeedsByStationId.entries.forEach {
            it.value.forEach { feed ->
                feed.stopFeed()
            }
            it.value.clear()
        }


        // Clearing the values view removes every mapping, the same as clearing the map.
        feedYouTubeItemMap.values.clear()
        featureFeedYouTubeItemMap.clear()
        featureYouTubeItemMap.clear()
        featureFeedSortedYouTubeItemMap.clear()
        feedSortedYouTubeItemMap.clear()
    }

    /**
     * Returns null when the station, feature or feed id, or the feed URL, is missing; otherwise
     * the feed is returned with its consumer coroutine already launched.
     */
    fun createFeed(
        station: Startup.Station,
        feature: Startup.Station.Feature,
        feed: Startup.Station.Feed
    ): YouTubeFeed? {
        val stationId = station.stationId
        val featureId = feature.id
        val feedId = feed.id

        if (featureId == null || feedId == null || stationId == null) return null

        val featureTitle = feature.title
        val feedTitle = feed.title

        val feedUrl = feed.url ?: return null

        val feedLocator = FeedLocator(stationId, featureId, feedId)

        // When the locator has no resource id, -1 is passed instead.
        val config = FeedConfig(
            "$featureTitle : $feedTitle YouTubeFeed",
            feedUrl,
            feedLocator.resourceId() ?: -1
        )

        val youTubeFeed = YouTubeFeed(
            station, feature, feed,
            app.feed2.FeedConfig(
                provider = NetworkFeed(config),
                bundledResourceDescriptor = ResourceManager.resourceMap?.get(feedLocator.resourceKey())
            )
        )

        // Start the youtube feed. THIS IS RUN BACKGROUND IO THREAD
        CoroutineScope(Dispatchers.IO).launch {
            // The loop runs until the subscription closes, which the stopFeed calls in clearDown
            // can bring about.
            youTubeFeed.openSubscription().consumeEach { result ->
                if (result.successful == true) {
                    LogUtils.logInfo(
                        this,
                        "$featureTitle : $feedTitle YouTubeFeed refreshed successfully"
                    )
                    // A successful result without data changes nothing.
                    result.data?.let { feedItems ->
                        val items = feedItems.toList()
                        LogUtils.logVerbose(
                            items,
                            "num of items : ${items.size}"
                        )
                        // Both maps get the same list, one kept in order and one sorted, so
                        // readers of either view see the same refresh.
                        generateFeatureYouTubeItemsMap(
                            featureId = featureId,
                            feedId = feedId,
                            items = items
                        )
                        generateFeatureSortedYouTubeItemsMap(
                            featureId = featureId,
                            feedId = feedId,
                            items = items
                        )
                    }
                } else {
                    // A failure with an exception is logged as an error, one without it only at
                    // debug level.
                    result.exception?.let { t ->
                        LogUtils.logError(
                            t,
                            t,
                            "Problem loading $featureTitle : $feedTitle YouTubeFeed"
                        )
                    } ?: run {
                        LogUtils.logDebug(
                            this,
                            "Problem loading $featureTitle : $feedTitle YouTubeFeed"
                        )
                    }
                }
            }
        }
        return youTubeFeed
    }

    fun getFeaturesForStation(stationId: String): List<Startup.Station.Feature>? =
        featuresByStationId[stationId]

    fun getFeedsForStation(stationId: String): List<YouTubeFeed>? =
        feedsByStationId[stationId]

    fun getSortedYouTubeItemsFor(feedId: String): MutableLiveData<List<YouTubeItem>>? =
        feedSortedYouTubeItemMap[feedId]

    /**
     * The lookup is locked against the sort method, but the value is what was last applied, so a
     * pending postValue may not show yet.
     */
    fun getSortedYouTubeItemsForFeature(featureId: String): List<YouTubeItem> =
        synchronized(this) { featureSortedYouTubeItemMap[featureId] }?.value ?: emptyList()

    fun getStartupDeferredFeedsForStation(stationId: String): List<YouTubeFeed>? =
        startupDeferredFeedsByStationId[stationId]

    fun getStartupFeedsForStation(stationId: String): List<YouTubeFeed>? =
        startupFeedsByStationId[stationId]

    /**
     * Matches on videoId; a null id or an item without a videoId never matches.
     */
    fun getYouTubeItemFor(feedId: String?, id: String?): YouTubeItem? =
        feedYouTubeItemMap[feedId]?.value?.toList()?.let { items ->
            items.find {
                it.item.videoId?.let {
                    it == id
                } ?: false
            }
        }

    /**
     * Concatenates every feed's current items; feeds with no value yet add nothing.
     */
    fun getYouTubeItems(): List<YouTubeItem> =
        feedYouTubeItemMap.entries.fold(arrayListOf()) { list, feed ->
            list.apply { addAll(feed.value.value ?: emptyList()) }
        }

    fun getYouTubeItemsFor(feedId: String): MutableLiveData<List<YouTubeItem>>? =
        feedYouTubeItemMap[feedId]

    fun getYouTubeItemsFor(featureId: String, feedId: String): List<YouTubeItem>? =
        featureFeedYouTubeItemMap[featureId]?.get(feedId)

    fun getYouTubeItemsForFeature(featureId: String): List<YouTubeItem> =
        featureYouTubeItemMap[featureId]?.value ?: emptyList()

    /**
     * Gathers each feature's per-feed lists for the station, reading the same map the unsorted
     * generate method fills.
     */
    fun getYouTubeItemsForStation(stationId: String): List<YouTubeItem> {
        val items = arrayListOf<YouTubeItem>()
        featuresByStationId[stationId]?.forEach { feature ->
            featureFeedYouTubeItemMap[feature.id]?.toList()?.forEach { p ->
                items.addAll(p.second)
            }
        }
        return items
    }

    /**
     * The non-local return yields true at the first non-empty feed list; if the loop finishes, let
     * turns its Unit into false, and a missing feature also gives false.
     */
    fun hasYouTubeItemsFor(featureId: String): Boolean =
        featureFeedYouTubeItemMap[featureId]?.entries?.forEach { fe ->
            if (fe.value.isNotEmpty()) {
                return true
            }
        }?.let {
            false
        } ?: false

    /**
     * Stations without an id are skipped, and an absent or empty station list leaves every map
     * unchanged.
     */
    fun init(startup: Startup) {
        LogUtils.logVerbose(this, "init")

        startup.stations?.takeIf { it.isNotEmpty() }?.forEach { station ->
            station.stationId?.let { stationId ->
                val features = getFeatures(station)
                // A copy is stored, so later changes to the startup config's lists do not reach
                // the repository.
                featuresByStationId[stationId] = ArrayList(features)
                val stationFeeds: ArrayList<YouTubeFeed> = arrayListOf()
                val stationStartupFeeds: ArrayList<YouTubeFeed> = arrayListOf()
                val stationStartupDeferredFeeds: ArrayList<YouTubeFeed> = arrayListOf()
                features.forEach { feature ->
                    var featureFeedCount = 0
                    // The feature LiveData starts without a value, so observers are not called
                    // until a first result is posted.
                    feature.id?.let { featureId ->
                        featureYouTubeItemMap[featureId] = MutableLiveData()
                    }
                    feature.feeds?.forEach { feed ->
                        feed.id?.let { feedId ->
                            featureFeedYouTubeItemMap[feedId] = HashMap()
                            feedYouTubeItemMap[feedId] = MutableLiveData()

                            // sorted
                            featureFeedSortedYouTubeItemMap[feedId] = HashMap()
                            feedSortedYouTubeItemMap[feedId] = MutableLiveData()
                        }
                        // A feed that createFeed rejects is not counted, so it uses up no startup
                        // slot.
                        val youTubeFeed = createFeed(station, feature, feed)
                        if (youTubeFeed != null) {
                            stationFeeds.add(youTubeFeed)
                            // Feeds are counted per feature, before this one is counted. With
                            // numFeedsToLoadAtStartup = 2, the first two created feeds of the
                            // feature go to startup, and every later one goes to deferred.
                            if (featureFeedCount++ >= feature.numFeedsToLoadAtStartup) {
                                stationStartupDeferredFeeds.add(youTubeFeed)
                            } else {
                                stationStartupFeeds.add(youTubeFeed)
                            }
                        }
                    }
                }
                // Existing lists for a station are replaced, not merged.
                feedsByStationId[stationId] = stationFeeds
                startupFeedsByStationId[stationId] = stationStartupFeeds
                startupDeferredFeedsByStationId[stationId] = stationStartupDeferredFeeds
            }
        }
    }

    /**
     * observeForever keeps the observer until the matching stop method is called with the same
     * observer and feature id.
     */
    fun startObservingSortedYouTubeItemsForFeature(
        observer: Observer<List<YouTubeItem>>,
        featureId: String
    ) {
        // Nothing is registered when init created no sorted LiveData and no result has arrived for
        // the feature yet.
        synchronized(this) { featureSortedYouTubeItemMap[featureId] }?.observeForever(observer)
    }

    fun startObservingYouTubeItemsForFeature(
        observer: Observer<List<YouTubeItem>>,
        featureId: String
    ) {
        featureYouTubeItemMap[featureId]?.observeForever(observer)
    }

    fun stopObservingSortedYouTubeItemsForFeature(
        observer: Observer<List<YouTubeItem>>,
        featureId: String
    ) {
        featureSortedYouTubeItemMap[featureId]?.removeObserver(observer)
    }

    fun stopObservingYouTubeItemsForFeature(
        observer: Observer<List<YouTubeItem>>,
        featureId: String
    ) {
        featureYouTubeItemMap[featureId]?.removeObserver(observer)
    }

}
