/*
 * Player over MediaRequest bearers that accepts each call and does nothing; its queries return
 * constants, so the state it reports before and after any command is the same.
 */
package app.player

import playback3.AbstractPlayer
import playback3.AudioEvent
import playback3.MediaRequest
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerEventListener

class NoOpPlayer(private var config: PlayerConfig) : AbstractPlayer<PlayerConfig, MediaRequest>() {
    /**
     * No request is ever kept, so the bearer is always null.
     */
    override fun getBearer(): MediaRequest? {
        return null
    }

    /**
     * Returns at once; nothing is loaded from the bearer or source.
     */
    override fun startPlayback(
        bearer: MediaRequest,
        source: PlaybackSource,
        service: MediaService,
        startTimeMs: Long,
    ) {
    }

    override fun pause() {
    }

    /**
     * Play, pause, seek, mute, volume, stop and release all leave state untouched.
     */
    override fun play() {
    }

    override fun seekTo(positionMs: Long) {
    }

    override fun setMute(muted: Boolean) {
    }

    override fun setVolume(volume: Float) {
    }

    override fun stop() {
    }

    override fun release() {
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
    }

    /**
     * Always false, even right after startPlayback.
     */
    override fun isConnected2(): Boolean {
        return false
    }

    override fun getDurationMs(): Long {
        return -1
    }

    /**
     * Buffer 0, speed 1 and volume 0 are returned whatever setVolume or seekTo received.
     */
    override fun getBufferProgress(): Int {
        return 0
    }

    override fun getPlaybackSpeed(): Float {
        return 1f
    }

    override fun getStartTimeMs(): Long {
        return -1
    }

    override fun getPlaybackState(): AudioEvent.PlaybackState {
        return AudioEvent.PlaybackState.UNKNOWN
    }

    override fun getPositionMs(): Long {
        return -1
    }

    override fun getVolume(): Float {
        return 0f
    }
}
