/*
 * Controls playback on a cast receiver through the cast framework's RemoteMediaClient, and reports
 * state changes to registered PlayerEventListeners as AudioEvents. Construction binds to the
 * shared CastContext, registers this object for session callbacks and attaches the current
 * session's media client, if there is one. Session start and resume attach the new session's
 * client, while session end and resume failure announce a disconnect. startPlayback tags each load
 * with a per-instance guid, and the status callback uses that tag to tell this player's media
 * apart from media loaded by anyone else. Commands issued off the main thread are posted to the
 * main looper and return at once; getters issued off the main thread block on a latch until the
 * main looper has read the value.
 */
package app.cast

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.mediarouter.app.MediaRouteButton
import app.log.LogUtils
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.images.WebImage
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import org.json.JSONException
import playback3.AudioEvent
import playback3.AudioEvent.EventType
import playback3.AudioEvent.PlaybackState
import playback3.ConnectableBase
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerEventListener
import playback3.SourceType
import androidx.mediarouter.media.MediaRouteSelector

class CastPlayer(
    config: CastConfig
) :
    ConnectableBase<CastConfig, MediaRequest>(), SessionManagerListener<CastSession> {
    private var config: CastConfig = config
    private var mediaRouteSelector: MediaRouteSelector? = null
    /**
     * The last request, source and service given to startPlayback, kept so that playInternal can
     * reload them after playback has stopped; stop clears bearer and service but keeps source.
     */
    private var bearer: MediaRequest? = null
    private var source: PlaybackSource? = null
    private var service: MediaService? = null

    private var remoteMediaClient: RemoteMediaClient? = null
    /**
     * Set true when a session starts or resumes and false when it ends or fails to resume;
     * isConnected also requires a non-null castSession.
     */
    private var applicationConnected = false
    /**
     * Set true by startPlayback just before loading this player's own media. While it is true, the
     * status callback skips the session-ending check and then resets it to that update's
     * foreign-media result, so it normally drops back to false after the first update.
     */
    private  var hijacked = false
    /**
     * The state from the previous status update, kept so the callback can spot a PLAYING to
     * STOPPED transition.
     */
    private var playerState: PlaybackState = PlaybackState.UNKNOWN
    private var playbackSpeed = 1.0f
    private val listeners: MutableList<PlayerEventListener> = ArrayList()
    /**
     * Position and duration stay -1 while there is no client or no media session. startPositionMs
     * changes only when startPlayback is given a value above -1.
     */
    private var positionMs: Long = -1L
    private var durationMs: Long = -1L
    private var startPositionMs = -1L
    /**
     * All three handlers run on the main looper; the blocking getters post their refresh work
     * through them.
     */
    private val positionHandler: CastPlayer.MainHandler = MainHandler(Looper.getMainLooper())
    private val durationHandler: CastPlayer.MainHandler = MainHandler(Looper.getMainLooper())
    private val speedHandler : CastPlayer.MainHandler = MainHandler(Looper.getMainLooper())


    private var sessionManager: CastContext? = null
    private var castSession: CastSession? = null

    /**
     * A random value per instance, written into each load's custom data so isForeignMedia can
     * recognise this player's own media.
     */
    private var sessionGuid = UUID.randomUUID().toString()

    /**
     * Registered with each attached media client. On every status update it decides whether the
     * media belongs to another sender, then either ends the session or forwards the new state to
     * listeners.
     */
    private val remoteMediaListener = object: RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            super.onStatusUpdated()

            // getPlaybackState returns STOPPED when there is no castSession, even if a client is
            // still attached.
            val playbackState = getPlaybackState()
            remoteMediaClient?.let{ remoteMediaClient ->

                val hijack = isForeignMedia(remoteMediaClient.mediaInfo)

                try {
                    // Foreign media arriving while no own load is pending ends the session, but
                    // only if this player is connected and still holds a request. Passing false to
                    // endCurrentSession leaves the receiver application running.
                    if (hijack && !hijacked) {
                        LogUtils.logVerbose(remoteMediaClient, "CHROMECAST_HIJACK")
                        if(isConnected() && bearer != null) {
                            sessionManager?.let { it.sessionManager.endCurrentSession(false) }
                        }
                    } else {
                        if (hijacked) {
                            hijacked = hijack
                            LogUtils.logVerbose(remoteMediaClient, "${playbackState.name}")
                            notifyPlaybackEvent(playbackState)
                        } else {
                            LogUtils.logVerbose(remoteMediaClient, "${playbackState.name}")
                            notifyPlaybackEvent(playbackState)
                            // COMPLETE is raised only on a PLAYING to STOPPED transition, and only
                            // when the idle reason is FINISHED.
                            if (playerState == PlaybackState.PLAYING && playbackState == PlaybackState.STOPPED) {
                                val client = this@CastPlayer.remoteMediaClient
                                if (client != null && client.idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                                    notifyPlayerEvent(EventType.COMPLETE)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.logError(remoteMediaClient, e)
                }
            }
            // Updated after the listeners have been notified, and even when no client is attached,
            // so the next update compares against this one.
            playerState = playbackState
        }
    }

    /**
     * Casting is set up only when a context is available. A Play Services result other than 0, the
     * success code, only logs; the player then has no session manager, so every session-gated
     * command does nothing.
     */
    init {
        getAppContext()?.let { context ->

            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != 0) {
                LogUtils.logFatal(this, "This device does not have the required Google Play Services to enabled casting")
            } else {

                sessionManager = CastContext.getSharedInstance(context)
                castSession = sessionManager?.sessionManager?.currentCastSession
                sessionManager?.sessionManager?.addSessionManagerListener(this, CastSession::class.java)
                sessionManager?.setReceiverApplicationId(config.getCastApplicationId())

                // attachSession ignores a null session, so if nothing is already casting, the
                // client is attached later by onSessionStarted or onSessionResumed.
                attachSession(castSession)
            }

        }
    }

    private fun getAppContext(): Context? {
        return ContextRef.current().get()
    }

    /**
     * Builds one AudioEvent and hands it to each listener in registration order, synchronously on
     * the calling thread.
     */
    private fun notifyPlayerEvent(
        state: EventType,
        playbackState: PlaybackState = PlaybackState.UNKNOWN,
        props: Bundle? = null
    ) {
        val event = AudioEvent(this, state, playbackState, SourceType.IP, props)
        listeners.forEach({ listener ->
            listener.playerEventReceived(event)
        })
    }

    private fun notifyPlaybackEvent(playbackState: PlaybackState, props: Bundle? = null) {
        notifyPlayerEvent(EventType.PLAYBACK, playbackState, props)
    }

    /**
     * Idle and every unrecognised code both map to STOPPED. For example,
     * MediaStatus.PLAYER_STATE_UNKNOWN reports STOPPED.
     */
    private fun toPlaybackState( playerState: Int): PlaybackState {
        return when (playerState) {
            MediaStatus.PLAYER_STATE_BUFFERING -> PlaybackState.BUFFERING
            MediaStatus.PLAYER_STATE_PLAYING -> PlaybackState.PLAYING
            MediaStatus.PLAYER_STATE_PAUSED -> PlaybackState.PAUSED
            MediaStatus.PLAYER_STATE_IDLE -> PlaybackState.STOPPED
            else -> PlaybackState.STOPPED
        }
    }

    private fun hasSession(): Boolean {
        return castSession != null
    }

    // Media loaded by this player carries its session guid in the custom data.
    private fun isForeignMedia(mediaInfo: MediaInfo?):  Boolean {
        // Missing media counts as not foreign. Custom data without the key counts as foreign; for
        // example, a track loaded by another sender app returns true. A key holding a different
        // guid, such as one from another CastPlayer instance, also returns true, and a key that
        // cannot be read returns false.
        if (mediaInfo == null) {
            return false
        }
        val json = mediaInfo.customData
        return if (json == null || !json.has("session_guid")) {
            return true
        } else {
            try {
                json.getString("session_guid") != sessionGuid
            } catch (e: JSONException) {
                LogUtils.logError(this, e)
                return false
            }
        }
    }

    /**
     * The client is attached before CAST_DEVICE_CONNECTED goes out, so listeners reacting to the
     * event already see the new session's client.
     */
    private fun handleApplicationConnected(session: CastSession) {
        LogUtils.logInfo(this, "onApplicationConnected")
        castSession = session
        applicationConnected = true
        attachSession(session)
        notifyPlayerEvent(EventType.CAST_DEVICE_CONNECTED)
    }

    /**
     * STOPPED is sent before CAST_DEVICE_DISCONNECTED. castSession is cleared last, which makes
     * hasSession false afterwards, while the old client and its callback stay attached.
     */
    private fun handleApplicationDisconnected() {
        LogUtils.logInfo(this, "onApplicationDisconnected")
        applicationConnected = false
        notifyPlaybackEvent(PlaybackState.STOPPED)
        notifyPlayerEvent(EventType.CAST_DEVICE_DISCONNECTED)
        castSession = null
    }

    /**
     * When stopped, this reloads the last request from startPositionMs, but only if request,
     * source and service are all non-null. After stop() clears bearer and service, the call does
     * nothing. In every other state it resumes the remote player.
     */
    private fun playInternal() {
        if (getPlaybackState() == PlaybackState.STOPPED) {
            service?.let { service ->
                source?.let { source ->
                    bearer?.let { bearer ->
                        startPlayback(bearer, source, service, startPositionMs)
                    }
                }
            }
        } else {
            remoteMediaClient?.play()
        }
    }

    private fun removeRemoteMediaListener() {
        remoteMediaClient?.unregisterCallback(remoteMediaListener)
    }

    /**
     * Unregisters from the previous client before swapping, so only the current session's client
     * drives status updates. Playback speed is reset to 1.0 for the new session.
     */
    private fun attachSession(session: CastSession?) {
        if (session == null) {
            return
        }
        removeRemoteMediaListener()
        remoteMediaClient = session.remoteMediaClient
        remoteMediaClient?.registerCallback(remoteMediaListener)
        playbackSpeed = 1.0f
    }

    /**
     * Reads the client's state directly, so it must run on the main thread. With no client it
     * reports STOPPED.
     */
    private fun fetchState(): PlaybackState {

        return remoteMediaClient?.let {
            return toPlaybackState(it.playerState)
        } ?: PlaybackState.STOPPED
    }

    /**
     * Dropped without a session. Off the main thread, the seek is posted and this returns before
     * it is issued.
     */
    override fun seekTo(positionMs: Long) {
        if (!hasSession()) {
            return
        }
        LogUtils.logVerbose(this, "seekTo($positionMs)")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                this.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(positionMs).build())
            }
        } else {
            remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(positionMs).build())
        }
    }

    private fun refreshDuration(): Long {
        val client = remoteMediaClient
        // Reports -1 when there is no client or no media session.
        val duration = if (client != null && client.hasMediaSession()) client.streamDuration else -1L
        // Cached so that the off-main-thread path of getDurationMs can return the value after its
        // latch opens.
        this.durationMs = duration
        return duration
    }

    private fun refreshPosition(): Long {
        val client = remoteMediaClient
        // approximateStreamPosition is the client's estimate of where the stream is now, not the
        // last position the receiver reported.
        val pos = if (client != null && client.hasMediaSession()) client.approximateStreamPosition else -1L
        this.positionMs = pos
        return pos
    }

    private fun refreshPlaybackSpeed() {
        // The receiver reports the rate as a double. It falls back to 1.0 when there is no client
        // or no media status.
        playbackSpeed = remoteMediaClient?.mediaStatus?.playbackRate?.toFloat() ?: 1.0f
    }

    override fun getBearer(): MediaRequest? {
        return bearer
    }

    /**
     * A listener that is already registered, by equality, is not added a second time.
     */
    override fun addPlayerEventListener(listener: PlayerEventListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Failures while starting, and the starting, suspended and resuming phases, change no state.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        handleApplicationDisconnected()
    }

    /**
     * A normal end fires both onSessionEnding and onSessionEnded, so listeners receive STOPPED and
     * CAST_DEVICE_DISCONNECTED twice.
     */
    override fun onSessionEnding(session: CastSession) {
        handleApplicationDisconnected()
    }

    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        handleApplicationConnected(session)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        handleApplicationConnected(session)
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        handleApplicationDisconnected()
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
        listeners.remove(listener)
    }

    /**
     * Passing true also stops the receiver application. Disconnect events then arrive through the
     * session callbacks, not from this method.
     */
    override fun disconnect() {
        LogUtils.logInfo(this, "disconnect()")
        sessionManager?.let { it.sessionManager.endCurrentSession(true) }
    }

    override fun getBufferProgress(): Int {
        return 0
    }

    override fun getDurationMs(): Long {
        // Off the main thread, this blocks until the main looper has refreshed the value.
        // Calling it while the main thread is blocked waiting on this thread never returns.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The posted refresh writes durationMs before counting the latch down, so the read
            // below sees the refreshed value.
            val isFinished = CountDownLatch(1)
            durationHandler.post({
                this.refreshDuration()
                isFinished.countDown()
            })
            isFinished.await()
        } else {
            return refreshDuration()
        }
        return durationMs
    }

    /**
     * Uses the same latch pattern as getDurationMs, with the same blocking rule. It does not check
     * for a session and returns 1.0 when no status is available.
     */
    override fun getPlaybackSpeed(): Float {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            val isFinished = CountDownLatch(1)
            speedHandler.post({
                this.refreshPlaybackSpeed()
                isFinished.countDown()
            })
            isFinished.await()
        } else {
            refreshPlaybackSpeed()
        }
        return playbackSpeed
    }

    override fun getPlaybackState(): PlaybackState {
        if (!hasSession()) {
            return PlaybackState.STOPPED
        }
        // Off the main thread, this waits for the posted lookup to run on the main looper before
        // reading ref.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Starts as STOPPED, so the caller gets STOPPED if the posted lookup finds no client.
            val ref = Ref.ObjectRef<PlaybackState>().apply {
                element = PlaybackState.STOPPED
            }
            val done = CountDownLatch(1)

            Handler(Looper.getMainLooper()).post {
                remoteMediaClient?.let {
                    ref.element = toPlaybackState(it.playerState)
                } ?: run {
                    ref.element = PlaybackState.STOPPED
                }
                done.countDown()
            }
            done.await()
            return ref.element
        }
        return fetchState()
    }

    /**
     * Uses the same latch pattern as getDurationMs, with the same blocking rule, and returns -1
     * when there is no client or no media session.
     */
    override fun getPositionMs(): Long {

        if (Looper.getMainLooper() != Looper.myLooper()) {
            val isFinished = CountDownLatch(1)
            positionHandler.post{
                this.refreshPosition()
                isFinished.countDown()
            }
            isFinished.await()
        } else {
            return refreshPosition()
        }
        return positionMs
    }


    override fun getStartTimeMs(): Long {
        return -1L
    }

    /**
     * Requires both a non-null castSession and a session callback that marked the application as
     * connected.
     */
    override fun isConnected(): Boolean {
        if (castSession == null) {
            return false
        }
        return  applicationConnected
    }

    override fun isConnected2(): Boolean {
        return true
    }

    /**
     * startMs values above -1 are stored for later reloads by playInternal, while startMs itself
     * is passed unchanged to the load options.
     */
    override fun startPlayback(
        bearer: MediaRequest,
        source: PlaybackSource,
        service: MediaService,
        startMs: Long
    ) {
        LogUtils.logVerbose(this, "play $bearer")
        if (startMs > -1) {
            startPositionMs = startMs
        }
        this.bearer = bearer
        this.source = source
        this.service = service


        val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        // A missing title or description becomes an empty string in the receiver metadata.
        metaData.putString(MediaMetadata.KEY_TITLE, service.title ?: "")
        metaData.putString(MediaMetadata.KEY_ARTIST, service.description ?: "")

        service.imageUrl?.let {
            val uri = Uri.parse(it)
            metaData.addImage(WebImage(uri))
        }

        // session_guid is added to the service's additionalMetaData, and the same object goes into
        // both MediaInfo and the load options; isForeignMedia later looks for this key.
        val customData = service.additionalMetaData
        customData.put("session_guid", sessionGuid)

        val info = MediaInfo.Builder(bearer.mediaUrl ?: "")
            .setContentType(bearer.mimeType ?: "")
            .setStreamType(if (service.duration != null) MediaInfo.STREAM_TYPE_BUFFERED else MediaInfo.STREAM_TYPE_LIVE)
            .setCustomData(customData)
            .setMetadata(metaData)
            .setHlsSegmentFormat(bearer.extras?.get(CastConstants.hlsSegmentFormatKey) as String? ?: CastConstants.defaultHlsSegmentFormat)
            .build()

        val options = MediaLoadOptions.Builder()
            .setCustomData(customData)
            .setPlayPosition(startMs)
            .setAutoplay(true)
            .build()

        // info carries this player's own guid, so whenever a client exists the flag is set true,
        // and the first status update for the new load bypasses the session-ending check.
        remoteMediaClient?.let {

            if (!isForeignMedia(info)) {
                hijacked = true
            }
        }

        // BUFFERING is announced before the load is issued, and it is sent even when no client
        // exists and nothing is loaded.
        notifyPlaybackEvent(PlaybackState.BUFFERING)

        // The load and the play call run together on the main thread, so play follows load.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                remoteMediaClient?.load(info, options)
                remoteMediaClient?.play()
            }
        } else {
            remoteMediaClient?.load(info, options)
            remoteMediaClient?.play()
        }
    }

    /**
     * Attaches the cast framework's route chooser to the button. Without a context, nothing is set
     * up.
     */
    override fun showRouteDialog(mediaRouterButton: MediaRouteButton) {
        LogUtils.logVerbose(this, "addMediaRouterButton" )
        getAppContext()?.let {
            CastButtonFactory.setUpMediaRouteButton(it, mediaRouterButton)
        }

    }

    /**
     * Returns a single route category built from the configured receiver application id.
     */
    override fun getRouteNames(): Collection<String> {
        val deck: MutableList<String> = ArrayList<String>()
        val list = CastMediaControlIntent.categoryForCast(config.getCastApplicationId())
        deck.add(list)
        return deck
    }

    override fun setMediaRouter(mediaRouteSelector: MediaRouteSelector) {
        this.mediaRouteSelector = mediaRouteSelector
    }

    /**
     * Dropped without a session. Off the main thread, the pause is posted and this returns before
     * it is issued.
     */
    override fun pause() {
        if (!hasSession()) {
            return
        }
        LogUtils.logVerbose(this, "pause")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                remoteMediaClient?.pause()
            }
        } else {
            remoteMediaClient?.pause()
        }
    }

    /**
     * Dropped without a session. playInternal reads the remote state, so off the main thread it is
     * run through the main looper.
     */
    override fun play() {
        if (!hasSession()) {
            return
        }
        LogUtils.logVerbose(this, "play")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                playInternal()
            }
        } else {
            playInternal()
        }
    }

    /**
     * Dropped without a session. Off the main thread, the mute change is posted and this returns
     * before it is issued.
     */
    override fun setMute(isMuted: Boolean) {
        if (!hasSession()) {
            return
        }
        LogUtils.logVerbose(this, "setMute($isMuted)")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                remoteMediaClient?.setStreamMute(isMuted)
            }
        } else {
            remoteMediaClient?.setStreamMute(isMuted)
        }
    }

    /**
     * The fields below are cleared at once on the calling thread, even when the remote stop is
     * still queued. For example, a play() that follows finds STOPPED but no request to reload, so
     * it does nothing.
     */
    override fun stop() {
        if (!hasSession()) {
            return
        }
        LogUtils.logVerbose(this, "stop")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                remoteMediaClient?.stop()
            }
        } else {
            remoteMediaClient?.stop()
        }
        playbackSpeed = 1.0f
        service = null
        bearer = null
    }

    override fun release() {
        // Clears listeners and unregisters the session and remote client listeners.
        listeners.clear()
        // The media client reference stays set after this; only its callback is unregistered.
        sessionManager?.sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
        removeRemoteMediaListener()
    }

    /**
     * A plain Handler bound to the given looper, with no overridden behaviour.
     */
    private inner class MainHandler(
        mainLooper: Looper
    ) : Handler(mainLooper)

    companion object
}
