/*
 * Plays MediaSource bearers as progressive media through a PlaybackManager that is built from
 * PlayerConfig. Unlike BearerPlayer, this manager gets no interceptors. Playback controls and
 * state queries hand straight off to the manager. startPlayback adds the context from
 * ContextHolder, which ContextHolder.init must have set before the first playback, because reading
 * an unset holder throws.
 */
package player.engine

import android.content.Context
import app.media3.PlaybackManager
import com.google.android.exoplayer2.Player
import playback3.AbstractPlayer
import playback3.AudioEvent
import playback3.MediaService
import playback3.MediaSource
import playback3.PlaybackSource
import playback3.PlayerEventListener

class ExoPlayerAdapter(private val config: PlayerConfig) : AbstractPlayer<PlayerConfig, MediaSource>(),
    Player.Listener {

    /**
     * The config's interceptors are not passed here, so any set in PlayerConfig have no effect on
     * this player.
     */
    private val player =
        PlaybackManager(
            config.handleRetries,
            config.retryDelayMs,
            config.maxRetryCount,
            config.getHandleAudioFocus(),
            config.getUserAgent(),
            config.getHeaders(),
            config.getAdsLoaderProviderType(),
        )

    // Null once the held context has been collected.
    private fun getContext(): Context? {
        return ContextHolder.getContextRef().get()
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        player.addEventListener(listener)
    }

    override fun removePlayerEventListener(listener: PlayerEventListener?) {
        listener?.let { player.removeEventListener(it) }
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
     * Returns the audio-focus flag given at construction.
     */
    override fun isConnected2(): Boolean {
        return player.handleAudioFocus
    }

    override fun getBearer(): MediaSource? {
        // Gives null when the held bearer is absent or is not a MediaSource.
        return player.bearer as? MediaSource
    }

    override fun startPlayback(
            bearer: MediaSource,
            source: PlaybackSource,
            service: MediaService,
            startTimeMs: Long
    ) {
        // The context can be null once the weakly held context is collected, and it is passed on
        // unchanged.
        player.prepareProgressiveMedia(
            getContext(),
            bearer,
            source,
            service,
            startTimeMs,
            true
        )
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
        // Release resets the manager.
        player.reset()
    }
}
