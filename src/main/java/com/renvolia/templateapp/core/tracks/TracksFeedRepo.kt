/*
 * Holds one process-wide tracks feed helper and fronts it. init builds a network feed from the
 * station feature's URL and binds it to the player. The refresh, observe and query methods then
 * pass straight to that helper. Until init gets past its URL check, helper is null, so these calls
 * do nothing and return null. The plain list getters return empty lists instead. The preview
 * method uses PlayerManager and works whether or not a helper exists.
 */
package com.renvolia.templateapp.core.tracks

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.replaceUrlTokens
import app.feed.FeedConfig
import app.feed.NetworkFeed
import app.log.LogUtils
import playback3.PlayerController
import app.player2.PlayerManager
import app.feed.tracks.StreamTrackFeed
import app.feed.tracks.TracksFeedHelper
import java.net.MalformedURLException
import java.net.URL

object TracksFeedRepo {

    /**
     * Stays null until init runs with a feature that has a URL. Each such init replaces it.
     */
    private var helper: app.feed.tracks.TracksFeedHelper<TracksResponse, NowPlaying>? = null

    fun init(
        tracksFeature: Startup.Station.Feature,
        player: PlayerController,
        foregroundRefreshEnabled: Boolean
    ) {

        LogUtils.logVerbose(this, "init")

        // With no URL, init returns before touching helper, so any earlier helper stays in place.
        var url = tracksFeature.url ?: return

        try {
            // If the string is not a valid URL, the exception is logged and the raw string is used
            // as the feed address without token replacement.
            url = replaceUrlTokens(URL(url))
        }
        catch (e: MalformedURLException) {
            LogUtils.logException(this, e, "Could not apply dynamic url parameters")
        }

        val feedConfig = FeedConfig("TracksFeed", url)

        // Metadata sync follows the feature flag, and foregroundRefreshEnabled is handed to the
        // feed factory.
        helper = TracksFeedHelper()
        helper?.initialize(
            syncOnMetadata = tracksFeature.enableMetadataSync,
            player = player,
            factory = TATracksFeedFactory(foregroundRefreshEnabled),
            feedProvider = NetworkFeed(feedConfig)
        )
    }

    fun clearDown() {
        helper?.release()
    }

    fun startFeedImmediate() {
        helper?.refreshNow()
    }

    /**
     * Registers the single shared listener with PlayerManager, so each call passes the same
     * instance.
     */
    fun trackPreviewDidStartWhileStationWasPlaying() {
        PlayerManager.addPreviewCompleteListener(trackPreviewCompleteListener)
    }

    fun getFeed(): StreamTrackFeed<TracksResponse>? = helper?.feedHandle

    fun startObservingCurrentNowPlaying(observer: Observer<NowPlaying?>) {
        helper?.observeCurrentTrack(observer)
    }

    fun startObservingRecentlyPlayedList(observer: Observer<List<NowPlaying>?>) {
        helper?.observeRecentTracks(observer)
    }

    /**
     * Backed by the helper's upcoming-tracks data.
     */
    fun startObservingRecentlyPlayedPlusNowPlayingList(observer: Observer<List<NowPlaying>?>) {
        helper?.observeUpcomingTracks(observer)
    }

    fun stopObservingCurrentNowPlaying(observer: Observer<NowPlaying?>) {
        helper?.removeCurrentTrackObserver(observer)
    }

    fun stopObservingRecentlyPlayedList(observer: Observer<List<NowPlaying>?>) {
        helper?.removeRecentTracksObserver(observer)
    }

    fun stopObservingRecentlyPlayedPlusNowPlayingList(observer: Observer<List<NowPlaying>?>) {
        helper?.removeUpcomingTracksObserver(observer)
    }

    fun getCurrentNowPlaying(): NowPlaying? = helper?.getCurrentTrack()

    /**
     * The JvmName gives Java callers currentNowPlaying(). A default getCurrentNowPlaying() getter
     * would clash with the function above.
     */
    @get:JvmName("currentNowPlaying") val currentNowPlaying: NowPlaying? get() = getCurrentNowPlaying()

    fun getRecentlyPlayedList(): List<NowPlaying> = helper?.getRecentTracks() ?: emptyList()

    fun getRecentlyPlayedObservableList(): LiveData<List<NowPlaying>?>? = helper?.getRecentTracksLiveData()

    fun getRecentlyPlayedPlusNowPlayingList(): List<NowPlaying> = helper?.getUpcomingTracks() ?: emptyList()

    fun getRecentlyPlayedPlusNowPlayingObservableList(): LiveData<List<NowPlaying>?>? = helper?.getUpcomingTracksLiveData()

    private val trackPreviewCompleteListener = TrackPreviewCompleteListener()

}
