/*
 * Keeps a process-wide registry of social features per station, built by init from startup data.
 * For each social feature that has an id and URL, it creates a network-backed SocialFeed. That
 * feed's results are posted into a LiveData keyed by feature id, which callers read or observe
 * through the accessors. init must run before observers are attached, because the observe calls do
 * nothing for an unknown feature id. clearDown empties the per-station lists and posts null to
 * each LiveData but keeps the LiveData objects themselves.
 */
package com.renvolia.templateapp.core.social

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.replaceUrlTokens
import app.feed.NetworkFeed
import app.feed.FeedConfig as NetworkFeedConfig
import app.feed2.FeedConfig
import app.log.LogUtils
import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL

object SocialFeedRepo {

    private val featuresByStationId = HashMap<String, MutableList<Startup.Station.Feature>>()
    private val feedsByStationId = HashMap<String, ArrayList<SocialFeed>>()
    private val featureSocialItemsMap = HashMap<String, MutableLiveData<List<SocialItem>>>()

    /**
     * Returns null when the station id, feature id or URL is missing. A URL that fails to parse is
     * used as written, without token replacement.
     */
    fun createFeed(station: Startup.Station, feature: Startup.Station.Feature): SocialFeed? {
        val stationId = station.stationId
        val featureId = feature.id
        if (featureId == null || stationId == null) return null
        val title = feature.title
        var url = feature.url ?: return null
        try {
            url = URL(url).replaceUrlTokens()
        } catch (e: MalformedURLException) {
            LogUtils.logException(this, e, "Could not apply dynamic url parameters")
        }
        val config = NetworkFeedConfig("$title : SocialFeed", url)
        val feed = SocialFeed(FeedConfig(provider = NetworkFeed(config)))
        // The scope is never kept or cancelled, so the subscription runs for as long as the feed
        // keeps sending results. It runs at once up to its first suspension, so the subscription
        // is open before the feed starts.
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            feed.openSubscription().consumeEach { feedResult ->
                feature.failed = feedResult.successful != true
                if (feedResult.successful == true) {
                    LogUtils.logInfo(this,"$title : SocialFeed refreshed successfully")
                    feedResult.data?.toList()?.let {
                        LogUtils.logVerbose(it,"num of items : ${it.size}")
                        // postValue is used because this runs on an IO thread. If no LiveData is
                        // registered for the feature id, the result is dropped.
                        featureSocialItemsMap[featureId]?.postValue(it)
                    }
                } else {
                    feedResult.exception?.let { exception ->
                        LogUtils.logError(exception,exception, "Problem loading $title : SocialFeed")
                    } ?: run {
                        LogUtils.logDebug(this,"Problem loading $title : SocialFeed")
                    }
                }
            }
        }
        return feed
    }

    fun init(startup: Startup) {
        LogUtils.logVerbose(this,"init")
        val stations = startup.stations
        if (stations.isNullOrEmpty()) return

        stations.forEach { station ->
            val stationId = station.stationId ?: return@forEach
            val freshFeatures = getFeatures(station)
            featuresByStationId[stationId] = freshFeatures.toMutableList()
            val feedsByStationId = ArrayList<SocialFeed>()

            freshFeatures.forEach { feature ->
                feature.id?.let {
                    // getOrPut keeps an existing LiveData across repeated init calls, so observers
                    // already attached keep receiving updates. The LiveData is registered before
                    // the feed is created.
                    featureSocialItemsMap.getOrPut(it) { MutableLiveData() }
                }
                createFeed(station, feature)?.let { feed ->
                    feedsByStationId.add(feed)
                }
            }

            // The local list shadows the field of the same name, hence the this qualifier.
            this.feedsByStationId[stationId] = feedsByStationId
        }
    }

    fun getFeedsForStation(stationId: String): List<SocialFeed>? = feedsByStationId[stationId]

    fun getSocialItemsForFeature(featureId: String) = featureSocialItemsMap[featureId]?.value ?: emptyList()

    /**
     * For an unknown id this returns a fresh LiveData that nothing posts to.
     */
    fun getObservableSocialItemsForFeature(featureId: String) = featureSocialItemsMap[featureId] ?: MutableLiveData()

    fun startObservingSocialItemsForFeature(observer: Observer<List<SocialItem>>, featureId: String) {
        featureSocialItemsMap[featureId]?.observeForever(observer)
    }

    fun stopObservingSocialItemsForFeature(observer: Observer<List<SocialItem>>, featureId: String) {
        featureSocialItemsMap[featureId]?.removeObserver(observer)
    }

    fun clearDown() {
        feedsByStationId.values.forEach { it.clear() }
        featuresByStationId.values.forEach { it.clear() }
        // postValue applies later on the main thread, so getSocialItemsForFeature may briefly
        // still return the old items before it falls back to an empty list.
        featureSocialItemsMap.values.forEach { it.postValue(null) }
    }

    private fun getFeatures(station: Startup.Station): List<Startup.Station.Feature> = station.features?.filter {
        it.type == Startup.FeatureType.SOCIAL
    } ?: ArrayList()
}
