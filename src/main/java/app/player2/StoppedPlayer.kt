/*
 * A Player whose state always reads STOPPED: it is never connected, has no bearer, reports -1 for
 * duration, position and start time, 0 for buffer and volume and normal speed. Every command,
 * including startPlayback, setVolume and release, is ignored, so it stands in for a player that is
 * not running.
 */
package app.player2

import playback3.AudioEvent.PlaybackState
import playback3.ErrorState
import playback3.MediaService
import playback3.PlaybackSource
import playback3.Player
import playback3.PlayerEventListener

class StoppedPlayer : Player<ErrorState?> {
    override fun seekTo(observedProgress: Long) {}
    override fun addPlayerEventListener(listener: PlayerEventListener?) {}
    override fun removePlayerEventListener(listener: PlayerEventListener) {}
    override fun isConnected2(): Boolean {
        return false
    }

    override fun getBearer(): ErrorState? {
        return null
    }

    override fun getBufferProgress(): Int {
        return 0
    }

    override fun getDurationMs(): Long {
        return -1
    }

    override fun getPlaybackSpeed(): Float {
        return 1f
    }

    override fun getPlaybackState(): PlaybackState {
        return PlaybackState.STOPPED
    }

    override fun getPositionMs(): Long {
        return -1
    }

    override fun getStartTimeMs(): Long {
        return -1
    }

    /**
     * Volume stays 0 because setVolume does not store anything.
     */
    override fun getVolume(): Float = 0f
    override fun setVolume(level: Float) {}
    override fun startPlayback(bearer: ErrorState?, source: PlaybackSource?, service: MediaService?, startPosition: Long) {}
    override fun pause() {}
    override fun play() {}
    override fun setMute(value: Boolean) {}
    override fun stop() {}
    override fun release() {}
}
