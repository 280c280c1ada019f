/*
 * Holds one process-wide media session and routes its transport controls and state updates.
 * initialize creates the session once and registers this object as its callback. Each control then
 * goes to an installed MediaSessionCompat.Callback if there is one, otherwise to the current
 * PlayerController, otherwise it is only logged or stored. Playback state reaches the session
 * through setPlaybackState, which keeps a shown fatal error in place against later stopped states
 * until clearFatalError resets it. Metadata is built by PlaybackHelper after an image URI is
 * resolved on a background coroutine, and a generation counter discards stale results.
 */
package app.mediasession

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.VolumeProviderCompat
import app.log.LogUtils
import app.imageloader.ImageRequestFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playback2.R
import playback3.AudioEvent
import playback3.CustomActionProvider
import playback3.DefaultCustomActionProvider
import playback3.MediaSessionCallback
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlaybackStates
import playback3.PlayerController
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference

object MediaSessionHandler: MediaSessionCallback() {

    /** The handler itself, for callers that reach it as MediaSessionHandler.instance. */
    val instance: MediaSessionHandler get() = this

    /**
     * Created only by initialize and never reset to null here; until then every method that
     * touches the session does nothing, because each access is null-safe.
     */
    private var mediaSession: MediaSessionCompat? = null
    private var mediaControllerCompat: MediaControllerCompat? = null
    /**
     * When set, this receives each forwarded transport control in place of the player fallback;
     * setCallback can also clear it with null.
     */
    private var callback: MediaSessionCompat.Callback? = null

    private val helper = PlaybackHelper()

    /**
     * Weak reference, so holding it does not stop the context from being collected; it is read
     * only by updatePlaybackState to build custom actions.
     */
    private var contextRef: WeakReference<Context?> = WeakReference(null)
    private val context: Context? get() = contextRef.get()

    /**
     * Media id requested while no callback was installed; it is kept until release clears it or a
     * later request replaces it.
     */
    private var pendingMediaId: String? = null

    /**
     * Incremented under the object lock on each setMediaSessionMetaData call; a finished image
     * load applies its metadata only if its number is still the latest.
     */
    private var metadataGeneration = 0L

    var pendingPlayFromMediaId: String?
        get() = pendingMediaId
        set(value) {
            LogUtils.logVerbose(this, "setPendingPlayFromMediaId $value")
            pendingMediaId = value
        }

    /**
     * Defaults to DefaultCustomActionProvider; setting it to null turns off custom actions in
     * updatePlaybackState.
     */
    private var actionProvider: CustomActionProvider? = DefaultCustomActionProvider()

    private var sessionName = ""

    override fun getCustomActionProvider(): CustomActionProvider? = actionProvider

    override fun setCustomActionProvider(customActionProvider: CustomActionProvider?) {
        actionProvider = customActionProvider
    }

    override fun getSessionName(): String = sessionName

    override fun setSessionName(sessionName: String) {
        this.sessionName = sessionName
    }

    val mediaController get() = mediaSession?.controller
    override fun getSessionToken() = mediaSession?.sessionToken

    private var player: PlayerController? = null

    /**
     * Reads the live state from the session's controller and falls back to
     * PlaybackStates.emptyState before initialize or when the controller reports none; the error
     * checks in this object compare against it.
     */
    val playbackState
        get() = mediaController?.playbackState ?: PlaybackStates.emptyState

    override fun onSkipToNext() {
        super.onSkipToNext()
        // callback?.onSkipToNext() yields Unit when a callback exists, so the elvis fallback to
        // the player runs only when no callback is installed; the other handlers follow the same
        // pattern.
        callback?.onSkipToNext() ?: player?.skipToNext()
    }

    override fun onSkipToQueueItem(queueId: Long) {
        // With no callback there is no player fallback here; the request is only logged.
        callback?.onSkipToQueueItem(queueId) ?: run {
            LogUtils.logVerbose(this, "skipToQueueItem queueId: $queueId")
        }
    }

    override fun onStop() {
        super.onStop()
        callback?.onStop() ?: player?.stop()
    }


    /**
     * Forgets only the pending media id; the session, player and callback stay as they are.
     */
    override fun release() {
        LogUtils.logVerbose(this, "clearPendingPlayFromMediaId")
        pendingMediaId = null
    }

    override fun setCallback(callback: MediaSessionCompat.Callback?) {
        this.callback = callback
    }

    override fun setQueue(list: List<MediaSessionCompat.QueueItem>?) {
        mediaSession?.setQueue(list)
    }

    override fun setQueueTitle(title: String?) {
        mediaSession?.setQueueTitle(title)
    }

    override fun getPendingMediaId(): String? = pendingPlayFromMediaId

    fun clearFatalError() {
        // Resets to the empty state only while an error is shown, so a normal state is never
        // overwritten; it calls the session directly, skipping the logging and exception handling
        // in setPlaybackState.
        if(playbackState.state == PlaybackStateCompat.STATE_ERROR) {
            mediaSession?.setPlaybackState(PlaybackStates.emptyState)
        }
    }

    fun initialize(context: Context) {
        // Only the first call does anything; later calls, even with a different context, keep the
        // existing session and stored context.
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(context, "${context.getString(R.string.app_name)} Media Session")

            // Keys read by media hosts such as car displays, asking them to keep slots for the
            // skip and queue buttons even when those actions are currently unavailable.
            val extras = Bundle()

            extras.putBoolean(
                "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT",
                true
            )

            extras.putBoolean(
                "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS",
                true
            )

            extras.putBoolean(
                "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE",
                true
            )

            extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true)
            extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true)

            mediaSession?.setExtras(extras)

            mediaSession?.sessionToken?.let { token ->
                try {
                    mediaControllerCompat = MediaControllerCompat(context, token)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            mediaSession?.apply {
                // Inside apply, setCallback resolves to the session's own method rather than this
                // object's override, so this registers the handler itself to receive transport
                // controls.
                setCallback(MediaSessionHandler)
            }
            // Starting state is STATE_NONE at position 0 and speed 1, offering only the search
            // actions, so a host can ask to play before any player is set.
            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setState(
                        PlaybackStateCompat.STATE_NONE,
                        0, 1F,
                        SystemClock.elapsedRealtime()
                    )
                    .setActions(helper.baseActions)
                    .build()
            )
            contextRef = WeakReference(context)
        }
    }

    fun setPlayer(player: PlayerController?) {
        // Setting a player also activates the session if it is not active yet; passing null still
        // activates it.
        this.player = player

        mediaSession?.apply {
            if(!isActive) {
                isActive = true
            }
        }
    }

    /**
     * Sets STATE_ERROR with the code and message; while that state is shown, setPlaybackState
     * drops STOPPED updates until clearFatalError or some other non-stopped state replaces it.
     */
    fun setFatalError(errorCode: Int, errorMessage: String?, position: Long, speed: Float) {
        LogUtils.logVerbose(this, "setFatalError :- errorCode : $errorCode errorMessage : $errorMessage")

        val state =
            PlaybackStateCompat.Builder()
                .setErrorMessage(errorCode, errorMessage)
                .setState(
                    PlaybackStateCompat.STATE_ERROR,
                    position,
                    speed,
                    SystemClock.elapsedRealtime()
                )
                .build()

        setPlaybackState(state)
    }

    fun clearPlayer(player: PlayerController?) {
        // Only the player currently held is detached, so a stale controller that clears itself
        // after a newer one was set changes nothing; detaching also deactivates the session.
        if(this.player == player) {
            this.player = null
            mediaSession?.isActive = false
        }
    }

    fun setMediaSessionMetaData(
        context: Context,
        factory: ImageRequestFactory?,
        detail: NotificationDetail
    ) {
        // Image loading runs in a coroutine, so the metadata arrives after this call returns; with
        // no image URL or no factory it is built with a null image URI. Only the latest call's
        // metadata is applied.
        val generation = synchronized(this) { ++metadataGeneration }
        CoroutineScope(Dispatchers.IO).launch {
            val imageUri = detail.largeImageUrl?.let {
                factory
                    ?.newInstance()
                    ?.also { request -> request.setErrorId(detail.largeImageErrorRes) }
                    ?.resolveUri(context, it)
            }

            // Uses the same object lock that incremented the counter, so the check and the apply
            // cannot interleave with a new call taking its number.
            synchronized(this@MediaSessionHandler) {
                // Example: calls A and B take generations 1 and 2; if A's image resolves after
                // B's, 1 no longer matches 2 and A's metadata is dropped.
                if (generation == metadataGeneration) {
                    setMetaData(helper.buildMetadata(detail, imageUri))
                }
            }
        }
    }

    fun setMetaData(metaData: MediaMetadataCompat) {
        mediaSession?.setMetadata(metaData)
    }

    /**
     * Attaches an error code and message but keeps whatever state code is currently shown; unlike
     * setFatalError, it does not switch to STATE_ERROR.
     */
    fun setError(errorCode: Int, errorMessage: String?, position: Long, speed: Float) {

        val state =
            PlaybackStateCompat.Builder()
                .setErrorMessage(errorCode, errorMessage)
                .setState(
                    playbackState.state,
                    position,
                    speed,
                    SystemClock.elapsedRealtime()
                )
                .build()

        setPlaybackState(state)
    }

    /**
     * Every state update in this object except clearFatalError passes through here.
     */
    fun setPlaybackState(state: PlaybackStateCompat) {

        LogUtils.logVerbose(this, "setPlaybackState : $state")

        // A stopped state must not replace a fatal error that is currently shown
        if(state.state == PlaybackStateCompat.STATE_STOPPED && playbackState.state == PlaybackStateCompat.STATE_ERROR) {
            return
        }

        // An IllegalStateException from the session is logged and the update is dropped instead of
        // reaching the caller.
        try {
            mediaSession?.setPlaybackState(state)
        } catch (e: IllegalStateException) {
            LogUtils.logException(this, e)
        }
    }

    fun setRepeatModeGroup() {
        mediaSession?.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_GROUP)
    }

    fun setVolumeProvider(volumeProvider: VolumeProviderCompat) {
        mediaSession?.setPlaybackToRemote(volumeProvider)
    }

    override fun updatePlaybackState(
        playbackState: AudioEvent.PlaybackState,
        position: Long,
        speed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        notification: PlaybackSource?,
    ) {
        // Available actions depend on pause support and on queue neighbours; a null source counts
        // as unable to pause.
        val actions = helper.getAvailableActions(
            playbackState = playbackState,
            canPause = notification?.canPause() ?: false,
            hasNext = hasNext,
            hasPrevious = hasPrevious
        )

        // Example: PAUSED maps to STATE_PAUSED, while any state other than PLAYING, PAUSED or
        // BUFFERING maps to STATE_STOPPED, which setPlaybackState drops while a fatal error is
        // shown.
        val playbackCode = helper.getPlaybackStateCode(playbackState)

        val builder = PlaybackStateCompat.Builder()
            .setState(playbackCode, position, speed, SystemClock.elapsedRealtime())
            .setActions(actions)

        // Custom actions are added only while the weakly held context is still alive and a
        // provider is set; otherwise the state carries just the standard actions.
        context?.let { ctx ->
            actionProvider?.buildCustomActions(ctx, playbackState, position, speed, hasNext, hasPrevious, notification)
                ?.forEach(builder::addCustomAction)
        }

        setPlaybackState(builder.build())
    }

    override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
        super.onCommand(command, extras, cb)

        // Without a callback, two command strings are mapped to rewind and fast-forward, and every
        // other command is ignored.
        callback?.onCommand(command, extras, cb) ?: run {
            if (command == ".action.AIM_REWIND") {
                // onRewind and onFastForward fall back to the player's refresh and reset when no
                // callback is set.
                onRewind()
            } else if (command == ".action.AIM_FAST_FORWARD") {
                onFastForward()
            }
        }
    }


    override fun onFastForward() {
        super.onFastForward()
        callback?.onFastForward() ?: player?.reset()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logVerbose(this, "onPause")
        callback?.onPause() ?: player?.pause()
    }

    override fun onPlay() {
        super.onPlay()
        LogUtils.logVerbose(this, "onPlay")
        callback?.onPlay() ?: player?.play()
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        callback?.onPlayFromMediaId(mediaId, extras)
            ?: run {
                LogUtils.logVerbose(this, "playFromMediaId mediaId: $mediaId  extras= $extras")
                // Saved through the logging setter so getPendingMediaId can return it later; a
                // null mediaId clears any earlier pending id.
                pendingPlayFromMediaId = mediaId
            }
    }

    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        // Search requests have no player fallback; when no callback is set they are only logged,
        // in the same way as prepare-from-search below.
        callback?.onPlayFromSearch(query, extras) ?: run {
            LogUtils.logVerbose(this, "onPlayFromSearch query: $query  extras= $extras")
        }
    }

    override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
        callback?.onPrepareFromSearch(query, extras) ?: run {
            LogUtils.logVerbose(this, "onPrepareFromSearch query: $query  extras= $extras")
        }
    }

    override fun onRewind() {
        super.onRewind()
        callback?.onRewind() ?: player?.refresh()
    }

    override fun onSkipToPrevious() {
        super.onSkipToPrevious()
        callback?.onSkipToPrevious() ?: player?.skipToPrevious()
    }
}
