/*
 * Hosts a video player view inside a FrameLayout and drives it either from single media services
 * or from an indexed list of them. A play request lets the service resolve its playback source,
 * stores the service and source, and refreshes media session metadata. For adaptive sources it
 * then picks a bearer and, when the bearer asks for it, expands it into a playlist before handing
 * it to the player with any saved start position. Events from the player come back through
 * playerEventReceived, which forwards them to registered listeners and then drives progress
 * polling, media session state, advancing on completion and falling back through the playlist on
 * errors. Playback positions live in shared preferences held by the companion, and the player
 * exists only after setConfig has built it, so before that the player-facing calls return defaults
 * or do nothing.
 */
package com.renvolia.framework.videoplayer

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidauto.isConnectedToAutomotive
import analytics.EventFactory
import audio.isBluetoothAudioConnected
import audio.isHeadphonesConnected
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import disposable.Disposable
import app.log.LogUtils
import app.mediasession.MediaSessionHandler
import notification.MediaNotificationController2 as MediaNotificationController
import permission.isBluetoothGranted
import playback3.AdaptiveSource
import playback3.AudioEvent
import playback3.ErrorCode
import playback3.ErrorState
import playback3.MediaRequest
import playback3.MediaResolverFactory
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerEventListener
import playback3.PlaylistProvider
import playback3.ProgressListener
import playback3.ProgressTracker
import playback3.SourceType
import playback3.UrlResolver
import app.player4.NoOpPlayer
import app.player4.PlayerListener
import app.player4.selectBearer
import app.player7.VideoPlayer
import playlist.PlaylistHelper
import app.player2.ProgressProvider

/**
 * Registers itself as the event listener of the player view that setConfig creates, and with its
 * own progress tracker while playing.
 */
class AIMVideoView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), VideoPlayerDelegate, PlayerEventListener, ProgressListener {

    companion object {

        /**
         * Held in the companion, so the first instance's initSettings creates it and every later
         * instance shares it; it is null only before any instance has been initialised.
         */
        private var preferences: SharedPreferences? = null // the SharedPreferences used to persist playback positions

    }

    /**
     * Read from the autoStart XML attribute and forced to true when the config asks for overscan
     * adjustment; only setConfig reads it, to decide whether to start a newly built player.
     */
    private var autoStart: Boolean = false

    /**
     * Null until setConfig assigns the view built by the config's view provider, and it stays null
     * when that provider returns no view.
     */
    private var player: VideoPlayer<MediaRequest>? = null
    private var listener: PlayerListener? = null

    /**
     * Set by playServiceAt and playServiceList and cleared by play(mediaService, currentSource);
     * hasNext and hasPrevious compare serviceIndex against its size and treat null as empty.
     */
    private var services: List<MediaService>? = null
    private var serviceIndex: Int = 0

    private var currentService: MediaService? = null
    private var currentSource: PlaybackSource? = null
    /**
     * The last values sent as PROGRESS events, kept so that onProgress dispatches only on a
     * change; both return to 0 when playback pauses or stops.
     */
    private var lastProgress: Int = 0
    private var lastBufferProgress: Int = 0

    /**
     * One helper serves the whole view: the ERROR branch of playerEventReceived pulls fallback
     * bearers from it and resets it once it runs dry.
     */
    private var playlistLoader: PlaylistHelper = PlaylistHelper()
    private var config: VideoPlayerConfig = VideoPlayerConfig.getDefault()


    /**
     * Iteration runs over a snapshot of the list, so a listener added while notifyListeners is
     * looping does not disturb that loop.
     */
    private var playerListeners: MutableList<PlayerEventListener> = CopyOnWriteArrayList<PlayerEventListener>(ArrayList())

    /**
     * Started and stopped from onPlaybackStateChanged; its ticks arrive in onProgress, and
     * getProgress also uses its progressPercent.
     */
    private var progressTracker = ProgressProvider(this)

    private var notificationFactory = MediaNotificationController()


    init {
        // The TypedArray is recycled right after the attribute is read, as obtainStyledAttributes
        // requires, and only then are the settings applied.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AIMVideoView, 0, 0)
        val autoStart = readAutoStartAttr(a, attrs)
        a.recycle()
        initSettings(autoStart)
    }


    // events

    private fun onServiceComplete(mediaService: MediaService?) {
        // Writes 0 so the finished source starts from the beginning next time; skipForward then
        // does nothing when no list was set or the list has no next entry.
        savePlaybackPosition(0)
        skipForward() // play the next service
    }

    private fun initSettings(autoStart: Boolean) {
        // Only the first instance creates the preferences; later instances reuse the same object.
        if (preferences == null) {
            val prefsName = "video_player_settings"
            preferences = context.getSharedPreferences(
                    prefsName, Context.MODE_PRIVATE)
        }
        this.autoStart = autoStart
    }

    private fun readAutoStartAttr(a: TypedArray, attrs: AttributeSet): Boolean {
        return a.getBoolean(R.styleable.AIMVideoView_autoStart, false)
    }

    /**
     * Acts only when a current service is set and the bearer is a MediaRequest; any other bearer
     * is dropped without an event. The view registers with the media session before the player is
     * prepared. The start position comes from getSavedPlaybackPosition, which yields -1 when
     * nothing is stored or the bearer does not persist positions.
     */
    private fun dispatchBearer(bearer: ErrorState, source: PlaybackSource, autoStart: Boolean) {
        val svc = currentService

        if (svc != null) {
            MediaSessionHandler.instance.setPlayer(this)

            if (bearer is MediaRequest) {
                if (autoStart) player?.prepareAndPlay(bearer, source, svc, getSavedPlaybackPosition(svc))
                else player?.prepare(bearer, source, svc, getSavedPlaybackPosition(svc))
            }
        }

    }

    /**
     * Returns null for any source that is not an AdaptiveSource, so playService and prepareService
     * do nothing for such sources. The configured select behaviour reports which addresses are
     * online, and selectBearer picks from that list.
     */
    private fun createBearer(mediaService: MediaService, currentSource: PlaybackSource): ErrorState? {
        var result: ErrorState? = null

        if (context != null && currentSource is AdaptiveSource) {
            val selectBehaviour = config.ipStreamSelectBehaviour
            val onlineIPList = selectBehaviour.isOnline(context, mediaService, currentSource, this)
            result = currentSource.selectBearer(onlineIPList)

        }

        return result
    }

    private fun preparePlayback(playlistHelper: PlaylistHelper,
                                bearer: ErrorState,
                                currentSource: PlaybackSource,
                                urlResolverFactory: MediaResolverFactory?,
                                urlResolver: UrlResolver?,
                                playWhenReady: Boolean) {
        // A playlist is built only when all three conditions hold; otherwise the bearer goes
        // straight to dispatchBearer. In the callback, a failure is first turned into an ERROR
        // event carrying the PLAYLIST_PARSE_ERROR code and message. The helper's next bearer is
        // then dispatched, and playback stops when next returns null.
        if (bearer is MediaRequest && bearer.shouldProducePlaylist() && currentSource is AdaptiveSource) {
            playlistHelper.generatePlaylistForStream(
                    bearer,
                    currentSource,
                    object : PlaylistHelper.PlaylistCallback {
                        override fun onResult(playlist: PlaylistProvider?, error: Throwable?) {
                            if (error != null) {
                                // creating the playlist failed, fire an error event
                                val errorData = Bundle()
                                errorData.putInt(
                                        "error_code",
                                        ErrorCode.PLAYLIST_PARSE_ERROR.value)
                                errorData.putString(
                                        "error_message",
                                        context?.getString(R.string.playlist_parse_error))
                                // Routed through playerEventReceived, so listeners see this
                                // failure the same way as an error from the player itself.
                                playerEventReceived(
                                        AudioEvent(this, AudioEvent.EventType.ERROR, data = errorData))
                            }

                            // dispatch the next bearer from the playlist, or stop if there are none left
                            playlistHelper.next()?.let { dispatchBearer(it, currentSource, playWhenReady) } ?: run {
                                stop()
                            }
                        }
                    },
                    urlResolverFactory,
                    urlResolver)
        } else {
            dispatchBearer(bearer, currentSource, playWhenReady)
        }
    }


    private fun onAudioEvent(evt: AudioEvent, analytics: EventFactory) {}

    /**
     * Delivery is synchronous and in registration order, and a listener added twice is called
     * twice.
     */
    private fun notifyListeners(evt: AudioEvent) {
        for (listener in playerListeners) {
            listener.playerEventReceived(evt)
        }
    }



    private fun reportError(errorCode: Int, errorMessage: String) {
        // Playback and playlist parse errors go to the media session as recoverable errors and
        // connection errors as fatal ones; unknown or unmapped codes are not reported at all.
        when (ErrorCode.fromValue(errorCode)) {
            ErrorCode.PLAYBACK_ERROR, ErrorCode.PLAYLIST_PARSE_ERROR -> MediaSessionHandler.instance.setError(
                    errorCode, errorMessage, getPositionMs(), getPlaybackSpeed())
            ErrorCode.CONNECTION_ERROR -> MediaSessionHandler.instance.setFatalError(
                    errorCode, errorMessage, getPositionMs(), getPlaybackSpeed())
            ErrorCode.UNKNOWN_ERROR -> {} // do nothing for these
            else -> {}
        }
    }

    /**
     * Update the MediaSession metadata with the given notification detail
     */
    private fun updateNotification(notificationDetail: NotificationDetail?) {
        // With no detail, for instance when buildNotificationDetail returns null, the existing
        // metadata is left untouched.
        if (notificationDetail == null) return

        context?.let {
            MediaSessionHandler.instance.setMediaSessionMetaData(it, config.imageRequestFactory, notificationDetail)
        }
    }

    private fun updateMediaSessionPlaybackState(playbackState: AudioEvent.PlaybackState) {
        // Nothing is sent before a source has been set.
        currentSource?.let { validSource ->
            MediaSessionHandler
                .instance
                .updatePlaybackState(
                    playbackState,
                    getPositionMs(),
                    getPlaybackSpeed(),
                    hasNext(),
                    hasPrevious(),
                    validSource
                )
        }
    }

    private fun onPlaybackStateChanged(state: AudioEvent.PlaybackState) {
        // PLAYING attaches this view to the tracker and starts polling, and STOPPED or PAUSED
        // detaches it and stops polling; any other state leaves polling as it is.
        if (state == AudioEvent.PlaybackState.PLAYING) {
            progressTracker.addListener(this)
            progressTracker.startPolling()
        } else if (state == AudioEvent.PlaybackState.STOPPED || state == AudioEvent.PlaybackState.PAUSED) {
            progressTracker.removeListener(this)
            progressTracker.stopPolling()

            // Zeroed so that the first tick after playback resumes is dispatched, unless both of
            // its values are 0.
            lastProgress = 0
            lastBufferProgress = 0
        }
    }

    // navigation

    /**
     * Advances @serviceIndex and returns the next available service from @services (if that exists)
     */
    private fun getNextService(): MediaService? = if (hasNext()) services?.get(++serviceIndex) else null

    /**
     * Moves @serviceIndex back and returns the previous available service from @services (if that exists)
     */
    private fun getPreviousService(): MediaService? = if (hasPrevious()) services?.get(--serviceIndex) else null

    // Play Service with specific source

    override fun playService(mediaService: MediaService, currentSource: PlaybackSource) {
        // Both setters ignore a value equal to the stored one. Metadata is refreshed before the
        // bearer is chosen, and playback is prepared with playWhenReady true; a null bearer leaves
        // the player untouched. Calls coming from list navigation arrive here through
        // play(mediaService), so the service list and index are kept.
        setCurrentService(mediaService)
        setCurrentSource(currentSource)

        updateNotification(buildNotificationDetail())

        // autoPlay (if possible)
        createBearer(mediaService, currentSource)?.let {
            preparePlayback(playlistLoader, it, currentSource, config.playlistInterceptor, config.mediaURLTransformer, true)
        }
    }

    private fun setCurrentService(mediaService: MediaService?) {
        if (currentService == mediaService) return
        currentService = mediaService
    }

    private fun setCurrentSource(currentSource: PlaybackSource?) {
        if (this.currentSource == currentSource) return
        this.currentSource = currentSource
    }

    /**
     * Listeners are notified first, and the analytics hook runs only when the config provides
     * analytics.
     */
    private fun dispatchAudioEvent(evt: AudioEvent) {
        LogUtils.logInfo(this, "fireAudioEvent " + evt)
        notifyListeners(evt)
        config.analytics?.let {
            onAudioEvent(evt, it)
        }
    }

    private fun dispatchProgress(progress: Int, bufferProgress: Int) {
        // Uses the keys "progress" and "buffer_progress"; the source type falls back to UNKNOWN
        // when no source is set.
        val data = Bundle()
        data.putInt("progress", progress)
        data.putInt("buffer_progress", bufferProgress)
        dispatchAudioEvent(
            AudioEvent(
                this@AIMVideoView,
                AudioEvent.EventType.PROGRESS,
                sourceType = currentSource?.getSourceType() ?: SourceType.UNKNOWN,
                data = data
            )
        )
    }

    /// Restore Playback position
    private fun restorePlaybackPosition(adaptiveSource: AdaptiveSource): Long {
        // The key is "playback_position_ms:" followed by the source id, the same key
        // persistPlaybackPosition writes; a missing entry or missing preferences yields -1.
        val positionMs = preferences?.getLong("playback_position_ms:" + adaptiveSource.getId(), -1) ?: -1
        LogUtils.logVerbose(this, "persistedPlaybackPosition restore :- positionMs : $positionMs")

        return positionMs
    }

    private fun buildNotificationDetail(): NotificationDetail? {
        // The live flag comes from the source's isLive, and the navigation flags come from hasNext
        // and hasPrevious at the time of the call.
        return if (context != null) {
            notificationFactory.buildDetail(
                currentService,
                getPlaybackState(),
                currentSource?.isLive() == true,
                hasNext(),
                hasPrevious(),
                false,
                ""
            )
        } else null
    }

    // Audio Routing

    fun getAudioRoute(): String {
        // The checks run in priority order: with Bluetooth audio and headphones both connected and
        // the permission granted, the result is "Bluetooth". Without the Bluetooth permission, the
        // headphones check decides.
        return when {
            context != null && context.isConnectedToAutomotive() -> "Android Auto"
            context != null && context.isBluetoothGranted() && context?.isBluetoothAudioConnected() == true -> "Bluetooth"
            context != null && context?.isHeadphonesConnected() == true -> "Headphones"
            else -> "Speaker"
        }
    }

    // playback duration

    override fun seekTo(position: Long) {
        LogUtils.logInfo(this, "seekTo $position")

        // ensure this is a seekable stream before we try it
        if (player != null && (currentSource?.isSeekable() == true)) {
            player?.seekTo(position)
        }
    }


    fun getAudioSessionId(): Int? = player?.getAudioSessionId()

    /**
     * Without a player these getters return neutral values: 0 for buffer progress, -1 for
     * positions and durations, 1.0 for speed and UNKNOWN for state.
     */
    override fun getBufferProgress(): Int = player?.getBufferProgress() ?: 0

    fun getBufferedDurationMs(): Long = player?.getBufferedDurationMs() ?: -1L

    fun getBufferedPositionMs(): Long = player?.getBufferedPositionMs() ?: -1L

    /**
     * Recomputes the bearer from the service's own source rather than the stored currentSource, so
     * the online check runs again on each call.
     */
    override fun getCurrentBearer(): ErrorState? {
        val lastService = currentService
        val currentSource = lastService?.getSourceForService()
        return if (lastService != null && currentSource != null) {
            createBearer(lastService, currentSource)
        } else {
            null
        }
    }

    override fun getCurrentService(): MediaService? = currentService

    override fun getCurrentSource(): PlaybackSource? = currentSource

    override fun getDurationMs(): Long = player?.getDurationMs() ?: -1

    override fun getPlaybackSpeed(): Float = player?.getPlaybackSpeed() ?: 1.0f

    override fun getPlaybackState(): AudioEvent.PlaybackState =
            player?.getPlaybackState() ?: AudioEvent.PlaybackState.UNKNOWN

    override fun getPositionMs(): Long = player?.getPositionMs() ?: -1L

    override fun getProgress(): Int {
        val position = getPositionMs()
        val duration = getDurationMs()

        // The tracker derives the percentage from position and duration; both are -1 when there is
        // no player.
        return progressTracker.progressPercent(position, duration)
    }

    override fun getProgressProvider(): ProgressTracker = progressTracker

    override fun getServiceList(): List<MediaService>? = services

    override fun getStartTimeMs(): Long = player?.getStartTimeMs() ?: -1L

    fun getVolume(): Float = player?.getVolume() ?: 0f

    /**
     * Example: with 3 services and serviceIndex 1, 2 < 3 gives true; at index 2, 3 < 3 gives
     * false; with no list the size counts as 0, so the result is false.
     */
    override fun hasNext(): Boolean = serviceIndex + 1 < (services?.size ?: 0)

    /**
     * Index 0 has no previous entry; at index 2 of 3 services, 2 > 0 and 1 < 3 give true.
     */
    override fun hasPrevious(): Boolean = serviceIndex > 0 && (serviceIndex - 1) < (services?.size ?: 0)

    /**
     * Builds a bearer again only to ask whether it persists positions; a non-adaptive source, a
     * null bearer or a bearer that does not persist positions gives -1.
     */
    override fun getSavedPlaybackPosition(mediaService: MediaService): Long {
        var result = -1L

        mediaService.getSourceForService()?.let { currentResource ->
            createBearer(mediaService, currentResource)?.let { bearer ->
                result = if (bearer.shouldPersistPlaybackPosition() && currentResource is AdaptiveSource) {
                    restorePlaybackPosition(currentResource)
                } else
                    -1
            }
        }

        return result
    }


    override fun seekForward() {
        LogUtils.logInfo(this, "seekForward")

        // ensure this is a seekable stream before we try it
        if (player != null && (currentSource?.isSeekable() == true)) {
            val position = getPositionMs()
            val duration = getDurationMs()

            // Example: with a 15000 ms interval, position 100000 and duration 110000, the target
            // of 115000 exceeds the duration, so the next service plays instead of a seek.
            if (position + config.seekForwardIntervalMs > duration) {
                // if the next seek forward takes us past the end of the stream, skip to the next video
                skipForward()
            } else {
                player?.seekTo(position + config.seekForwardIntervalMs)
            }
        }
    }

    override fun skipBackward() {
        LogUtils.logInfo(this, "skipBackward")

        // play(mediaService) reaches playService without clearing the list, so serviceIndex stays
        // on the entry just chosen.
        getPreviousService()?.let {
            play(it)
        }
    }

    override fun skipForward() {
        LogUtils.logInfo(this, "skipForward")

        getNextService()?.let {
            play(it)
        }
    }

    override fun seekBackward() {
        LogUtils.logInfo(this, "seekBackward")

        // ensure this is a seekable stream before we try it
        if (player != null && (currentSource?.isSeekable() == true)) {
            val position = getPositionMs()

            // Example: with a 10000 ms interval at position 4000, the target would be -6000, so
            // the previous service plays instead; at 12000 the player seeks to 2000.
            if (position - config.seekBackwardIntervalMs < 0) {
                // if the next seek backward takes us past the beginning of the stream, skip back to the previous video (if we can)
                skipBackward()
            } else {
                player?.seekTo(position - config.seekBackwardIntervalMs)
            }
        }
    }

    // play a service in a playlist

    override fun playServiceAt(services: List<MediaService>, index: Int) {
        LogUtils.logInfo(this, "play idx $index of $services")

        // An index at or beyond the list size leaves the list, the index and playback unchanged.
        if (index < services.size) {
            this.services = services

            this.serviceIndex = index
            play(services[index])
        }
    }

    override fun playServiceList(services: List<MediaService>, index: Int) {
        // Stores the list and index even when the chosen service has no source, in which case
        // nothing is prepared.
        if (index < services.size) {
            this.services = services
            this.serviceIndex = index
            val service = services[index]
            val currentSource = service.getSourceForService()

            // load (but don't autoplay) this service
            currentSource?.let {
                prepareService(service, it)
            }
        }
    }

    override fun addPlayerListener(playerListener: PlayerEventListener) {
        playerListeners.add(playerListener)
    }

    override fun addPlayerListenerIfAbsent(playerListener: PlayerEventListener) {
        // Compares with equals, so a listener equal to one already registered is not added again.
        if (!playerListeners.contains(playerListener)) {
            playerListeners.add(playerListener)
        }
    }

    fun clearBearer() {
        // Releases the player, but the player reference itself is kept.
        player?.release()
    }

    // let the service resolve its source, then play it here
    override fun play(mediaService: MediaService) {
        // The service resolves its source and calls back on this NoOpPlayer; only the two-argument
        // play is overridden, and it forwards to playService.
        mediaService.play(object : NoOpPlayer() {
            override fun play(mediaService: MediaService, currentSource: PlaybackSource) {
                this@AIMVideoView.playService(mediaService, currentSource)
            }
        })
    }


    override fun isCasting(): Boolean = false

    /**
     * Clearing the list makes hasNext and hasPrevious false, so skip navigation and seeks past
     * either end have no other service to move to.
     */
    override fun play(mediaService: MediaService, currentSource: PlaybackSource) {
        LogUtils.logInfo(this, "play : $mediaService")

        // clear the service list
        services = null
        serviceIndex = 0

        playService(mediaService, currentSource)
    }

    override fun prepareService(mediaService: MediaService, currentSource: PlaybackSource) {
        // Follows the same path as playService but skips the metadata update and uses
        // playWhenReady false, so the player is only prepared.
        setCurrentService(mediaService)
        setCurrentSource(currentSource)

        // assume playWhenReady is false from here on
        createBearer(mediaService, currentSource)?.let {
            preparePlayback(playlistLoader, it, currentSource, config.playlistInterceptor, config.mediaURLTransformer, false)
        }
    }

    override fun pause() {
        player?.pause()
    }

    override fun play() {
        player?.play()
    }

    fun release() {
        player?.release()
    }

    fun savePlaybackPosition(positionMs: Long) {
        // Persists only when the player's bearer asks for it and the current source is adaptive;
        // it is called on every progress tick, and with 0 on completion.
        if (player != null) {
            val bearer = player?.getBearer()

            if( bearer?.shouldPersistPlaybackPosition() == true){
                val currentSource = currentSource
                if (currentSource != null && currentSource is AdaptiveSource) {
                    persistPlaybackPosition(currentSource, positionMs)
                }
            }
        }
    }

    fun persistPlaybackPosition(adaptiveSource: AdaptiveSource, positionMs: Long) {
        // apply queues the write and returns at once; the key matches the one
        // restorePlaybackPosition reads.
        if (preferences != null) {
            val resetLocationEditor = preferences?.edit()
            LogUtils.logVerbose(this, "persistPlaybackPosition save :- positionMs : $positionMs")
            resetLocationEditor?.putLong("playback_position_ms:" + adaptiveSource.getId(), positionMs)
            resetLocationEditor?.apply()
        }
    }

    override fun setMute(mute: Boolean) {
        player?.setMute(mute)
    }

    fun setPlaybackSpeed(playbackSpeed: Float) {
        player?.setPlaybackSpeed(playbackSpeed)
    }

    override fun stop() {
        player?.stop()
    }

    // PlayerListener

    override fun onIdle() {}

    /**
     * Listeners and analytics see every event before this view reacts to it.
     */
    override fun playerEventReceived(evt: AudioEvent) {
        dispatchAudioEvent(evt)

        when (evt.event) {
            AudioEvent.EventType.COMPLETE -> onServiceComplete(currentService)

            AudioEvent.EventType.PLAYBACK -> {
                onPlaybackStateChanged(evt.playbackState)

                updateMediaSessionPlaybackState(evt.playbackState)
            }

            AudioEvent.EventType.ERROR -> {
                // if there is another resource available in the playlist, switch to it
                val nextInPlaylist = playlistLoader.next()
                val svc = currentSource

                if (nextInPlaylist != null) {
                    if (svc != null) {
                        // With no current source, no fallback is dispatched and the error is not
                        // reported either.
                        dispatchBearer(nextInPlaylist, svc, false)
                    }
                } else {
                    // either there is no playlist set, or there are no more resources left in the playlist - report the error
                    val code: Int = evt.data?.getInt("error_code") ?: ErrorCode.UNKNOWN_ERROR.value
                    val msg: String = evt.data?.getString("error_message") ?: ""

                    reportError(code, msg)

                    // we now need to reset the playlist,so that we start with the first resource next time
                    playlistLoader.reset()
                }
            }

            else -> {}
        }
    }

    // ProgressListener

    override fun onProgress(startTimeMs: Long, positionMs: Long, durationMs: Long, bufferProgress: Int) {
        // Example: positionMs 30000 and durationMs 120000 would give 25 if progressPercent is a
        // plain ratio.
        val progress = progressTracker.progressPercent(positionMs, durationMs)
        // only dispatch when the progress or buffer progress has changed
        if (progress != lastProgress || bufferProgress != lastBufferProgress) {
            // Both values are stored before the dispatch, so an unchanged pair on the next tick is
            // skipped.
            lastProgress = progress
            lastBufferProgress = bufferProgress
            dispatchProgress(progress, bufferProgress)
        }
        // Runs on every tick, even when nothing was dispatched, so the stored position follows the
        // player closely.
        savePlaybackPosition(positionMs)
    }

    // configuration

    fun setConfig(config: VideoPlayerConfig) {
        // The old player is released before its view is removed and the new one is built. The new
        // view becomes the player and gets this view as its event listener before the listener is
        // told of the change.
        this.config = config
        if (config.isAdjustForOverscan()) {
            autoStart = true
        }
        player?.release()

        removeAllViews()
        val view = config.videoPlayerViewProvider.createView(context, config)
        if (view == null) {
            LogUtils.logInfo(this@AIMVideoView, "No video view found for $config")
        } else {
            addView(view)
        }
        // Assigned even when null, so a config without a view leaves this view without a player.
        player = view
        view?.addEventListener(this)

        // notify our listener
        listener?.onConfigChanged(this)

        // setConfig never clears autoStart, so once overscan adjustment has forced it, later
        // configs also start playing.
        if(autoStart){ // auto start the new player if configured to
            player?.play()
        }
    }

    fun setListener(listener: PlayerListener) {
        this.listener = listener
        // Disposing the listener calls onDisposed, which ties this view's cleanup to the
        // listener's lifetime.
        listener.addDisposable(object : Disposable {
            override fun dispose() {
                onDisposed()
            }
        })
    }

    fun onDisposed() {
        // The media session drops this view first. The player is then released and the listener
        // told there is no config, and only after that are the event link to the player and the
        // listener itself removed.
        MediaSessionHandler.instance.clearPlayer(this)
        player?.release()
        listener?.onConfigChanged(null)
        player?.removeEventListener(this)
        listener = null
    }

    // picture in picture (the video page passes its mode changes on)

    /** The picture-in-picture window is too small for the controls: they are hidden. */
    fun onEnterPictureInPicture() {
        (player as? app.player7.BasePlayerView)?.hideControls()
    }

    /** Back in the full window, the player view is drawn again with its controls. */
    fun onExitPictureInPicture() {
        (player as? app.player7.BasePlayerView)?.refreshPlayerView()
    }

}
