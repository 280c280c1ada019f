/*
 * Wraps a PlaybackManager in a view that shows a player UI with optional close and
 * picture-in-picture buttons. It releases and rebuilds the player as its host activity goes
 * through its lifecycle. Playback calls and queries pass straight to playerHelper, which reports
 * back through onPlayerCreated and onPlayerReleased to bind or unbind the engine from playerView.
 * Activity callbacks reach syncLifecycleState both through the registry listener and through the
 * host from attachLifecycleManager, so handleLifecycleState can see the same state more than once.
 * The last request, source and service, together with the saved position and the resume flag, let
 * a released player be prepared again where it stopped.
 */
package player

import android.app.Activity
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compat.SdkInfo
import app.controls.R as ControlsR
import com.google.android.exoplayer2.ExoPlayer as PlayerEngine
import app.lifecycle4.ActivityHost
import app.lifecycle4.FragmentLifecycleListener
import app.lifecycle4.LifecycleEvent
import app.listeners.ListenerAdapter
import app.listeners.ListenerRegistry
import app.log.logInfo
import app.log.logVerbose
import app.media3.PlaybackManager
import app.pip.R
import app.player7.BasePlayerView
import app.logging.dpToPx
import app.views.findActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.PlayerControlView
import playback3.AudioEvent
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerEventListener

internal class PipPlayerView(context: Context) :
    BasePlayerView(context),
    FragmentLifecycleListener,
    PlaybackManager.PlayerListener,
    PlayerEventListener {
    private var activityHost: ActivityHost? = null
    /**
     * Set by setPipAllowed and checked by isPipSupported, so the pip button stays hidden while
     * this is false.
     */
    private var pipEnabled = false
    private var hostActivity: Activity? = null
    private var hostFragment: Fragment? = null
    private var playerView: PlayerView? = null
    /**
     * True from a pip button tap until the next onFragmentResumed; while it is true, a fragment
     * pause neither keeps state nor pauses, so playback continues in the pip window.
     */
    private var inPip = false

    val playerHelper: PlaybackManager = PlaybackManager()

    /**
     * Position to prepare at when the player is rebuilt; it stays -1 until prepare, prepareAndPlay
     * or keepPlaybackState sets it.
     */
    private var savedPositionMs = -1L
    /**
     * playWhenReady to pass when the player is rebuilt: true after prepareAndPlay, false after
     * prepare, otherwise whatever keepPlaybackState captured.
     */
    private var resumePlayback = false
    /**
     * Makes the first capture per release win; it is cleared on re-init and on the host fragment's
     * resume.
     */
    private var playbackStateKept = false

    private var pipParams: PictureInPictureParams? = null

    /**
     * Last media given to prepare or prepareAndPlay; a rebuild only re-prepares when all three are
     * set.
     */
    private var lastSource: PlaybackSource? = null
    private var lastService: MediaService? = null
    private var lastBearer: MediaRequest? = null

    private var showCloseButton = false
    /**
     * True only on API 24+, with the picture-in-picture system feature, with the app op allowed on
     * API 28+, and after setPipAllowed(true); before API 28 the app op is not consulted.
     */
    private val isPipSupported
        get() = (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                findActivity()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || isPipAllowed) &&
                pipEnabled
            )

    /**
     * Sets 48 dp side margins and a 27 dp bottom margin on the controller when its params support
     * margins; the params are assigned back so the layout is requested again.
     */
    override fun adjustControlsMargins() {
        val controller = findViewById<PlayerControlView>(ControlsR.id.exo_controller)
        if (controller != null) {
            val p = controller.layoutParams
            if (p is ViewGroup.MarginLayoutParams) {
                p.leftMargin = 48.dpToPx()
                p.rightMargin = 48.dpToPx()
                p.bottomMargin = 27.dpToPx()
            }
            controller.layoutParams = p
        }
    }

    /**
     * Releases or rebuilds the player for the host's current state, reading the last request,
     * source and service up front; states other than the two handled per branch are ignored.
     */
    private fun handleLifecycleState(state: LifecycleEvent) {
        logVerbose("handleActivityLifecycleState $state")
        val bearer = lastBearer
        val source = lastSource
        val service = lastService
        // Before API 24 the player is released on pause, from API 24 on only once the activity stops
        if (SdkInfo.SDK_INT < Build.VERSION_CODES.N) {
            if (state == LifecycleEvent.ON_PAUSE) {
                logInfo("cleanUpPlayer()")
                // State is captured before pause() so that playWhenReady still reflects whether
                // playback was on.
                keepPlaybackState()
                this.pause()
                releasePlayer()
            } else if (state == LifecycleEvent.ON_RESUME) {
                logInfo("initPlayer()")
                // Cleared first so that the next release captures fresh state.
                playbackStateKept = false
                playerHelper.initPlayer()
                if (bearer != null && source != null && service != null) {
                    playerHelper.prepareAdsMedia(bearer, source, service, savedPositionMs, resumePlayback)
                }
            }
        } else {
            if (state == LifecycleEvent.ON_STOP) {
                logInfo("cleanUpPlayer()")
                keepPlaybackState()
                this.pause()
                releasePlayer()
            } else if (state == LifecycleEvent.ON_START) {
                logInfo("initPlayer()")
                playbackStateKept = false
                playerHelper.initPlayer()
                if (bearer != null && source != null && service != null) {
                    // Rebuilds at the saved position: after a stop at 42000 ms with playback on,
                    // the new player starts at 42000 ms and plays at once.
                    playerHelper.prepareAdsMedia(bearer, source, service, savedPositionMs, resumePlayback)
                }
            }
        }
    }

    /**
     * Keeps the position and whether playback was on once per release: each lifecycle callback
     * arrives twice, and the fragment pause before a stop has already paused the player.
     */
    private fun keepPlaybackState() {
        if (!playbackStateKept) {
            savedPositionMs = positionMs
            resumePlayback = playerView?.player?.playWhenReady == true
            playbackStateKept = true
        }
    }

    /**
     * False when no activity is found; otherwise true only when the picture-in-picture app op
     * reports MODE_ALLOWED for this uid and package, so every other mode counts as not allowed.
     */
    private val isPipAllowed: Boolean
        get() = findActivity()?.let {
            val appOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appOps.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        it.packageName
                    )
                } else {
                    @Suppress("DEPRECATION")
                    appOps.checkOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        it.packageName
                    )
                } == AppOpsManager.MODE_ALLOWED
                )
        } == true

    /**
     * Registered with ListenerRegistry in initView and removed in release; each callback forwards
     * only for hostActivity, which stays null until attachLifecycleManager runs.
     */
    private val activityLifecycleListener: ListenerAdapter = object : ListenerAdapter(), FragmentLifecycleListener {
        override fun onActivityCreated(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {
            if (activity == this@PipPlayerView.hostActivity) {
                syncLifecycleState()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity == this@PipPlayerView.hostActivity) {
                syncLifecycleState()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity == this@PipPlayerView.hostActivity) {
                syncLifecycleState()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity == this@PipPlayerView.hostActivity) {
                syncLifecycleState()
            }
        }
    }

    /**
     * Builds the view without the margin adjustment.
     */
    init {
        initView(false)
    }

    /**
     * Inflates the layout into this view and binds playerView; the controller hides after 10 s or
     * on touch and never shows by itself, and the close and pip buttons follow its visibility only
     * when enabled and supported.
     */
    private fun initView(isDark: Boolean) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_pip_player, this)
        playerView = findViewById(R.id.player_view)
        playerView?.setControllerShowTimeoutMs(10000)
        playerView?.setControllerHideOnTouch(true)
        playerView?.setControllerAutoShow(false)
        playerView?.setControllerVisibilityListener { visibility: Int ->
            if (showCloseButton) {
                findViewById<View>(R.id.exo_close)?.visibility = visibility
            }
            if (isPipSupported) {
                findViewById<View>(R.id.exo_pip)?.visibility = visibility
            }
        }
        // These registrations happen at construction, before any host is attached.
        ListenerRegistry.addListener(activityLifecycleListener)
        playerHelper.addPlayerListener(this)
        playerHelper.addEventListener(this)
        if (isDark) {
            adjustControlsMargins()
        }
    }

    /**
     * Subscribes to the host's lifecycle and fragment callbacks and records the activity and
     * fragment that later callbacks are compared with.
     */
    override fun attachLifecycleManager(lifecycleManager: ActivityHost) {
        lifecycleManager.addObserver(this)
        lifecycleManager.addListener(this)
        activityHost = lifecycleManager
        hostActivity = lifecycleManager.activity
        hostFragment = lifecycleManager.fragment
    }

    private fun syncLifecycleState() {
        // Does nothing until a host is attached, or when the host reports no state.
        this.activityHost?.lifecycleState?.let { this.handleLifecycleState(it) }
    }

    override fun setPlaybackSpeed(speed: Float) {
        playerHelper.setPlaybackSpeed(speed)
    }

    override fun pause() {
        playerHelper.pause()
    }

    override fun stop() {
        playerHelper.stop()
    }

    override fun play() {
        playerHelper.play()
    }

    override fun seekTo(position: Long) {
        playerHelper.seekTo(position)
    }

    public fun setPipAllowed(pipAllowed: Boolean) {
        this.pipEnabled = pipAllowed
    }

    override fun getPositionMs(): Long = playerHelper.contentPosition

    override fun getBufferProgress(): Int = playerHelper.bufferedPercentage

    fun setPipParams(pipParams: PictureInPictureParams?) {
        this.pipParams = pipParams
    }

    override fun getAudioSessionId(): Int? = playerHelper.audioSessionId

    override fun refreshPlayerView() {
        playerView?.showController()
    }

    /**
     * Detaches from the host and the registry and resets the helper; inPip is cleared so that a
     * later host starts outside pip.
     */
    override fun release() {
        this.hostActivity = null
        this.hostFragment = null
        this.activityHost?.removeObserver(this)
        this.activityHost?.removeListener(this)
        playerHelper.reset()
        ListenerRegistry.removeListener(activityLifecycleListener)
        this.inPip = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findActivity()?.let { activity ->
            findViewById<View>(R.id.exo_close)?.setOnClickListener {
                activity.finish()
            }
            findViewById<View>(R.id.exo_pip)?.run {
                setOnClickListener {
                    val pipParams = this@PipPlayerView.pipParams
                    // On API 26+ with params set, the params are applied and then used to enter
                    // pip; on API 24 and 25, or without params, the plain call is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pipParams != null) {
                        findActivity()?.setPictureInPictureParams(pipParams)
                        findActivity()?.enterPictureInPictureMode(pipParams)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        findActivity()?.enterPictureInPictureMode()
                    }
                    // Set after the request, so the fragment pause that follows entering pip
                    // leaves playback running.
                    this@PipPlayerView.inPip = true
                }
            }
        }
    }

    override fun getDurationMs(): Long = playerHelper.duration

    override fun getStartTimeMs(): Long = playerHelper.currentPosition

    /**
     * Records everything needed to rebuild the player and sets resumePlayback, so a rebuild
     * resumes playing at positionMS until a later capture replaces it.
     */
    override fun prepareAndPlay(bearer: MediaRequest, source: PlaybackSource, service: MediaService, positionMS: Long) {
        this.lastBearer = bearer
        this.lastSource = source
        this.lastService = service
        this.savedPositionMs = positionMS
        this.resumePlayback = true
        playerHelper.prepareAdsMedia(bearer, source, service, positionMS, true)
    }

    fun setShowCloseButton(showCloseButton: Boolean) {
        this.showCloseButton = showCloseButton
    }

    /**
     * Like prepareAndPlay, but the media is only loaded: playback waits for play().
     */
    override fun prepare(bearer: MediaRequest, source: PlaybackSource, service: MediaService, positionMS: Long) {
        this.lastBearer = bearer
        this.lastSource = source
        this.lastService = service
        this.savedPositionMs = positionMS
        this.resumePlayback = false
        playerHelper.prepareAdsMedia(bearer, source, service, positionMS, false)
    }

    /**
     * Returns null when the helper's bearer is not a MediaRequest.
     */
    override fun getBearer(): MediaRequest? = this.playerHelper.bearer as? MediaRequest

    override fun getBufferedPositionMs(): Long = playerHelper.bufferedPosition

    override fun removeEventListener(l: PlayerEventListener) {
        playerHelper.removeEventListener(l)
    }

    override fun hideControls() {
        playerView?.hideController()
    }

    override fun getPlaybackState(): AudioEvent.PlaybackState = playerHelper.playbackState

    override fun getPlaybackSpeed(): Float = playerHelper.playbackSpeed

    override fun getVolume(): Float = playerHelper.volume

    /**
     * Called by the helper after it releases the engine; detaching it keeps playerView from
     * holding the released engine.
     */
    override fun onPlayerReleased() {
        playerView?.player = null
    }

    override fun addEventListener(l: PlayerEventListener) {
        playerHelper.addEventListener(l)
    }

    private fun releasePlayer() {
        playerHelper.releasePlayer()
    }

    override fun getBufferedDurationMs(): Long = playerHelper.totalBufferedDuration

    /**
     * Called by the helper when initPlayer creates an engine; the controller is shown so that the
     * new player comes up with visible controls.
     */
    override fun onPlayerCreated(player: PlayerEngine) {
        playerView?.player = player
        playerView?.showController()
    }

    /**
     * Only the host fragment counts, and only outside pip; the capture here is why a later stop
     * finds playbackStateKept already set.
     */
    override fun onFragmentPaused(fragment: Fragment) {
        if (fragment == hostFragment && !inPip) {
            keepPlaybackState()
            pause()
        }
    }

    override fun onFragmentResumed(fragment: Fragment) {
        // The flag is cleared only for the host fragment, while inPip is cleared when any fragment
        // resumes.
        if (fragment == hostFragment) playbackStateKept = false
        inPip = false
    }

    /**
     * These host callbacks mirror the registry listener's, so a state change of the host activity
     * can reach handleLifecycleState twice.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity == hostActivity) {
            syncLifecycleState()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity == hostActivity) {
            syncLifecycleState()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity == hostActivity) {
            syncLifecycleState()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity == hostActivity) {
            syncLifecycleState()
        }
    }

    override fun setMute(shouldMute: Boolean) {
        playerHelper.setMute(shouldMute)
    }

    override fun playerEventReceived(evt: AudioEvent) {
        // Shows the controller when playback completes, so the controls are on screen at the end
        // of the media.
        if (evt.event == AudioEvent.EventType.COMPLETE) {
            playerView?.showController()
        }
    }
}
