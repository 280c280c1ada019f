/*
 * Adapts the media player held in config.player to the ad SDK's AdPlayer interface and listens
 * both to that player's events and to the ad stream manager's callbacks. startPlayback stores the
 * request as pending and, unless advertising is disabled, gives its media URL to the stream
 * manager. When load receives a creative URL, it adds query parameters, optionally resolves the
 * URL and starts config.player with the stored request. Player events update a status field and
 * fan out to AdPlayer listeners, while adwData metadata is decoded into a bundle that is held
 * until the next ad break starts. updateConfig swaps the config and rebuilds the stream manager.
 */
package ads.playback

import adcore.AdsCore
import adcore.AdsCoreConfig
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.Surface
import app.extensions.setQueryParameter
import app.log.getObjectLogTag
import app.log.logDebug
import app.log.logException
import app.log.logVerbose
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.streaming.AdManagerStreamingSettings
import com.ad.core.streaming.AdStreamManager
import com.ad.core.streaming.DvrBufferInfo
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.obleno.core.streaming.OblenoAdStreamManager
import media.MediaModels.Source
import playback3.AudioEvent
import playback3.AudioEvent.PlaybackState
import playback3.BaseMediaRequest
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerEventListener
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToLong

class OblenoAdPlayer(
    private var config: AdPlayerConfig
) : AdPlayer, PlayerEventListener, AdStreamManager.Listener {

    /**
     * Set by initStreamManager. If construction throws, the earlier value stays, and with null
     * every streamManager?.call in this class is skipped.
     */
    private var streamManager: OblenoAdStreamManager? = null
    /**
     * Replaced on each startPlayback. dispatchEvent passes source.g() into every AudioEvent it
     * builds.
     */
    private var source: PlaybackSource = Source()
    /**
     * The last request given to startPlayback. load passes it to the URL resolver and reads its
     * shouldPersistPlaybackPosition.
     */
    private var bearer: BaseMediaRequest = Source.Bearer()
    /**
     * Copy-on-write, so a listener may add or remove listeners while one of the notify loops
     * iterates.
     */
    private var listeners = CopyOnWriteArrayList<Listener>()
    /**
     * Receives the AudioEvents built by dispatchEvent. addPlayerEventListener keeps each listener
     * in it at most once.
     */
    private var eventListeners = mutableListOf<PlayerEventListener>()
    /**
     * Written only from player events and release. status() does not read it; PLAYING reads it to
     * tell a resume from a first play.
     */
    private var status = Status.INITIALIZED
    /**
     * Reused by getPlayerState, which clears and refills it. A list returned earlier therefore
     * changes on the next call.
     */
    private val playerStates = mutableListOf<PlayerState>()
    /**
     * Written by startPlayback and consumed and cleared by load. A load with no pending request
     * starts nothing.
     */
    private var pendingLoad: PendingPlayRequest? = null
    /**
     * Set by parseAdwData and sent once, then cleared, by adBreakStarted. A second parse before a
     * break replaces an unsent bundle.
     */
    private var pendingMetadata: Bundle? = null

    init {
        initStreamManager(config)
    }

    /**
     * Every "adwData=" is removed, so any text before it stays in the first comma-separated piece.
     * Each piece is Base64-decoded; a piece decoding to "k=v" becomes metadata k to v.
     */
    private fun parseAdwData(adwData: String) {
        // The text is of the format : adwData=<base64 pair>,<base64 pair>,...

        val adData = adwData.replace("adwData=", "")

        logVerbose("ObleNo data : $adData")

        val imageMetadata = Bundle()
        imageMetadata.putString("metadata_id", "ad_companion_metadata_id")

        val metadata = Bundle()

        val adDataPairEncoded = adData.split(",")
        for (encodedPair in adDataPairEncoded) {
            logVerbose("Encoded pair : $encodedPair")
            try {
                val decodedPair = String(Base64.decode(encodedPair, Base64.DEFAULT), Charset.forName("UTF-8"))
                logVerbose("Decoded pair : $decodedPair")

                // Matches "ctx" anywhere in the decoded text. Only "ctx=" is removed, so a decoded
                // "ctxid=5" would be stored unchanged under "ctx".
                if (decodedPair.contains("ctx")) {
                    val urlEncodedCtxParam = decodedPair.replace("ctx=", "")
                    metadata.putString("ctx", urlEncodedCtxParam)
                } else {
                    // A value that itself contains "=" splits into more than two parts, so the
                    // pair is dropped.
                    val parsedKeyValuePair = decodedPair.split("=")
                    if (parsedKeyValuePair.size == 2) {
                        metadata.putString(parsedKeyValuePair[0], parsedKeyValuePair[1])
                    }
                }
            } catch (e: IllegalArgumentException) {
                // Invalid Base64 throws IllegalArgumentException. That piece is logged and
                // skipped, and the remaining pieces are still parsed.
                logException(metadata, e)
            }
        }

        // The outer bundle wraps the decoded pairs and is tagged with the BUNDLE ordinal, which
        // listeners of the METADATA event receive.
        imageMetadata.putBundle("metadata", metadata)
        imageMetadata.putInt("metatdata_type", AudioEvent.MetadataType.BUNDLE.ordinal)
        pendingMetadata = imageMetadata
    }

    /**
     * Called from the constructor and updateConfig. AdsCore is initialized only when the activity
     * host supplies a context. The old manager loses this listener before a new one replaces it,
     * so its callbacks no longer arrive here. Any exception is logged and leaves the previous
     * manager in place.
     */
    private fun initStreamManager(config: AdPlayerConfig) {
        try {
            config.player?.removePlayerEventListener(this)
            config.activityHost?.context?.let { context ->
                AdsCore.initialize(
                    context,
                    AdsCoreConfig(
                        baseUrl = config.adsConfigKey,
                        appName = config.playerId
                    )
                )
            }
            streamManager?.removeListener(this)

            val settings = AdManagerStreamingSettings.Builder()
                .adPlayerInstance(this)
                .build()
            val streamManager = OblenoAdStreamManager(settings)
            this.streamManager = streamManager
            streamManager.addListener(this)

        } catch (e: Exception) {
            logException(this, e, "problem initialising ObleNo")
        }
    }

    /**
     * Detaches the listener from config.player, then adds it here unless it is already present, so
     * repeated calls leave a single entry.
     */
    fun addPlayerEventListener(eventListener: PlayerEventListener) {
        config.player?.removePlayerEventListener(eventListener)
        if (eventListeners.contains(eventListener)) {
            return
        }
        eventListeners.add(eventListener)
    }

    /**
     * Builds one AudioEvent with this as sender and delivers it synchronously to each event
     * listener in insertion order.
     */
    private fun dispatchEvent(
        eventType: AudioEvent.EventType,
        playbackState: AudioEvent.PlaybackState = AudioEvent.PlaybackState.UNKNOWN,
        bundle: Bundle? = null
    ) {
        val event =
            AudioEvent(this, eventType, playbackState, source.g(), bundle)
        for (listner in eventListeners) {
            listner.playerEventReceived(event)
        }
    }

    override fun adBreakEnded(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager) {
        logVerbose("adBreakEnded")
        dispatchEvent(AudioEvent.EventType.AD_COMPLETE)
    }

    /**
     * AD_STARTED goes out before the pending metadata, and the metadata is cleared so it reaches
     * listeners only once.
     */
    override fun adBreakStarted(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager) {
        logVerbose("adBreakStarted")
        dispatchEvent(eventType = AudioEvent.EventType.AD_STARTED)
        pendingMetadata?.let { metadata ->
            dispatchEvent(AudioEvent.EventType.METADATA, bundle = metadata)
        }
        pendingMetadata = null
    }

    override fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Drops all listeners and releases config.player. The stream manager keeps this instance as
     * its listener.
     */
    fun release() {
        listeners.clear()
        eventListeners.clear()
        playerStates.clear()
        status = Status.UNKNOWN
        config.player?.release()
    }

    override fun didFinishPlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        logVerbose("didFinishPlayingUrl")
    }

    override fun didPausePlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        logVerbose("didPausePlayingUrl")
    }

    override fun didResumePlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        logVerbose("didResumePlayingUrl")
    }

    fun getCurrentBearer(): MediaRequest? {
        return config.player?.bearer as MediaRequest?
    }

    fun getBufferProgress(): Int {
        return config.player?.bufferProgress ?: 0
    }

    fun getDurationMs(): Long {
        // -1 without a player. getDuration then reports -0.001 seconds, while 90500 ms becomes
        // 90.5.
        return config.player?.durationMs ?: -1
    }

    override fun getCacheAssetsHint(): Boolean {
        return false
    }

    override fun getCurrentTime(): Double {
        return getPositionMs().toDouble() / 1000
    }

    override fun getDuration(): Double? {
        return getDurationMs().toDouble() / 1000
    }

    override fun getEnqueueEnabledHint(): Boolean {
        return false
    }

    override fun getName(): String {
        return config.player?.getObjectLogTag() ?: ""
    }

    override fun getPlayerCapabilities(): List<PlayerCapabilities> {
        return listOf(PlayerCapabilities.MUTE, PlayerCapabilities.AUTOPLAY, PlayerCapabilities.MAUTOPLAY)
    }

    /**
     * MUTED only for a volume of exactly 0. A finishing activity gives BACKGROUND even if it is
     * visible. A host that is neither finishing nor visible adds no state.
     */
    override fun getPlayerState(): List<PlayerState> {
        playerStates.clear()
        if (config.player?.volume == 0.0f) {
            playerStates.add(PlayerState.MUTED)
        }
        config.activityHost?.let { activityHost ->
            if (activityHost.isFinishingState()) {
                playerStates.add(PlayerState.BACKGROUND)
            } else if (activityHost.isVisibleToUser()) {
                playerStates.add(PlayerState.FOREGROUND)
            }
        }
        return playerStates
    }

    override fun getVersion(): String {
        return "1.0"
    }

    override fun getVolume(): Float {
        return config.player?.volume ?: 0.0f
    }

    fun getPlaybackSpeed(): Float {
        return config.player?.playbackSpeed ?: 1.0f
    }

    fun getPlaybackState(): AudioEvent.PlaybackState {
        return config.player?.playbackState ?: AudioEvent.PlaybackState.UNKNOWN
    }

    override fun isBufferingWhilePaused(): Boolean {
        return true
    }

    fun getPositionMs(): Long {
        return config.player?.positionMs ?: -1
    }

    fun getStartTimeMs(): Long {
        return config.player?.startTimeMs ?: -1
    }

    /**
     * For example, with bundleId "com.x" the URL gains aw_0_req.bundleId=com.x.
     * aw_0_req.userConsentV2 is always set, to the consent API's name or an empty string.
     */
    override fun load(creativeUrlString: String) {
        logVerbose("load() $creativeUrlString")

        val urlString = Uri.parse(creativeUrlString)?.let { uri ->
            val withBundle = config.bundleId?.let { uri.setQueryParameter("aw_0_req.bundleId", it) } ?: uri
            val vendorConsentApi = config.vendorConsentApi
            val consent = vendorConsentApi?.name.orEmpty()
            val withConsent = withBundle.setQueryParameter("aw_0_req.userConsentV2", consent)
            withConsent?.toString()
        }

        // The resolver receives an empty string if parsing gave null. A null result falls back to
        // the decorated URL.
        val resolvedUrl = config.urlResolver?.resolveUrl(urlString.orEmpty(), bearer) ?: urlString

        // The mime type comes from the pending request, and the persistence flag from the bearer
        // stored by the same startPlayback.
        pendingLoad?.let {
            config.player?.startPlayback(
                AdBearer(
                    url = resolvedUrl,
                    mimeType = it.bearer.mimeType,
                    shouldPersistPlaybackPosition = bearer.shouldPersistPlaybackPosition()
                ),
                it.source, it.service, it.startPosition
            )
        }

        // Cleared even when nothing was pending, so a repeated load starts nothing until
        // startPlayback runs again.
        pendingLoad = null
    }

    fun hasActiveStream(): Boolean {
        return config.player?.isConnected2 ?: false
    }

    override fun onDvrMetadataReceived(adStreamManager: AdStreamManager, info: DvrBufferInfo?) {
        logVerbose("onDvrMetadataReceived $info")
    }

    override fun onError(adStreamManager: AdStreamManager, error: Error) {
        logException(this, error, "onError")
    }

    override fun onMetadataChanged(adStreamManager: AdStreamManager, metadataItem: AdPlayer.MetadataItem) {
        logVerbose("onMetadataChanged : ${metadataItem}")
    }

    override fun pause() {
        config.player?.pause()
    }

    override fun play() {
        config.player?.play()
    }

    /**
     * Maps player events onto the status field and the AdPlayer listener callbacks. STOPPED sets
     * INITIALIZED here, while status() reports STOPPED as FINISHED.
     */
    override fun playerEventReceived(evt: AudioEvent) {
        when (evt.event) {
            AudioEvent.EventType.PLAYBACK -> {
                when (evt.playbackState) {
                    PlaybackState.UNKNOWN -> {
                        status = AdPlayer.Status.UNKNOWN
                    }
                    PlaybackState.STOPPED -> {
                        status = AdPlayer.Status.INITIALIZED
                    }
                    PlaybackState.PAUSED -> {
                        status = AdPlayer.Status.PAUSED
                        for (l in listeners) {
                            l.onPause()
                        }
                    }
                    PlaybackState.BUFFERING -> {
                        status = AdPlayer.Status.BUFFERING
                        for (l in listeners) {
                            l.onBuffering()
                        }
                    }
                    PlaybackState.PLAYING -> {
                        // Read before status is overwritten: PAUSED followed by PLAYING calls
                        // onResume, and any other earlier state calls onPlay.
                        val isFromPause = status == Status.PAUSED

                        status = AdPlayer.Status.PLAYING
                        for (l in listeners) {
                            if (isFromPause) {
                                l.onResume()
                            } else {
                                l.onPlay()
                            }
                        }
                    }
                }
            }
            AudioEvent.EventType.ERROR -> {
                notifyError(evt.data?.getString("error_message") ?: "")
            }

            AudioEvent.EventType.COMPLETE -> {
                status = AdPlayer.Status.FINISHED
            }
            AudioEvent.EventType.METADATA -> {
                // Missing keys become empty strings, which notifyMetadata leaves out of the item
                // list.
                notifyMetadata(
                    evt.data?.getString("metadata_title") ?: "",
                    evt.data?.getString("metadata_url") ?: "",
                    evt.data?.getString("metadata_description") ?: "",
                    evt.data?.getString("metadata_value") ?: "",
                    evt.data?.getString("metadata_comment_frame_id") ?: "",
                    evt.data?.getString("metadata_language") ?: "",
                    evt.data?.getString("metadata_text") ?: ""
                )
            }
            else -> {}
        }
    }

    /**
     * The request is stored as pending before the checks. An empty player id therefore returns
     * early but leaves pendingLoad set.
     */
    fun startPlayback(bearer: MediaRequest, source: PlaybackSource, service: MediaService, startPosition: Long) {
        this.source = source
        this.bearer = bearer
        pendingLoad = PendingPlayRequest(bearer, source, service, startPosition)

        if (config.playerId.isEmpty()) {
            logDebug("Could not begin playback of $service player id is empty")
            return
        }

        // Only a stored Boolean true bypasses ads; a string "true" takes the ad path.
        if (bearer.extras?.get("disable_advertising") == true) {
            config.player?.startPlayback(bearer, source, service, startPosition)
        } else {
            // A NullPointerException from the stream manager falls back to plain playback. With no
            // stream manager the call is skipped and nothing starts here.
            try {
                streamManager?.play(bearer.mediaUrl ?: "")
            } catch (e: NullPointerException) {
                logException(this, e)
                config.player?.startPlayback(bearer, source, service, startPosition)
            }
        }
    }

    override fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun reset() {
        stopPlayback()
    }

    fun seekToMs(timeMs: Long) {
        config.player?.seekTo(timeMs)
    }

    override fun seekTo(time: Double) {
        // The time in seconds is converted to milliseconds, rounded and passed to the player's
        // seekTo, the same call seekToMs uses.
        config.player?.seekTo((time * 1000).roundToLong())
    }

    override fun seekToTrackEnd() {
        config.player?.seekTo(config.player?.durationMs ?: -1)
    }

    override fun setCacheAssetsHint(value: Boolean) {
    }

    override fun setEnqueueEnabledHint(value: Boolean) {
    }

    /**
     * Without a player, neither the volume changes nor listeners are told.
     */
    override fun setVolume(value: Float) {
        config.player?.let {
            it.volume = value
            notifyVolumeChanged(value)
        }
    }

    /**
     * Derived from the player's current state on every call, not from the status field. No player
     * gives UNKNOWN.
     */
    override fun status(): Status {
        return when (config.player?.playbackState) {
            PlaybackState.UNKNOWN -> {
                AdPlayer.Status.UNKNOWN
            }
            PlaybackState.STOPPED -> {
                AdPlayer.Status.FINISHED
            }
            PlaybackState.PAUSED -> {
                AdPlayer.Status.PAUSED
            }
            PlaybackState.BUFFERING -> {
                AdPlayer.Status.BUFFERING
            }
            PlaybackState.PLAYING -> {
                AdPlayer.Status.PLAYING
            }
            null -> AdPlayer.Status.UNKNOWN
        }
    }

    fun setMuted(mute: Boolean) {
        config.player?.setMute(mute)
    }

    /**
     * Listeners and pending state survive. Only the config and the stream manager are replaced.
     */
    fun updateConfig(config: AdPlayerConfig) {
        this.config = config
        initStreamManager(config)
    }

    private fun notifyError(message: String) {
        for (l in listeners) {
            l.onError(message)
        }
    }

    private fun notifyVolumeChanged(volume: Float) {
        for (l in listeners) {
            l.onVolumeChanged(volume)
        }
    }

    /**
     * The title is checked first, so when both title and raw text carry adwData only the title is
     * parsed.
     */
    private fun notifyMetadata(
        title: String,
        url: String,
        description: String,
        value: String,
        id: String,
        language: String,
        rawValue: String
    ) {
        if (title.contains("adwData=")) {
            parseAdwData(title)
        } else if (rawValue.contains("adwData=")) {
            parseAdwData(rawValue)
        }

        // Only non-empty fields become items, and the raw text is named "text". Listeners are
        // still called when the list is empty.
        val metaItems = mutableListOf<AdPlayer.MetadataItem>()

        if (title.isNotEmpty()) metaItems.add(AdPlayer.MetadataItem("title", title))
        if (url.isNotEmpty()) metaItems.add(AdPlayer.MetadataItem("url", url))
        if (description.isNotEmpty()) metaItems.add(AdPlayer.MetadataItem("description", description))
        if (value.isNotEmpty()) metaItems.add(AdPlayer.MetadataItem("value", value))
        if (id.isNotEmpty()) metaItems.add(AdPlayer.MetadataItem("id", id))
        if (language.isNotEmpty()) metaItems.add(AdPlayer.MetadataItem("language", language))
        if (rawValue.isNotEmpty()) metaItems.add(AdPlayer.MetadataItem("text", rawValue))

        for (l in listeners) {
            l.onMetadata(metaItems)
        }
    }

    override fun willStartPlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        logVerbose("willStartPlayingUrl : $url")
    }

    /**
     * reset calls this, so an ad reset stops the underlying player.
     */
    fun stopPlayback() {
        config.player?.stop()
    }
}
