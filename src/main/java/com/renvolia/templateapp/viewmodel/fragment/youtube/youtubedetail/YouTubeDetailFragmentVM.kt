/*
 * Drives a YouTube video detail screen. loadVideo looks up the item in the feed repo, formats its
 * published date, resolves the feature and feed, and builds the PlayerConfig. It then sets the
 * navigator page and registers analytics position tracking and the activity observer before
 * binding the host. The player arrives later through onPlayerReady, and play, pause and
 * full-screen calls do nothing until then. For features whose Android video orientation is
 * LANDSCAPE, visibility changes hide or show the host chrome, and the end of playback requests
 * full screen.
 */
package com.renvolia.templateapp.viewmodel.fragment.youtube.youtubedetail

import app.analytics.AnalyticsManager
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.datetime.DateFormatter
import app.datetime.DateParser
import app.generated.R.id as ViewIds
import app.lifecycle4.ActivityHost
import app.lifecycle4.FragmentLifecycleListener
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import app.core.internal.StationManager
import analytics2.Analytics2
import youtube3.FullScreenListener
import youtube3.PlayerConfig
import youtube3.YouTubePlayer
import youtube3.PlayerEventListener
import youtube3.PlayerInitListener

class YouTubeDetailFragmentVM : HostedViewModel<YouTubeDetailFragmentVM.YouTubeDetailView>(),
    PlayerInitListener, FragmentLifecycleListener {

    interface YouTubeDetailView : HostedViewModel.ViewModelHost<YouTubeDetailFragmentVM> {
        fun hideChrome()
        fun showChrome()
        fun isPlayerVisible(): Boolean
        fun updatePlaying(playing: Boolean)
        fun isFinishing(): Boolean
    }

    /**
     * Set only in loadVideo and null when vertical is null or the lookup finds nothing, which
     * turns off all LANDSCAPE handling.
     */
    private var feature: Startup.Station.Feature? = null

    var youTubeItem: YouTubeItem? = null
        get() = field
        private set
    var publishedDate: String? = null
        get() = field
        private set
    var playerConfig: PlayerConfig? = null
        get() = field
        private set
    lateinit var style: Styles.Style
    lateinit var activityHost: ActivityHost
    /**
     * Null until onPlayerReady and again after onActivated, so every use goes through a safe call
     * and does nothing without a player.
     */
    private var controller: YouTubePlayer? = null

    override fun onActivated() {
        super.onActivated()
        // Undoes the setPositionProvider call made in loadVideo.
        AnalyticsManager.setPositionProvider(null)
        controller?.dispose()
        controller = null
        activityHost.removeListener(this)
    }

    fun loadVideo(
        vertical: String?,
        feedId: String?,
        itemId: String?,
        navigator: PageNavigator2?,
        apiKey: String
    ) {
        youTubeItem = YouTubeFeedRepo.getYouTubeItemFor(feedId, itemId)

        // If the item, its publishedText or the parse result is null, publishedDate becomes null
        // rather than an unformatted string.
        publishedDate = youTubeItem?.item?.publishedText
            ?.let { DateParser.parse(it)?.let { DateFormatter.format(it, pattern = "d MMM yyyy HH:mm") } }
        feature = vertical?.let { StationManager.getFeatureById(it) }
        // The feed is looked up on the resolved feature, so it is null whenever feature is null.
        val feed = feedId?.let { feature?.getFeedById(it) }
        if (feature?.videoOrientationAndroid == Startup.Orientation.LANDSCAPE) {
            host?.hideChrome()
        }
        playerConfig = PlayerConfig(apiKey, true, Analytics2, ViewIds.playerView)
        navigator?.setPageAndNotifyListeners(
            PageNavigator2.Page.YOU_TUBE_ITEM_DETAIL,
            feature,
            feed
        )
        // positionProvider reads the controller on each access, so it reports 0 until
        // onPlayerReady has run.
        AnalyticsManager.setPositionProvider(positionProvider)
        activityHost.addObserver(this)
        host?.onViewModelBound(this)
    }

    fun resetState() {
    }

    fun play() {
        // Playback starts only when the host reports the player visible and a player is ready;
        // otherwise the call is dropped, not queued.
        if (host?.isPlayerVisible() == true) {
            controller?.play()
        }
    }

    override fun onPlayerReady(controller: YouTubePlayer) {
        this.controller = controller
    }

    override fun onFullScreenChanged(fullScreen: Boolean) {
        // Any full-screen change reloads the current video by its id with its title, whatever the
        // new fullScreen value is.
        youTubeItem?.item?.videoId?.let { controller?.loadVideo(it, youTubeItem?.item?.title) }
    }

    /**
     * Implements PlayerEventListener and acts only when playback ends.
     */
    val fullScreenListener = object : PlayerEventListener {
        override fun onBufferingChanged(buffering: Boolean) {
        }

        override fun onPlaying() {
        }

        override fun onPaused() {
        }

        override fun onEnded() {
            if (feature?.videoOrientationAndroid == Startup.Orientation.LANDSCAPE) {
                host?.let {
                    // Skips the full-screen request while the host is finishing, so a closing
                    // screen does not enter full screen.
                    if (!it.isFinishing()) {
                        controller?.setFullScreen(true)
                    }
                }
            }
        }
    }

    /**
     * Implements FullScreenListener; visibility drives the host's playing state, chrome and
     * interactivity.
     */
    val playbackListener = object : FullScreenListener {
        override fun onVisibilityChanged(visible: Boolean) {
            host?.updatePlaying(visible)
            if (feature?.videoOrientationAndroid == Startup.Orientation.LANDSCAPE) {
                // When hidden, a LANDSCAPE feature pauses the player and hides the chrome, but
                // showing it again only restores the chrome and does not resume playback.
                if (!visible) {
                    host?.hideChrome()
                    controller?.pause()
                } else {
                    host?.showChrome()
                }
            }
            // Interactivity follows visibility for every orientation, not only LANDSCAPE.
            activityHost.setInteractive(visible)
        }
    }

    fun setFullScreen(fullScreen: Boolean) {
        controller?.setFullScreen(fullScreen)
    }

    override fun onBackPressed() {
        super<FragmentLifecycleListener>.onBackPressed()
        // Back always asks the player to leave full screen, even when it is not in full screen.
        controller?.setFullScreen(false)
    }

    private val positionProvider = object : AnalyticsManager.PositionProvider {
        override val positionMs: Int
            get() = controller?.positionMs?.toInt() ?: 0

    }

    /**
     * Yields the loaded item's title, or an empty string when there is no item or title.
     */
    val itemId: String
        get() = youTubeItem?.item?.title ?: ""
}
