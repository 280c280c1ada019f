/*
 * A FrameLayout that hosts the library's YouTubePlayerView and adapts it to the app's youtube3
 * YouTubePlayer interface. The caller calls initialise first, which stores the PlayerConfig and
 * reports the view as ready at once. play then initialises the library view with
 * youTubePlayerListener. The library player only arrives in onReady, so loadVideo, pause and
 * setFullScreen do nothing before that. The library's state changes drive the playback callbacks
 * and the start, pause, resume, stop and error analytics events, which are timed by two wall-clock
 * start times. AIMFullScreenAdapter handles the fullscreen switches.
 */
package com.renvolia.framework.youtube

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import analytics.Event.EventName
import analytics.Event.PlaceHolderName
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as CorePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.renvolia.framework.R
import kotlin.math.roundToLong
import app.log.logInfo
import app.log.logVerbose
import app.log.logWarning
import youtube3.FullScreenListener
import youtube3.PlayerConfig
import youtube3.PlayerEventListener
import youtube3.PlayerInitListener
import youtube3.PlayerMarker
import youtube3.YouTubePlayer

class AIMYouTubePlayerView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), LifecycleObserver, YouTubePlayer {

    /**
     * Set by initialise and cleared by dispose; while null, no analytics event is sent and the
     * fullscreen adapter leaves the container alone.
     */
    internal var config: PlayerConfig? = null
    private var videoTitle: String? = null
    private var playerView: YouTubePlayerView? = null
    /**
     * Null until the library's onReady; the forwarding methods are no-ops before then.
     */
    internal var youTubePlayer: CorePlayer? = null
    private var playerInitListener: PlayerInitListener? = null
    internal var playerFullScreenListener: FullScreenListener? = null
    internal var playbackEventListener: PlayerEventListener? = null
    /**
     * Last position reported by onCurrentSecond, in whole milliseconds; dispose resets it to 0.
     */
    override var positionMs = 0L
        internal set
    /**
     * Written only by AIMFullScreenAdapter, so it follows the library's actual fullscreen
     * callbacks rather than setFullScreen requests.
     */
    internal var fullScreen: Boolean = false
    /**
     * Wall-clock start of the current run, set on the first PLAYING after creation or ENDED; 0
     * means no run is in progress.
     */
    private var totalStartTime = 0L
    private var listeningStartTime = 0L
    /**
     * paused stays true from the first PAUSED until ENDED, so every later PLAYING counts as a
     * resume.
     */
    private var playing = false
    private var paused = false


    /**
     * Runs before the youTubePlayerListener and fullScreenListener initialisers below; initView
     * uses neither of them.
     */
    init {
        initView()
    }

    val youTubePlayerListener: YouTubePlayerListener = object : YouTubePlayerListener {
        override fun onApiChange(youTubePlayer: CorePlayer) {
            // Ignore
        }

        override fun onCurrentSecond(youTubePlayer: CorePlayer, second: Float) {
            // For example, second 12.3456 gives 12345.6 ms, which rounds to 12346.
            positionMs = (second * 1000).roundToLong()
        }

        override fun onError(youTubePlayer: CorePlayer, error: PlayerError) {
            logInfo("onError : name ${error.name}")
            sendErrorEvent("onError : name ${error.name}")
        }

        override fun onPlaybackQualityChange(youTubePlayer: CorePlayer, playbackQuality: PlaybackQuality) {
            // Ignore
        }

        override fun onPlaybackRateChange(youTubePlayer: CorePlayer, playbackRate: PlaybackRate) {
            // Ignore
        }

        override fun onReady(youTubePlayer: CorePlayer) {
            // From here on, pause, loadVideo and setFullScreen reach the library player.
            this@AIMYouTubePlayerView.youTubePlayer = youTubePlayer
            playerInitListener?.onFullScreenChanged(false)
        }

        override fun onStateChange(youTubePlayer: CorePlayer, state: PlayerState) {
            when (state) {
                PlayerState.BUFFERING -> {
                    logInfo("onBuffering")
                    playbackEventListener?.onBufferingChanged(true)
                }
                PlayerState.PLAYING -> {
                    logInfo("onPlaying")
                    // The listening clock restarts on every PLAYING, including a resume; the total
                    // clock is set only on the first play of a run.
                    listeningStartTime = System.currentTimeMillis()
                    if (totalStartTime == 0L) totalStartTime = listeningStartTime
                    playbackEventListener?.onPlaying()
                    // Tracing PLAYING, PAUSED, PLAYING sends start, pause and then resume. A
                    // PLAYING after BUFFERING with no pause in between sends nothing, because
                    // playing is already true.
                    if (paused) {
                        sendResumeEvent()
                    } else if (!playing) {
                        sendStartEvent()
                    }
                    playing = true
                }
                PlayerState.PAUSED -> {
                    logInfo("onPaused")
                    playbackEventListener?.onPaused()
                    // A PAUSED with no play before it, such as a second PAUSED, sends no event but
                    // still restarts the listening clock.
                    if (playing) sendPauseEvent()
                    // Restarted after sendPauseEvent has read it, so the pause event carries the
                    // span that just ended.
                    listeningStartTime = System.currentTimeMillis()
                    playing = false
                    paused = true

                }
                PlayerState.ENDED -> {
                    logInfo("onEnded")
                    playbackEventListener?.onEnded()
                    // The stop event reads both clocks before they are zeroed below; a zero
                    // totalStartTime lets the next PLAYING begin a new run.
                    sendStopEvent()
                    listeningStartTime = 0L
                    totalStartTime = listeningStartTime

                    playing = false
                    paused = false
                }
                else -> {
                    // Ignore
                }
            }
        }

        override fun onVideoDuration(youTubePlayer: CorePlayer, duration: Float) {
            // Ignore
        }

        override fun onVideoId(youTubePlayer: CorePlayer, videoId: String) {
            visibility = View.VISIBLE
        }

        override fun onVideoLoadedFraction(youTubePlayer: CorePlayer, loadedFraction: Float) {
            // Ignore
        }

    }

    /**
     * Pause, stop and error events carry the title (empty when unknown) and both durations; start
     * and resume events carry only the title.
     */
    private fun sendPauseEvent() {
        config?.analytics?.apply {
            newEvent(EventName.YOUTUBE_VIDEO_PAUSE)
                .apply {
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_TITLE] = videoTitle ?: ""
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_LISTENING_DURATION] = getListeningDuration()
                    placeHolders[PlaceHolderName.YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION] = getTotalListeningDuration()
                }
                .apply {
                    send(this)
                }
        }
    }

    private fun sendResumeEvent() {
        config?.analytics?.apply {
            newEvent(EventName.YOUTUBE_VIDEO_RESUME)
                .apply {
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_TITLE] = videoTitle ?: ""
                }.apply {
                    send(this)
                }
        }
    }


    private fun sendStartEvent() {
        config?.analytics?.apply {
            newEvent(EventName.YOUTUBE_VIDEO_START)
                .apply {
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_TITLE] = videoTitle ?: ""
                }.apply {
                    send(this)
                }
        }
    }


    private fun sendStopEvent() {
        config?.analytics?.apply {
            newEvent(EventName.YOUTUBE_VIDEO_STOP)
                .apply {
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_TITLE] = videoTitle ?: ""
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_LISTENING_DURATION] = getListeningDuration()
                    placeHolders[PlaceHolderName.YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION] = getTotalListeningDuration()
                }
                .apply {
                    send(this)
                }
        }
    }

    private fun getListeningDuration(): String {
        // Whole seconds, truncated: 125,900 ms elapsed gives "125", and an unset clock gives "0".
        return if (listeningStartTime == 0L) "0" else {
            ((System.currentTimeMillis() - listeningStartTime) / 1000).toString()
        }
    }

    private fun getTotalListeningDuration(): String {
        return if (totalStartTime == 0L) "0" else {
            ((System.currentTimeMillis() - totalStartTime) / 1000).toString()
        }
    }

    private fun setPlayerInitListener(listener: PlayerInitListener?) {
        playerInitListener = listener
    }

    /**
     * Builds the same payload as a stop event plus the error description.
     */
    private fun sendErrorEvent(description: String) {
        config?.analytics?.apply {
            newEvent(EventName.YOUTUBE_VIDEO_ERROR)
                .apply {
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_TITLE] = videoTitle ?: ""
                    placeHolders[PlaceHolderName.YOUTUBE_VIDEO_LISTENING_DURATION] = getListeningDuration()
                    placeHolders[PlaceHolderName.YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION] = getTotalListeningDuration()
                    placeHolders[PlaceHolderName.ERROR_DESCRIPTION] = description
                }
                .apply {
                    send(this)
                }
        }
    }

    /**
     * The view starts INVISIBLE and becomes visible only when onVideoId reports a video.
     */
    private fun initView() {
        visibility = View.INVISIBLE
        inflate(context, R.layout.view_youtube_player, this)
        playerView = findViewById(R.id.youtube_player_view)
    }

    val fullScreenListener: FullscreenListener = AIMFullScreenAdapter(this)

    /**
     * Initialises the library view with the IFrame controls and fullscreen button on. An
     * IllegalStateException from initialize is logged as already initialised, and the fullscreen
     * listener is still added on that call.
     */
    override fun play() {
        try {
            playerView?.initialize(youTubePlayerListener, IFramePlayerOptions.Builder().controls(1).fullscreen(1).build())
        } catch (e: IllegalStateException) {
            logWarning(e, "Already initialised")
        }
        playerView?.addFullscreenListener(fullScreenListener)
    }

    /**
     * cueVideo loads the video at 0 s without playing it. If the player is not ready yet, the
     * title is still stored but the id is dropped.
     */
    override fun loadVideo(id: String, title: String?) {
        logInfo("cueVideo $id")
        videoTitle = title
        youTubePlayer?.cueVideo(id, 0f)
    }

    /**
     * Clears the config, which stops analytics and container handling, along with the title and
     * position. The listeners, clocks and library player are left as they are.
     */
    override fun dispose() {
        logVerbose("dispose")
        config = null
        videoTitle = null

        positionMs = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inside apply, this is the inner library view, which is registered with the window's
        // lifecycle owner; if no owner is found, nothing is registered.
        playerView?.apply {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        }
    }

    override fun pause() {
        logInfo("pause")
        youTubePlayer?.pause()
    }

    /**
     * Toggles only when the request differs from fullScreen. For example, asking for true while
     * already fullscreen does nothing.
     */
    override fun setFullScreen(full: Boolean) {
        logInfo("setFullScreen $full")
        if (fullScreen != full) {
            youTubePlayer?.toggleFullscreen()
        }
    }

    fun setPlayerFullScreenListener(f: FullScreenListener?) {
        playerFullScreenListener = f
    }

    fun setPlayerPlaybackEventListener(f: PlayerEventListener?) {
        playbackEventListener = f
    }

    fun setPlayerStateListener(f: PlayerMarker?) {
    }

    /**
     * onPlayerReady fires here right away, before play has created the library player, so
     * youTubePlayer may still be null inside that callback.
     */
    fun initialise(config: PlayerConfig, playerInitListener: PlayerInitListener?) {
        logVerbose("initialiseView")
        this.config = config
        setPlayerInitListener(playerInitListener)
        playerInitListener?.onPlayerReady(this)
    }

}
