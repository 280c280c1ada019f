package app.ellarex

import android.content.SharedPreferences

import app.core.internal.ServiceChangeRefresher
import app.core.internal.StationManager
import app.feed2.BaseFeedHandler
import app.home2.HomeHeroManager
import app.log.LogUtils
import app.player2.PlayerManager
import app.search.SearchRepo
import app.talbelix.VeltaRioRepo

import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.social.SocialFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import metadata.MetaDataRepo
import nowplaying.QueueTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

/**
 * Switches the app to another station. Without stored settings every switch reports failure.
 */
class DefaultEllaRexBehaviour(private val appSettings: SharedPreferences?): EllaRexBehaviour {

    override fun switchStationTo(stationId: String, callback: ((Boolean) -> Unit)?) {

        // user settings are not available, report failure and return
        if (appSettings == null) {
            // Deferred feeds are still started after reporting failure, so they load even when the
            // switch fails.
            completeWithFailure(callback, stationId)
            return
        }

        // pass settings and set current station ID
        // clear the current content
        StartupFeedRepo.setCurrentStationId(stationId, appSettings)
        // Content is cleared before the repos are re-initialised from the new station's startup.
        StationManager.clearContent()

        // get the new startup and, if it is available, initialise other app content
        val startup = StartupFeedRepo.startup
        // With no startup the repos are not re-initialised, but features are still reported and
        // feeds still loaded.
        if (startup != null) {
            ODFeedRepo.init(startup)
            NewsFeedRepo.init(startup)
            YouTubeFeedRepo.init(startup)
            SocialFeedRepo.init(startup)
            // The station's now playing and schedule feeds; the tracks feed filters ad spots out
            // unless the station has server-side (in-stream) adverts.
            val features = StartupFeedRepo.currentStationFeatures
            features.firstOrNull { it.type == Startup.FeatureType.TRACK }?.let {
                TracksFeedRepo.init(it, PlayerManager, StartupFeedRepo.getCurrentStationAdvertByType(Startup.AdvertType.OBLENO_SERVER_SIDE).isNotEmpty())
                TracksFeedRepo.startFeedImmediate()
            }
            features.firstOrNull { it.type == Startup.FeatureType.SCHEDULE }?.let { ScheduleFeedRepo.init(it) }
        }

        // report the station features via the StationManager
        StationManager.initFeatures(StartupFeedRepo.currentStationFeatures)
        // Search reads the new station's feeds and rebuilds its categories as they update.
        SearchRepo.initialize(stationId)
        // The home page belts: rebuilt from the new station's features as its feeds update.
        VeltaRioRepo.init(stationId)
        // After the tracks and schedule repos are (re)made, so the metadata observers reach them.
        MetaDataRepo.attach(PlayerManager)
        // The expanded play bar's carousel: the queue follows what the player selects.
        QueueTracker.attachPlayer(PlayerManager)
        HomeHeroManager.load()
        // The play bar shows the station until something plays: its name, description and logo are
        // published, and a player with nothing chosen yet holds the station (unplayed) for its play button.
        ServiceChangeRefresher().refresh()
        StartupFeedRepo.currentStation?.takeIf { PlayerManager.currentService == null }?.let { PlayerManager.selectCurrent(it, it.sourceForService) }

        // if there are no content feeds available complete with success and return
        val feedHandlers = StationManager.getStartupFeeds(stationId).first as ArrayList<BaseFeedHandler<*>>
        ScheduleFeedRepo.feed?.let { feedHandlers.add(it) }
        // With nothing to load, the callback runs at once on the calling thread. Otherwise it runs
        // later on a Dispatchers.Default thread, not the main thread.
        if (feedHandlers.isEmpty()) {
            LogUtils.logInfo(this, "No template app content feeds to load, initialisation complete")
            completeWithSuccess(callback, stationId)
            return
        }

        LogUtils.logInfo(this, "Loading template app content feeds...")

        CoroutineScope(Dispatchers.Default).launch {
            val channel = startFeedsAsync(feedHandlers)
            channel.channel.openSubscription().consume {
                for (feedResult in this) {

                    // Only the result that completes the set acts, so the callback is invoked
                    // once. A single failed feed turns the whole switch into failure.
                    if (channel.allResultsAvailable) {

                        // stop listening to this subscription
                        cancel()
                        LogUtils.logInfo(channel, "Template app content Feeds finished loading")

                        if (!channel.allResultsTrue) {

                            LogUtils.logInfo(channel, "Not all template app content feeds were able to load")
                            completeWithFailure(callback, stationId)

                        } else {

                            LogUtils.logInfo(channel, "Template app content feeds loaded successfully")
                            completeWithSuccess(callback, stationId)

                        }
                    }

                } // end of for
            } // end of consume
        } // end of launch
    }

    /**
     * The caller learns the outcome before deferred feeds start. They load whatever the outcome
     * was.
     */
    private fun completeWithSuccess(callback: ((Boolean) -> Unit)?, stationId: String) {

        // return success
        callback?.invoke(true)

        // load up deferred feeds
        handleDeferredContentFeeds(StationManager.getStartupFeeds(stationId).second as ArrayList<BaseFeedHandler<*>>)

    }

    private fun completeWithFailure(callback: ((Boolean) -> Unit)?, stationId:String) {

        // return failure
        callback?.invoke(false)

        // load up deferred feeds
        handleDeferredContentFeeds(StationManager.getStartupFeeds(stationId).second as ArrayList<BaseFeedHandler<*>>)

    }

    /**
     * Deferred feed results are only logged and never reach the callback.
     */
    private fun handleDeferredContentFeeds(feedHandlers: ArrayList<BaseFeedHandler<*>>) {

        if (feedHandlers.isEmpty()) {
            LogUtils.logInfo(this, "No template app deferred content feeds to load")
            return
        }

        LogUtils.logInfo(this, "Loading deferred content feeds")

        CoroutineScope(Dispatchers.Default).launch {
            val channel = startFeedsAsync(feedHandlers)
            channel.channel.openSubscription().consume {
                for (feedResult in this) {

                    if (channel.allResultsAvailable) {

                        cancel()

                        if (!channel.allResultsTrue) {
                            LogUtils.logInfo(channel, "Not all template app deferred content feeds were able to load")
                        } else {
                            LogUtils.logInfo(channel, "Template app deferred content feeds loaded successfully")
                        }
                    }

                } // end of for
            } // end of consume
        } // end of launch

    }

}
