/*
 * Plays MediaRequest bearers through a PlaybackManager that is built from PlayerConfig and also
 * given the configured ServiceInterceptors. Control and query methods hand straight off to that
 * manager. startPlayback first gives the bearer, source and service to each interceptor and only
 * then asks the manager to prepare the ads media. This order means an interceptor already holds
 * the current playback's values when preparation starts.
 */
package player.engine

import app.media3.PlaybackManager
import playback3.AbstractPlayer
import playback3.AudioEvent
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerEventListener

class BearerPlayer(private val config: PlayerConfig) : AbstractPlayer<PlayerConfig, MediaRequest>() {

    /**
     * Built once per player from the config, so later changes to the config's var retry fields do
     * not reach this manager.
     */
    private val player = PlaybackManager(
        config.handleRetries,
        config.retryDelayMs,
        config.maxRetryCount,
        config.getHandleAudioFocus(),
        config.getUserAgent(),
        config.getHeaders(),
        config.getAdsLoaderProviderType(),
        config.getInterceptors(),
    )
    override fun addPlayerEventListener(listener: PlayerEventListener) {
        player.addEventListener(listener)
    }

    override fun removePlayerEventListener(listener: PlayerEventListener?) {
        listener?.let { player.removeEventListener(it) }
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun getBufferProgress(): Int {
        return player.bufferedPercentage
    }

    override fun getDurationMs(): Long {
        return player.duration
    }

    override fun getPlaybackSpeed(): Float {
        return player.playbackSpeed
    }

    override fun getPlaybackState(): AudioEvent.PlaybackState {
        return player.playbackState
    }

    override fun getPositionMs(): Long {
        return player.contentPosition
    }

    override fun getStartTimeMs(): Long {
        return player.currentPosition
    }

    override fun getVolume(): Float {
        return player.volume
    }

    /**
     * Reports the audio-focus flag the manager was built with, not a live connection check.
     */
    override fun isConnected2(): Boolean {
        return player.handleAudioFocus
    }

    override fun getBearer(): MediaRequest? {
        // The safe cast gives null when nothing is loaded or the held bearer is not a
        // MediaRequest.
        return player.bearer as? MediaRequest
    }

    override fun startPlayback(
        bearer: MediaRequest,
        source: PlaybackSource,
        service: MediaService,
        startTimeMs: Long
    ) {
        // Pass the current playback to every interceptor before preparing it.
        config.getInterceptors()?.forEach { interceptor ->
            interceptor.setBearer(bearer)
            // These setters fill the interceptor's lateinit fields; without them, intercept throws
            // on its first request. The same interceptor instances are reused, so each new
            // playback overwrites the previous values.
            interceptor.setSource(source)
            interceptor.setService(service)
        }
        player.prepareAdsMedia(bearer, source, service, startTimeMs, true)
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun setMute(volume: Boolean) {
        player.setMute(volume)
    }

    override fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    override fun stop() {
        player.stop()
    }

    override fun release() {
            // Release resets the manager instead of stopping it.
            player.reset()
    }
}
