/*
 * Player for MediaSource bearers whose commands all return without acting and whose queries all
 * give constants, so its reported state never changes whatever is called.
 */
package app.player

import playback3.AbstractPlayer
import playback3.AudioEvent
import playback3.MediaService
import playback3.MediaSource
import playback3.PlaybackSource
import playback3.PlayerEventListener

class NoOpBearerPlayer(private var config: PlayerConfig) : AbstractPlayer<PlayerConfig, MediaSource>() {
    /**
     * Even after startPlayback no bearer is held, so this stays null.
     */
    override fun getBearer(): MediaSource? {
        return null
    }

    /**
     * Bearer, source, service and start time are all ignored.
     */
    override fun startPlayback(
        bearer: MediaSource,
        source: PlaybackSource,
        service: MediaService,
        startTimeMs: Long,
    ) {
    }

    override fun pause() {
    }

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

    /**
     * This class keeps no listeners, so adding or removing one changes nothing here.
     */
    override fun addPlayerEventListener(listener: PlayerEventListener) {
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
    }

    override fun isConnected2(): Boolean {
        return false
    }

    /**
     * Duration, start time and position all report -1, never values taken from a bearer.
     */
    override fun getDurationMs(): Long {
        return -1
    }

    override fun getBufferProgress(): Int {
        return 0
    }

    override fun getPlaybackSpeed(): Float {
        return 1f
    }

    override fun getStartTimeMs(): Long {
        return -1
    }

    /**
     * UNKNOWN regardless of any play, pause or stop calls.
     */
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
