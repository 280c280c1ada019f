package app.media3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.ads2.AdEventHandler
import com.renvolia.u105.R
import app.connectivity.Connectivity
import app.log.LogUtils
import app.media2.isContentStream
import app.media2.isFileStream
import app.media2.isLocalStream
import app.media2.isPlayableStream
import app.player2.Service2
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import playback3.AudioEvent
import playback3.ErrorCode
import playback3.ErrorState
import playback3.MediaRequest
import playback3.MediaService
import playback3.MediaSource
import playback3.PlaybackSource
import playback3.PlayerEventListener
import playback3.SourceType

@Suppress("TooManyFunctions")
class PlaybackManager(val handleRetries: Boolean = true,
                      private val retryDelayMs: Long = 1000L,
                      private val maxRetryCount: Int = 3,
                      val handleAudioFocus: Boolean = true,
                      private val userAgent: String? = System.getProperty("http.agent"),
                      private val headers: MutableMap<String, String> = HashMap(),
                      private val adsLoaderProviderType: AdSdk? = null,
                      private val interceptors: List<Interceptor>? = null)
  : Player.Listener, MetadataOutput, AnalyticsListener {

  interface PlayerListener {
    fun onPlayerCreated(player: ExoPlayer)
    fun onPlayerReleased()
  }

  private var player: ExoPlayer? = null
  private var retryCount = 0
  private var currentBearer: ErrorState? = null
  private var savedVolume = -1.0f
  private val retryPolicy = RetryPolicy(maxRetryCount, retryDelayMs)
  private val eventListeners = ArrayList<PlayerEventListener>()
  private val playerListeners = ArrayList<PlayerListener>()
  private var pendingSeekPosition: Long = -1L

  private var sourceConfig: PlaybackSource = Service2.Source()
  private var serviceConfig: MediaService = Service2()

  private val context: Context?
    get() = AppContextHolder.context.get()

  /**
   * The volume of the player
   * A volume of 0 means no volume (muted) and 1 results in the full volume.
   */
  val volume: Float
    /**
     * Returns the current volume of the player
     * @return the volume of the player
     */
    get() {
      val mediaPlayer = player
      return mediaPlayer?.getVolume() ?: 0f
    }

  /**
   * Returns the current position in milliseconds.
   * @return the position in milliseconds, or -1 if not available
   */
  val currentPosition: Long
    get() {
      val mediaPlayer = player
      return if (mediaPlayer != null) {
        // An empty timeline has no window to read, so -1 is returned instead of querying window
        // O().
        if (mediaPlayer.getCurrentTimeline().isEmpty()) {
          -1
        } else {
          val window = Timeline.Window()
          mediaPlayer.getCurrentTimeline().getWindow(mediaPlayer.getCurrentMediaItemIndex(), window)
          val currentPosition = window.windowStartTimeMs
          // -9223372036854775807 is Long.MIN_VALUE + 1, used here as the unset-time marker; in
          // that case the position is derived from the wall clock minus the value from window.h(),
          // or is -1 when that value is unset too.
          if (currentPosition == C.TIME_UNSET) {
            // Example: a wall clock of 1,700,000,000,000 ms and a window.h() of 1,699,999,940,000
            // ms give a position of 60,000 ms.
            if (window.getDurationMs() == C.TIME_UNSET) -1 else System.currentTimeMillis() - window.getDurationMs()
          } else {
            currentPosition
          }
        }
      } else {
        -1
      }
    }

  /**
   * Returns the audio session id of the player.
   * @return the audio session id, or null if there is no player.
   */
  val audioSessionId: Int?
    get() = player?.getAudioSessionId()

  /**
   * The currently playing bearer object
   */
  val bearer: ErrorState?
    get() = this.currentBearer

  /**
   * Returns the state of playback
   * @return the state of playback
   */
  val playbackState: AudioEvent.PlaybackState
    get() = player?.let {
      mapPlaybackState(it.getPlayWhenReady(), it.getPlaybackState())
    } ?: AudioEvent.PlaybackState.STOPPED

  /**
   * The percentage of content buffered by the player
   * @return the percentage of content buffered 0-100 (If not available returns 0)
   */
  val bufferedPercentage: Int
    get() = player?.getBufferedPercentage() ?: 0

  /**
   * Returns the buffered position in milliseconds.
   */
  val bufferedPosition: Long
    get() = player?.getBufferedPosition() ?: -1L

  /**
   * Returns the current position in the current Window.
   * @return position in the window in ms
   */
  val contentPosition: Long
    get() = player?.getContentPosition() ?: -1L

  /**
   * Returns the length of the current File. (Cannot be used for live streams)
   * @return length in ms
   */
  val duration: Long
    get() = player?.getDuration() ?: -1L

  /**
   * Returns the current playback rate.
   * @return the current playback rate (1.0 is normal speed).
   */
  val playbackSpeed: Float
    get() = player?.getPlaybackParameters()?.speed ?: 1f

  /**
   * Returns the total duration of buffered media in milliseconds.
   * @return the total duration of buffered media in milliseconds.
   */
  val totalBufferedDuration: Long
    get() = player?.getTotalBufferedDuration() ?: -1L

  /**
   * The RetryPolicy allows maxRetries attempts for every data type and uses the same fixed delay
   * whatever the error.
   */
  inner class RetryPolicy(private val maxRetries: Int, private val retryDelayMs: Long)
    : DefaultLoadErrorHandlingPolicy() {

    override fun getMinimumLoadableRetryCount(dataType: Int) = maxRetries

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo) = retryDelayMs
  }

  /**
   * Called when the player state has changed
   * @param playWhenReady A bool for whether the player should play when loaded
   * @param playbackState The state of playback
   */
  @Deprecated("Deprecated in Java")
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    LogUtils.logVerbose(this, "onPlayerStateChanged ($playWhenReady, $playbackState)")
    // Seek controls are recalculated on every state change for IP sources, because dynamic windows
    // can grow or shrink while playing.
    if (sourceConfig.getSourceType() == SourceType.IP) {
      val hasSeekControls = isDynamicWindow() && isSeekable()
      sourceConfig.setSeekable(hasSeekControls)
      sourceConfig.setPausable(hasSeekControls)
    }
    // An idle player with a network bearer and no connection is reported as a connection error,
    // which also clears currentBearer.
    if (playbackState == Player.STATE_IDLE) {
      context?.let {
        if (currentBearer is MediaRequest) {
          if (!Connectivity.isConnected(it)) {
            handleError(it, ErrorCode.CONNECTION_ERROR, null)
          }
        }
      }
    }
    sendPlaybackEvent(mapPlaybackState(playWhenReady, playbackState))
    if (isEnded(playWhenReady, playbackState)) {
      sendPlayerEvent(AudioEvent.EventType.COMPLETE)
    }
    // The pending seek is applied only once the player reports state 3; a position of 0 or less is
    // treated as "no seek" everywhere, so seeking to the very start is never deferred.
    if (playbackState == Player.STATE_READY && pendingSeekPosition > 0) {
      seekTo(pendingSeekPosition)
      // Clearing here keeps later ready transitions, such as after a buffer stall, from jumping
      // back to the same position.
      pendingSeekPosition = -1L //Seeking has been initiated. Reset pendingSeekPosition.
    }
  }

  /**
   * Called when the player encounters an error.
   * @param error The exception which caused the error.
   */
  override fun onPlayerError(error: PlaybackException) {
    LogUtils.logDebug(this, "onPlayerError() ${error.message}")
    context?.let {
      handlePlaybackError(it, error)
    }
  }

  /**
   * Callback for when new Metadata is parsed from the stream.
   * @param metadata the metadata objects to parse
   */
  override fun onMetadata(metadata: Metadata) {
    LogUtils.logVerbose(this, "onMetadata : $metadata")
    for (i in 0 until metadata.length()) {
      val entry = metadata.get(i)
      when (entry) {
        is TextInformationFrame -> onUserTextMetadata(entry)
        is CommentFrame -> onCommentMetadata(entry)
        is IcyInfo -> onIcyMetadata(entry)
      }
    }

  }

  /**
   * Tries to seek to given position
   * @param position The position to seek to in ms offset from start of window.
   */
  fun seekTo(position: Long) {
    LogUtils.logVerbose(this, "seekTo $position")
    player?.seekTo(position)
  }

  /**
   * Adds a listener that is told when the player is created or released. Will persist
   * until @see reset() is called.
   * @param listener PlayerListener to add
   */
  fun addPlayerListener(listener: PlayerListener) {
    if (playerListeners.contains(listener)) {
      return
    }
    playerListeners.add(listener)
  }

  /**
   * Sets playback to muted or restores volume to previous state
   * @param mute A bool for whether the player should be muted
   */
  fun setMute(mute: Boolean) {
    LogUtils.logVerbose(this, "setMute $mute")
    if (mute) {
      // Without a player, savedVolume becomes -1, so a later unmute leaves the volume unchanged
      // instead of setting a stale value.
      savedVolume = player?.getVolume() ?: -1f
      if (savedVolume >= 0) {
        player?.setVolume(0f)
      }
    } else {
      // Unmuting restores the last volume saved by setMute or setVolume; a negative value means
      // nothing was saved.
      if (savedVolume >= 0f) {
        player?.setVolume(savedVolume)
      }
    }
  }

  /**
   * Adds a listener on events related to playback state. Will persist until
   * @see reset() is called.
   * @param listener PlayerEventListener to add
   */
  fun addEventListener(listener: PlayerEventListener) {
    if (eventListeners.contains(listener)) {
      return
    }
    eventListeners.add(listener)
  }

  /**
   * Sets the rate at which playback occurs.
   * @param speed A value between 0 and 1 to slow down, 1 to keep at the original speed,
   * or a value above 1 to speed up the playback.
   */
  fun setPlaybackSpeed(speed: Float) {
    var mediaSpeed = speed
    LogUtils.logVerbose(this, "setPlaybackSpeed : $mediaSpeed")
    // exoplayer doesnt support 0 speed
    if (speed <= 0f) {
      LogUtils.logTrace(this, "speed $speed, is too low for exoplayer, increasing to 0.1}")
      mediaSpeed = .1f
    }
    val mediaPlayer = player
    val oldPlaybackParams = mediaPlayer?.getPlaybackParameters()
    val params = if (oldPlaybackParams == null) {
      PlaybackParameters(mediaSpeed)
    } else {
      // The second playback parameter is kept from the current settings, so only the speed
      // changes.
      PlaybackParameters(mediaSpeed, oldPlaybackParams.pitch)
    }
    player?.setPlaybackParameters(params)
  }

  /**
   * Releases the player, resets event listeners and bearer
   */
  fun reset() {
    eventListeners.clear()
    playerListeners.clear()
    releasePlayer()
    currentBearer = null
  }

  /**
   * Sets the volume of the player in the range 0-1 (0 being no volume aka muted, 1 giving the full volume).
   * @param volume the volume float in the range 0-1 (0 being no volume aka muted, 1 giving the full volume).
   */
  fun setVolume(volume: Float) {
    LogUtils.logVerbose(this, "setVolume $volume")
    savedVolume = volume
    player?.setVolume(volume)
  }

  /**
   * The listener is detached before release so the released player cannot call back into this
   * manager; `player` still refers to the released instance until initPlayer replaces it.
   */
  fun releasePlayer() {
    player?.removeListener(this)
    player?.release()
    notifyPlayerReleased()
  }

  /**
   * Stops playback if player exists
   */
  fun stop() {
    LogUtils.logVerbose(this, "stop")
    player?.stop()
    currentBearer = null
    // A new service config is created so settings from the stopped bearer do not carry over to the
    // next one.
    serviceConfig = Service2() //reset service config
  }

  /**
   * Removes the indicated listener
   * @param listener PlayerEventListener to remove
   */
  fun removeEventListener(listener: PlayerEventListener) {
    eventListeners.remove(listener)
  }

  /**
   * Pauses playback
   */
  fun pause() {
    LogUtils.logVerbose(this, "pause")
    // Pausing is allowed only when the source config permits it; otherwise playback is stopped,
    // which also drops the bearer and resets the service config.
    if (sourceConfig.isPausable()) {
      player?.setPlayWhenReady(false)
    } else {
      LogUtils.logVerbose(this, "content is not seekable or window is not large enough, stop instead.")
      stop()
    }
  }

  /**
   * Starts playback or resumes from the last position if playback was paused.
   */
  fun play() {
    LogUtils.logVerbose(this, "play")
    val mediaPlayer = player
    // States 4 (ended) and 1 (idle) have no prepared media, so resuming with m(true) alone would
    // not play; the bearer has to be prepared again.
    if (mediaPlayer != null && mediaPlayer.getPlaybackState() == Player.STATE_ENDED
        || mediaPlayer != null && mediaPlayer.getPlaybackState() == Player.STATE_IDLE) { //in these cases player needs to buffer data
      restartPlayback()
    } else {
      player?.setPlayWhenReady(true)
    }
  }

  /**
   * Prepares the current bearer again for playback.
   */
  private fun restartPlayback() {
    LogUtils.logVerbose(this, "restart")
    // currentBearer is copied to a local value so the smart casts below stay valid, since the
    // property can change while this runs.
    val b = currentBearer
    if (b is MediaRequest) {
      context?.let {
        if (!Connectivity.isConnected(it)) {
          sendConnectionError(it)
          // The return exits restartPlayback, not only the let block.
          return //No more processing required;
        }
        prepareAdsMedia(b, sourceConfig, serviceConfig,
            pendingSeekPosition, true)
      }
    } else if (b is MediaSource) {
      prepareProgressiveMedia(context, b, sourceConfig,
          serviceConfig, pendingSeekPosition, true)
    }
  }

  private fun handleError(context: Context, errorCode: ErrorCode, errorMessage: String? = null) {
    when (errorCode) {
      ErrorCode.CONNECTION_ERROR -> sendConnectionError(context)
      ErrorCode.PLAYBACK_ERROR -> sendPlaybackError(context, errorMessage)
      else -> {}
    }
    // The bearer is cleared for every error code, so a later play() cannot restart it and new
    // media has to be prepared.
    currentBearer = null
  }

  private fun handlePlaybackError(context: Context, error: PlaybackException) {
    if (Connectivity.isConnected(context)) {
      // Errors that are not ExoPlaybackException are only logged by onPlayerError; no error event is sent and currentBearer
      // is kept.
      if (error is ExoPlaybackException) {
        // Reading the source exception can itself throw, so a generic exception stands in for it
        // and the error is still reported.
        val exception: Throwable = try {
          error.getSourceException()
        } catch (ex: Exception) {
          Exception("Unknown source exception")
        }
        var shouldSendErrorCallback = true
        // Only these two exception types are retried by re-preparing the bearer; any other source
        // exception goes straight to a PLAYBACK_ERROR event.
        if (exception is BehindLiveWindowException || exception is HttpDataSource.InvalidResponseCodeException) {
          // retryCount is reset to 0 when playback reaches PLAYING in mapPlaybackState and when an
          // error callback is sent, so this limit counts consecutive failures, not failures over
          // the whole session.
          if (retryCount < 2) { //Retry at most twice
            LogUtils.logWarning(context, exception,
                "BehindLiveWindowException or InvalidResponseCodeException - will restart stream")
            shouldSendErrorCallback = false
            retryCount++
            restartPlayback()
          }
        }
        if (shouldSendErrorCallback) {
          retryCount = 0
          handleError(context, ErrorCode.PLAYBACK_ERROR, exception.message)
        }
      }
    } else {
      handleError(context, ErrorCode.CONNECTION_ERROR, null)
    }
  }

  /**
   * Counts as ended only while playWhenReady is true; an ended player that is paused reports
   * PAUSED and no COMPLETE event.
   */
  private fun isEnded(playWhenReady: Boolean, playbackState: Int) =
    playWhenReady && playbackState == Player.STATE_ENDED

  @Suppress("TooGenericExceptionCaught")
  private fun isDynamicWindow(): Boolean {
    // The window lookups can throw IndexOutOfBoundsException, for example when the current window
    // index no longer matches the timeline.
    return try {
      player?.isCurrentMediaItemDynamic() ?: false
    } catch (e: IndexOutOfBoundsException) {
      LogUtils.logException(this, e, "Error when determining if window is dynamic")
      false
    }
  }

  /**
   * Window is long if its >10 minutes
   */
  private fun isLiveWindowLong(): Boolean {
    val mediaPlayer = player
    var result = false
    if (mediaPlayer != null && isDynamicWindow() && mediaPlayer.isCurrentMediaItemSeekable()) {
      val window = Timeline.Window()
      mediaPlayer.getCurrentTimeline().getWindow(mediaPlayer.getCurrentMediaItemIndex(), window)
      val windowDuration = window.getDurationMs()
      // 600000 ms is 10 minutes; for example, a 15-minute live window (900000 ms) counts as long.
      result = windowDuration > 600000L
    }
    return result
  }

  @Suppress("TooGenericExceptionCaught")
  private fun isSeekable(): Boolean {
    return try {
      // Kotlin parses this as `(player?.isCurrentMediaItemSeekable() ?: false) && isLiveWindowLong()`, so the item must
      // be seekable and its live window longer than 10 minutes; with no player it is false.
      player?.isCurrentMediaItemSeekable() ?: false && isLiveWindowLong()
    } catch (e: IndexOutOfBoundsException) {
      LogUtils.logException(this, e, "Error when determining if window is seekable")
      false
    }
  }

  private fun sendPlayerEvent(eventType: AudioEvent.EventType = AudioEvent.EventType.UNKNOWN,
                              playbackState: AudioEvent.PlaybackState = AudioEvent.PlaybackState.UNKNOWN,
                              bundle: Bundle? = null) {
    val event = AudioEvent(this, eventType, playbackState, sourceConfig.getSourceType(), bundle)
    for (listener in eventListeners) {
      listener.playerEventReceived(event)
    }
  }

  private fun sendConnectionError(context: Context) {
    sendError(context.getString(R.string.connectivity_error), ErrorCode.CONNECTION_ERROR, context.getString(R.string.connectivity_error))
  }

  private fun sendError(message: String, errorCode: ErrorCode, errorDetailedMessage: String?) {
    LogUtils.logDebug(this, "Exception: $message")
    val bundle = Bundle()
    bundle.putString("error_message", message)
    bundle.putString("error_detailed_message", errorDetailedMessage)
    bundle.putInt("error_code", errorCode.value)
    sendPlayerEvent(AudioEvent.EventType.ERROR, bundle = bundle)
  }

  private fun sendPlaybackError(context: Context, errorMessage: String?) {
    val errorText = context.getString(R.string.playback_error)
    sendError(errorText, ErrorCode.PLAYBACK_ERROR, errorMessage)
  }

  private fun sendPlaybackEvent(state: AudioEvent.PlaybackState,
                                bundle: Bundle? = null) {
    sendPlayerEvent(AudioEvent.EventType.PLAYBACK, state, bundle)
  }

  /**
   * playWhenReady false always maps to PAUSED, whatever the player state; states: 1 idle, 2
   * buffering, 3 ready, 4 ended.
   */
  private fun mapPlaybackState(playWhenReady: Boolean, playbackState: Int) : AudioEvent.PlaybackState {
    return when {
      playWhenReady && playbackState == Player.STATE_READY -> {
        LogUtils.logVerbose(this, "PLAYING")
        // Reaching PLAYING counts as a successful recovery, so the retry budget in
        // handlePlaybackError starts over.
        retryCount = 0
        AudioEvent.PlaybackState.PLAYING
      }

      playWhenReady -> when (playbackState) {
        Player.STATE_IDLE -> {
          LogUtils.logVerbose(this, "IDLE")
          AudioEvent.PlaybackState.STOPPED
        }

        Player.STATE_BUFFERING -> {
          LogUtils.logVerbose(this, "BUFFERING")
          AudioEvent.PlaybackState.BUFFERING
        }

        Player.STATE_ENDED -> {
          LogUtils.logVerbose(this, "ENDED")
          AudioEvent.PlaybackState.STOPPED
        }

        else -> {
          LogUtils.logVerbose(this, "UNKNOWN")
          AudioEvent.PlaybackState.UNKNOWN
        }
      }

      else -> {
        LogUtils.logVerbose(this, "PAUSED")
        AudioEvent.PlaybackState.PAUSED
      }
    }
  }

  /**
   * Start preparing media for playback.
   *
   * @param context The current app context
   * @param bearer Bearer object containing stream information
   * @param startPlaybackImmediately True if playback should start after enough content is buffered.
   */
  fun prepareProgressiveMedia(context: Context?,
                              bearer: MediaSource, source: PlaybackSource, service: MediaService,
                              pendingSeekPosition: Long, startPlaybackImmediately: Boolean) {
    LogUtils.logVerbose(this, "init $bearer")
    LogUtils.logInfo(this, "play when ready : $startPlaybackImmediately")
    //Release the current player and create a new one
    resetPlayer()

    // Non-positive positions leave the -1 set by resetPlayer, so no seek is applied after
    // preparing.
    if (pendingSeekPosition > 0) {
      this.pendingSeekPosition = pendingSeekPosition
    }
    this.currentBearer = bearer
    this.sourceConfig = source
    this.serviceConfig = service
    LogUtils.logVerbose(this, "mediaURI ${bearer.getUri()}")
    LogUtils.logVerbose(this, "mimeType: ${bearer.getMimeType()}")
    val mediaUri = bearer.getUri()
    // Only local streams (file or content URIs) are handled here; network media goes through
    // prepareAdsMedia.
    if (mediaUri != null && bearer.isLocalStream) {
      //Prepare Datasource
      val baseDataSourceFactory = when {
        bearer.isFileStream -> getFileDataSourceFactory(mediaUri)
        bearer.isContentStream && context != null -> createIpsSourceFactory(context, mediaUri)
        else -> null
      }
      if (baseDataSourceFactory == null) {
        LogUtils.logDebug(this, "Datasource could not be created")
        this.context?.let { handleError(it, ErrorCode.PLAYBACK_ERROR) }
        return
      }
      val loadErrorHandlingPolicy = DefaultExtractorsFactory()
      // The policy is set to true before it is passed to the factory, so the setting applies to
      // every source that factory creates.
      loadErrorHandlingPolicy.setConstantBitrateSeekingEnabled(true)
      var mediaSourceFactory = ProgressiveMediaSource.Factory(baseDataSourceFactory, loadErrorHandlingPolicy)
      if (handleRetries) {
        // With handleRetries on, loads are retried up to maxRetryCount times, waiting retryDelayMs
        // between attempts.
        mediaSourceFactory = mediaSourceFactory.setLoadErrorHandlingPolicy(retryPolicy)
      }
      val mediaUri = bearer.getUri()
      if (mediaUri != null) {
        val builder = MediaItem.Builder()
        builder.setUri(mediaUri)
        builder.setMimeType(resolveMimeType(bearer.getMimeType()))
        val mediaItem = builder.build()
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        // The play-when-ready flag is set before prepare so playback starts as soon as enough is
        // buffered, without another call.
        player?.setPlayWhenReady(startPlaybackImmediately)
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.getContentPosition()
      } else {
        LogUtils.logDebug(this, "Media URI cannot be null")
        this.context?.let { handleError(it, ErrorCode.PLAYBACK_ERROR) }
        return
      }
    } else {
      LogUtils.logDebug(this, "Invalid Source")
      this.context?.let { handleError(it, ErrorCode.PLAYBACK_ERROR) }
      return
    }
  }

  /**
   * Start preparing media for playback.
   *
   * @param bearer MediaRequest object containing stream information
   * @param startPlaybackImmediately True if playback should start after enough content is buffered.
   */
  fun prepareAdsMedia(bearer: MediaRequest,
                      source: PlaybackSource, service: MediaService,
                      pendingSeekPosition: Long, startPlaybackImmediately: Boolean) {
    LogUtils.logVerbose(this, "init $bearer")
    LogUtils.logInfo(this, "play when ready : $startPlaybackImmediately")
    context?.let {
      // When offline, the check runs before resetPlayer, so the existing player and bearer are
      // kept and listeners get STOPPED followed by a connection error.
      if (!Connectivity.isConnected(it)) {
        sendPlayerEvent(AudioEvent.EventType.PLAYBACK, AudioEvent.PlaybackState.STOPPED, null)
        sendConnectionError(it)
        return //No more processing required;
      }
    }

    //Release the current player and create a new one
    resetPlayer()
    if (pendingSeekPosition > 0) {
      this.pendingSeekPosition = pendingSeekPosition
    }
    this.currentBearer = bearer
    this.sourceConfig = source
    this.serviceConfig = service

    LogUtils.logVerbose(this, "mediaURL ${bearer.getMediaUrl()}")
    LogUtils.logVerbose(this, "mimeType: ${bearer.getMimeType()}")
    if (bearer.isPlayableStream) {
      val okHttpBuilder = okHttpClient.newBuilder()
          .protocols(listOf(Protocol.HTTP_1_1))
      interceptors?.let { interceptors ->
        for (interceptor in interceptors) {
          okHttpBuilder.addInterceptor(interceptor)
        }
      }
      // A new client is built from the shared companion client for each prepare, so interceptors
      // are added per call and never change the shared instance.
      val okHttpClient = okHttpBuilder.build()
      val dataSourceFactory = HttpDataSourceFactory(okHttpClient, userAgent, headers)
      val loadErrorHandlingPolicy = DefaultExtractorsFactory()
      loadErrorHandlingPolicy.setConstantBitrateSeekingEnabled(true)

      val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory, loadErrorHandlingPolicy)

      if (adsLoaderProviderType == AdSdk.IMA) {
        // The ad handler needs the new player created by resetPlayer, so ad setup is skipped when
        // no player could be created.
        player?.let { newPlayer ->
          mediaSourceFactory.setAdsLoaderProvider(AdEventHandler(newPlayer, { eventReceived ->
            eventListeners.forEach { eventListener ->
              eventListener.playerEventReceived(eventReceived)
            }
          }))
          mediaSourceFactory.setAdViewProvider { null }
        }
      }

      val supportedTypes = mediaSourceFactory.getSupportedTypes()
      LogUtils.logVerbose(this, "Supported media source types include : " + supportedTypes.joinToString(", ") { type ->
        type.toString()
      })

      val mediaUrl = bearer.getMediaUrl()
      if (mediaUrl != null) {
        // An "ad_tag_url" extra that is not a String throws ClassCastException here.
        val adTagUrl = bearer.getExtras()?.get("ad_tag_url") as String?
        val builder = MediaItem.Builder()
        builder.setUri(Uri.parse(mediaUrl))
        builder.setMimeType(resolveMimeType(bearer.getMimeType()))
        if (adTagUrl != null) {
          builder.setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl)).build())
        }
        val mediaItem = builder.build()
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        player?.setPlayWhenReady(startPlaybackImmediately)
        player?.setMediaSource(mediaSource)
        player?.prepare()
      } else {
        LogUtils.logDebug(this, "Media URL cannot be null")
        context?.let { handleError(it, ErrorCode.PLAYBACK_ERROR) }
        return
      }
    } else {
      LogUtils.logDebug(this, "Invalid Source")
      context?.let { handleError(it, ErrorCode.PLAYBACK_ERROR) }
      return
    }
  }

  private fun resetPlayer() {
    // A seek left from an earlier bearer must not be applied to the new media; callers set their
    // own position after this.
    pendingSeekPosition = -1 //Reset pending value, to be safe.
    releasePlayer()
    initPlayer()
  }

  fun initPlayer() {
    // Without an app context no player is created and `player` stays as it was; listeners are
    // notified only when creation succeeds.
    AppContextHolder.context.get()?.let {
      val trackSelector = DefaultTrackSelector(it, AdaptiveTrackSelection.Factory())
      val audioAttributes = DefaultRenderersFactory(it)
      // Both listener registrations use this manager, once for player events and once for
      // metadata.
      audioAttributes.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
      val builder = ExoPlayer.Builder(it, audioAttributes)
      builder.setTrackSelector(trackSelector)
      builder.setLoadControl(DefaultLoadControl())
      player = builder.build()
      player?.setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(), true)
      player?.addListener(this)
      player?.addAnalyticsListener(this)
      player?.let {
        notifyPlayerReady(it)
      }
    }
  }

  private fun notifyPlayerReady(player: ExoPlayer) {
    playerListeners.forEach {
      it.onPlayerCreated(player)
    }
  }

  private fun notifyPlayerReleased() {
    playerListeners.forEach {
      it.onPlayerReleased()
    }
  }

  private fun onCommentMetadata(entry: CommentFrame) {
    LogUtils.logVerbose(this, "onHlsMetaData: $entry")
    val bundle = Bundle()
    bundle.putString("metadata_comment_frame_id", entry.id)
    bundle.putString("metadata_text", entry.text)
    bundle.putString("metadata_description", entry.description)
    bundle.putString("metadata_language", entry.language)
    // The "metatdata_type" key is spelled this way in all three metadata bundles, and listeners
    // must read it with this spelling.
    bundle.putInt("metatdata_type", AudioEvent.MetadataType.PLAIN_TEXT.ordinal)
    sendPlayerEvent(AudioEvent.EventType.METADATA, bundle = bundle)
  }

  private fun onUserTextMetadata(entry: TextInformationFrame) {
    LogUtils.logVerbose(this, "onHlsMetaData: $entry")
    val bundle = Bundle()
    bundle.putString("metadata_description", entry.description)
    bundle.putString("metadata_value", entry.value)
    bundle.putInt("metatdata_type", AudioEvent.MetadataType.PLAIN_TEXT.ordinal)
    sendPlayerEvent(AudioEvent.EventType.METADATA, bundle = bundle)
  }

  private fun onIcyMetadata(entry: IcyInfo) {
    LogUtils.logVerbose(this, "onIcyMetaData: $entry")
    val bundle = Bundle()
    // ICY raw metadata bytes are decoded as UTF-8.
    bundle.putString("metadata", entry.rawMetadata.toString(Charsets.UTF_8))
    bundle.putString("metadata_title", entry.title)
    bundle.putString("metadata_url", entry.url)
    bundle.putInt("metatdata_type", AudioEvent.MetadataType.PLAIN_TEXT.ordinal)
    sendPlayerEvent(AudioEvent.EventType.METADATA, bundle = bundle)
  }


  /**
   * The file is opened here to find read errors early; the factory then hands back this same
   * opened instance on every call, not a fresh source.
   */
  private fun getFileDataSourceFactory(uri: Uri): DataSource.Factory? {
    val dataSpec = DataSpec(uri)
    val dataSource = FileDataSource()
    try {
      dataSource.open(dataSpec)
    } catch (e: FileDataSource.FileDataSourceException) {
      LogUtils.logError(this, e, "Error creating file datasource")
      return null
    }
    return DataSource.Factory { dataSource }
  }

  private fun createIpsSourceFactory(appContext: Context, uri: Uri): DataSource.Factory {
    val dataSpec = DataSpec(uri)
    val dataSource = UriDataSource(appContext, dataSpec)
    // Every call to the factory returns this one UriDataSource instance.
    return DataSource.Factory { dataSource }
  }

  companion object {
    private val okHttpClient = OkHttpClient()
  }
}
