/*
 * A process-wide registry of news feeds and their items, built from the startup station data. init
 * keeps only the RSS features of each station, creates a NewsFeed for each configured feed through
 * createFeed, and splits those feeds into startup and deferred lists for each station. The two
 * internal generate methods take a feed's items, store them per feed and per feature, rebuild the
 * merged feature list, and publish both through LiveData, once as given and once sorted. Search
 * and notification feeds register in the same per-feed LiveData map. clearDown stops every feed
 * and empties the stored items so init can be run again.
 */
package com.renvolia.templateapp.core.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.replaceUrlTokens
import app.feed.FeedConfig
import app.feed.NetworkFeed
import app.log.LogUtils
import app.locator.FeedLocator as StationFeedKey
import com.renvolia.framework.base.resource.AIMBundledResourceDescriptor
import com.renvolia.framework.resource.ResourceManager
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

/*
    NewsFeedRepo
    ============
    A repository to contain all NewsFeeds
 */

object NewsFeedRepo {

    /**
     * The RSS-only features of each station as chosen by getFeatures, filled by init and read by
     * the station getters.
     */
    private var featuresByStationId = hashMapOf<String, List<Startup.Station.Feature>>()

    /**
     * Every feed created for a station; the two maps below hold the same NewsFeed objects split
     * into the startup subset and the deferred subset.
     */
    private val feedsByStationId = hashMapOf<String, ArrayList<NewsFeed>>()
    private val startupFeedsByStationId = hashMapOf<String, ArrayList<NewsFeed>>()
    private val startupDeferredFeedsByStationId = hashMapOf<String, ArrayList<NewsFeed>>()

    /**
     * Search and notification feed definitions, keyed by feed id, for getSearchFeed; clearDown
     * leaves this map untouched.
     */
    private val feedSearchMap = hashMapOf<String, Startup.Station.Feed>()

    /**
     * Per-feed LiveData of sorted items; the generate methods only update entries that already
     * exist.
     */
    internal val feedSortedNewsItemMap = hashMapOf<String /* feedId */, MutableLiveData<List<NewsItem>?>>()
    private val featureSortedNewsItemMap = hashMapOf<String /* featureId */, MutableLiveData<List<NewsItem>?>>()

    /**
     * Plain nested maps that keep each feed's latest list, so a feature's merged list can be
     * rebuilt when one of its feeds changes.
     */
    private val featureFeedSortedNewsItemMap =
        hashMapOf<String /* featureId */, HashMap<String /* feedId */, List<NewsItem>>>()

    internal val feedNewsItemMap = hashMapOf<String /* feedId */, MutableLiveData<List<NewsItem>?>>()
    private val featureNewsItemMap = hashMapOf<String /* featureId */, MutableLiveData<List<NewsItem>?>>()

    private val featureFeedNewsItemMap = hashMapOf<String /* featureId */, HashMap<String /* feedId */, List<NewsItem>>>()


    /*
        Build the feed and feature News Item maps
     */

    @Synchronized
    internal fun generateFeatureNewsItemsMap(featureId: String, id: String, newsItems: List<NewsItem>) {

        // setValue runs only if the feed already has a LiveData from init or a search, and it must
        // run on the main thread; the feature maps below are updated either way.
        feedNewsItemMap[id]?.value = newsItems.toMutableList()

        val newMap = hashMapOf(Pair(id, newsItems))

        // The feed's earlier slice is replaced, not appended to, so reloading a feed never
        // duplicates its items within the feature.
        if (featureFeedNewsItemMap[featureId] != null) featureFeedNewsItemMap[featureId]!![id] = newsItems
        else featureFeedNewsItemMap[featureId] = newMap

        // Concatenates every feed's list for the feature, e.g. feed A with 4 items and feed B with
        // 2 give 6 items, in HashMap iteration order rather than feed order.
        val featureItems = featureFeedNewsItemMap[featureId]?.entries?.flatMap { it.value } ?: listOf()

        // postValue hands the merged list to the main thread later, so observers may see only the
        // latest of several quick updates.
        if (featureNewsItemMap[featureId] != null) featureNewsItemMap[featureId]?.postValue(featureItems)
        else featureNewsItemMap[featureId] = MutableLiveData(featureItems)

    }

    @Synchronized
    internal fun generateFeatureSortedNewsItemsMap(featureId: String, id: String, newsItems: List<NewsItem>) {

        val sortedNewsItems =
            newsItems.sortedWith(NewsFeedRepoGenerateFeatureSortedNewsItemsMapInlinedSortedByDescendingClosure())

        feedSortedNewsItemMap[id]?.value = sortedNewsItems.toMutableList()

        val newMap = hashMapOf(Pair(id, sortedNewsItems))

        if (featureFeedSortedNewsItemMap[featureId] != null) featureFeedSortedNewsItemMap[featureId]!![id] =
            sortedNewsItems
        else featureFeedSortedNewsItemMap[featureId] = newMap

        // The per-feed sorted lists are merged and then sorted again as a whole, because
        // concatenating sorted slices alone would leave the feature list ordered only within each
        // feed.
        val orderedFeatureItems =
            featureFeedSortedNewsItemMap[featureId]?.entries?.flatMap { it.value }
                ?.sortedWith(NewsFeedRepoGenerateFeatureSortedNewsItemsMapInlinedSortedByDescendingClosure2())
                ?: listOf()

        if (featureSortedNewsItemMap[featureId] != null) featureSortedNewsItemMap[featureId]?.postValue(
            orderedFeatureItems
        )
        else featureSortedNewsItemMap[featureId] = MutableLiveData(orderedFeatureItems)

    }


    /**
     * Returns an empty list when the station has no features, so callers never see null.
     */
    private fun getFeatures(station: Startup.Station): List<Startup.Station.Feature> {

        val features = station.features

        // Extract any RSS features
        // =========================
        val rssFeatures = arrayListOf<Startup.Station.Feature>()
        features?.let {
            for (feature in it) {
                if (feature.type == Startup.FeatureType.RSS) rssFeatures.add(feature)
            }
        }

        return rssFeatures

    }

    // ================
    //     PUBLIC
    // ================

    /*
        clear down any previous data
     */

    fun clearDown() {

        // Stop and clear the feeds, then clear down the maps
        // ==================================================
        featuresByStationId.clear()

        // Each feed is stopped before its list is emptied; the station key stays, so
        // getFeedsForStation then returns an empty list instead of null.
        feedsByStationId.entries.forEach { entry ->
            entry.value.forEach { feed -> feed.stopFeed() }
            entry.value.clear()
        }

        startupFeedsByStationId.entries.forEach { entry ->
            entry.value.forEach { helper -> helper.stopFeed() }
            entry.value.clear()
        }

        startupDeferredFeedsByStationId.entries.forEach { entry ->
            entry.value.forEach { helper -> helper.stopFeed() }
            entry.value.clear()
        }

        // Clearing the values view removes the map entries, so the old feed LiveData objects are
        // dropped and their observers receive nothing more.
        feedNewsItemMap.values.clear()
        featureFeedNewsItemMap.entries.forEach { entry -> entry.value.values.clear() }
        // Feature LiveData objects are kept and set to null on the spot, so forever-observers stay
        // attached and see null; this needs the main thread.
        featureNewsItemMap.entries.forEach { entry -> entry.value.value = null }

        feedSortedNewsItemMap.values.clear()
        featureFeedSortedNewsItemMap.entries.forEach { entry -> entry.value.values.clear() }
        featureSortedNewsItemMap.entries.forEach { entry -> entry.value.value = null }

    }

    fun createFeed(
        station: Startup.Station,
        feature: Startup.Station.Feature,
        feed: Startup.Station.Feed
    ): NewsFeed? {

        val stationId = station.stationId

        val featureId = feature.id
        val feedId = feed.id

        // Any missing station, feature or feed id yields null, and init then skips the feed.
        return if (featureId != null && feedId != null && stationId != null) {

            val featureTitle = feature.title
            val feedTitle = feed.title
            // A missing url returns null, but a malformed url throws out of this method, and out
            // of init too.
            val url = feed.url ?: return null
            val tokenisedUrl = replaceUrlTokens(URL(url))

            val key = StationFeedKey(stationId, featureId, feedId)

            // -1 is passed when the locator has no resource id for this station, feature and feed.
            val config = FeedConfig(
                "$featureTitle : $feedTitle NewsFeed",
                tokenisedUrl,
                key.resourceId() ?: -1
            )

            val feedProvider = NetworkFeed(config)

            // Null when the resource map is absent or holds no entry for this key.
            val bundledDescriptor: AIMBundledResourceDescriptor? =
                ResourceManager.resourceMap?.get(key.resourceKey())
            val feedConfig = app.feed2.FeedConfig(provider = feedProvider, bundledResourceDescriptor = bundledDescriptor)

            val newsFeed =
                NewsFeed(station, feature, feed, feedConfig)

            // Each feed is started in its own coroutine on the main dispatcher, so createFeed
            // returns before the feed has loaded anything. The coroutine runs at once up to its
            // first suspension, so the feed's subscription is open before anything can start the
            // feed (a result is handed only to subscriptions open when it is sent).
            CoroutineScope(Dispatchers.Main).launch(
                start = CoroutineStart.UNDISPATCHED,
                block = NewsFeedRepoCreateFeedClosure(newsFeed, featureTitle, feedTitle, featureId, feedId)
            )

            newsFeed

        } else null

    }

    // =================
    //     GETTERS
    // =================

    fun getFeaturesForStation(stationId: String) = featuresByStationId[stationId]

    fun getFeedsForStation(stationId: String): List<NewsFeed>? = feedsByStationId[stationId]

    /**
     * Searches a copy of the feed's current list for the first item whose id equals the given one;
     * a null or unknown feedId gives null.
     */
    fun getNewsItemForId(feedId: String?, id: String?): NewsItem? {
        return feedNewsItemMap[feedId]?.value?.toList()?.find { it.getId()?.equals(id) == true }
    }

    /**
     * Concatenates the current value of every feed LiveData, search and notification feeds
     * included; feeds with no value yet add nothing.
     */
    fun getNewsItems(): List<NewsItem> {

        val items = arrayListOf<NewsItem>()

        feedNewsItemMap.entries.forEach { entry ->
            val newsItems = entry.value.value ?: listOf()
            items.addAll(newsItems)
        }

        return items

    }

    fun getNewsItemsForFeature(featureId: String) = featureNewsItemMap[featureId]?.value ?: listOf()

    fun getNewsItemsForFeed(feedId: String): MutableLiveData<List<NewsItem>?>? =
        feedNewsItemMap[feedId]

    fun getNewsItemsForStation(stationId: String): List<NewsItem> {

        val items = arrayListOf<NewsItem>()
        // Reads the per-feed lists straight from the nested map, so the result does not wait for a
        // pending postValue.
        val stationFeatures = featuresByStationId[stationId]
        stationFeatures?.forEach { feature ->
            val featureItems = featureFeedNewsItemMap[feature.id]?.toList()
            featureItems?.forEach { items.addAll(it.second) }
        }

        return items

    }

    fun getSearchFeed(id: String): Startup.Station.Feed? = feedSearchMap[id]

    fun getSortedNewsItemsForFeature(featureId: String) = featureSortedNewsItemMap[featureId]?.value ?: listOf()

    fun getStartupDeferredFeedsForStation(stationId: String): List<NewsFeed>? =
        startupDeferredFeedsByStationId[stationId]

    fun getStartupFeedsForStation(stationId: String): List<NewsFeed>? = startupFeedsByStationId[stationId]

    /**
     * True as soon as any one feed of the feature holds at least one item; an unknown feature
     * gives false.
     */
    fun hasNewsItemsForFeature(featureId: String): Boolean {

        val featureNewsItems = featureFeedNewsItemMap[featureId]

        return if (featureNewsItems != null) {

            for (items in featureNewsItems.entries) {
                if (items.value.isNotEmpty()) return true
            }

            false

        } else false

    }


    /*
        Initialise the NewsFeeds from the stations and their RSS features
     */

    fun init(startup: Startup) {

        LogUtils.logVerbose(this, "init")

        val stations = startup.stations
        // With no stations, init changes nothing, and any state from an earlier init stays.
        if (stations == null || stations.isEmpty()) return

        for (station in stations) {

            // Stations without an id are skipped entirely and get no entries in any map.
            val stationId = station.stationId ?: continue

            val features = getFeatures(station)

            featuresByStationId[stationId] = features

            val feeds = arrayListOf<NewsFeed>()
            val startupFeeds = arrayListOf<NewsFeed>()
            val startupDeferredFeeds = arrayListOf<NewsFeed>()

            for (feature in features) {

                feature.id?.let {
                    // getOrPut keeps an existing feature LiveData, so observers attached before
                    // clearDown survive a second init.
                    featureSortedNewsItemMap.getOrPut(it) { MutableLiveData() }
                    featureNewsItemMap.getOrPut(it) { MutableLiveData() }
                }

                feature.feeds?.let { rssFeeds ->

                    for (feed in rssFeeds) {

                        feed.id?.let {
                            featureFeedSortedNewsItemMap[it] = hashMapOf()
                            featureFeedNewsItemMap[it] = hashMapOf()

                            // A new LiveData is put in for every feed id, replacing any earlier
                            // one together with its observers.
                            feedSortedNewsItemMap[it] = MutableLiveData()
                            feedNewsItemMap[it] = MutableLiveData()
                        }

                        createFeed(station, feature, feed)?.let { newsFeed ->
                            feeds.add(newsFeed)
                            // feeds grows across all features of the station, and the check runs
                            // after the add; with numFeedsToLoadAtStartup 3 the first two feeds go
                            // to startup and the third onwards to deferred.
                            if (feeds.size >= feature.numFeedsToLoadAtStartup) startupDeferredFeeds.add(newsFeed)
                            else startupFeeds.add(newsFeed)
                        }

                    }

                }

            }

            // These assignments replace the station's lists outright; feeds in lists replaced this
            // way keep running until stopped.
            feedsByStationId[stationId] = feeds
            startupFeedsByStationId[stationId] = startupFeeds
            startupDeferredFeedsByStationId[stationId] = startupDeferredFeeds

        }

    }


    /*
        Start a search for the station feature
     */

    fun startNewsSearch(
        stationId: String,
        featureId: String,
        query: String,
        callback: (newsItems: List<NewsItem>?) -> Unit
    ): Startup.Station.Feed {

        val station = StartupFeedRepo.getStationWithId(stationId)
        val feature = station?.getFeatureById(featureId)

        val feed = Startup.Station.Feed()
        // The id comes from the clock, so two searches started in the same millisecond share an id
        // and the later one replaces the earlier in feedSearchMap.
        feed.id = "search_${System.currentTimeMillis()}"
        feed.title = query
        // The query is form-encoded before it is substituted, e.g. "a b" becomes "a+b"; the url
        // stays null if the feature has no search url.
        feed.url = feature?.searchUrl?.replace("#QUERY#", URLEncoder.encode(query, "UTF-8"))
        // The feed is registered even when the station or feature lookup fails.
        feedSearchMap[feed.id ?: ""] = feed

        return if (station != null && feature != null) {

            val featureTitle = feature.title
            val feedTitle = feed.title

            val config = FeedConfig(
                "$featureTitle : search $feedTitle search NewsFeed",
                try {
                    // If the tokenised URL cannot be built, the raw url is used as it stands.
                    replaceUrlTokens(URL(feed.url))} catch (e: MalformedURLException) {
                    LogUtils.logException(this, e, "Could not apply dynamic url parameters")
                    // With no url at all, the method returns the feed at once, with no feed
                    // started, no callback and failed left unset.
                    feed.url ?: return@startNewsSearch feed
                }
            )

            val feedProvider = NetworkFeed(config)

            val feedConfig = app.feed2.FeedConfig(provider = feedProvider)
            val newsFeed = NewsFeed(station, feature, feed, feedConfig)

            // A fresh LiveData under the search id lets getNewsItemsForFeed and getNewsItemForId
            // find this feed's items.
            feedNewsItemMap[feed.id ?: ""] = MutableLiveData()

            // Unlike createFeed, this uses the default start, so the coroutine is dispatched to
            // the main thread and runs only after the current main-thread work.
            CoroutineScope(Dispatchers.Main).launch(
                block = NewsFeedRepoStartNewsSearchClosure(newsFeed, feed, featureTitle, feedTitle, callback)
            )

            feed

        } else {

            // The callback runs synchronously on the caller's thread, before the returned feed is
            // marked failed.
            callback(null)

            feed.failed = true
            feed

        }

    }

    fun startObservingNewsItemsForFeature(observer: Observer<List<NewsItem>?>, featureId: String) {
        // observeForever is not tied to a lifecycle, so each observer stays until the matching
        // stop call; an unknown feature id silently registers nothing.
        featureNewsItemMap[featureId]?.observeForever(observer)
    }

    fun startObservingSortedNewsItemsForFeature(observer: Observer<List<NewsItem>?>, featureId: String) {
        featureSortedNewsItemMap[featureId]?.observeForever(observer)
    }

    /*
       Start an RSS feed for a notification
    */

    fun startRSSFeedFromNotification(
        id: String,
        stationId: String,
        feedUrl: String,
        callback: (newsItems: List<NewsItem>?) -> Unit
    ): Startup.Station.Feed {

        val station = StartupFeedRepo.getStationWithId(stationId)
        // A feature is made up for the notification, with the same id as the feed, because
        // NewsFeed needs one.
        val feature = Startup.Station.Feature()
        feature.id = id
        feature.title = "RSSNotificationFeature"

        val feed = Startup.Station.Feed()
        feed.id = id
        feed.title = "RSSNotificationFeed"
        feed.url = feedUrl
        feedSearchMap[id] = feed

        return if (station != null) {

            // Unlike startNewsSearch, a malformed feedUrl is not caught here and throws to the
            // caller.
            val config = FeedConfig(
                "RSSNotification NewsFeed",
                replaceUrlTokens(URL(feed.url)))

            val feedProvider = NetworkFeed(config)

            val feedConfig = app.feed2.FeedConfig(provider = feedProvider)

            val newsFeed = NewsFeed(station, feature, feed, feedConfig)

            // Replaces any earlier LiveData under this id, so observers of a previous notification
            // feed with the same id stop receiving items.
            feedNewsItemMap[feed.id ?: ""] = MutableLiveData()

            CoroutineScope(Dispatchers.Main).launch(
                block = NewsFeedRepoStartRSSFeedFromNotificationClosure(newsFeed, feed, callback)
            )

            feed

        } else {

            // Without a matching station, the callback gets null at once and the feed comes back
            // marked failed.
            callback(null)

            feed.failed = true
            feed

        }

    }

    fun stopObservingNewsItemsForFeature(observer: Observer<List<NewsItem>?>, featureId: String) {
        // Does nothing if the feature id is unknown or the observer was never added.
        featureNewsItemMap[featureId]?.removeObserver(observer)
    }

    fun stopObservingSortedNewsItemsForFeature(observer: Observer<List<NewsItem>?>, featureId: String) {
        featureSortedNewsItemMap[featureId]?.removeObserver(observer)
    }


}
