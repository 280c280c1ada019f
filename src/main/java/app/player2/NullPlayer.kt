/*
 * A do-nothing PlayerController: every command is ignored and every query returns a fixed neutral
 * answer, so callers can hold this object instead of null when no real player exists. Times and
 * durations read as -1, progress as 0, speed as 1, state as UNKNOWN, and the current service,
 * source, list and notification detail as null. The class is open, so a subclass can override only
 * the members it needs.
 */
package app.player2

import playback3.AudioEvent.PlaybackState
import playback3.ErrorState
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.ProgressTracker
import playback3.SelectionListener

open class NullPlayer : PlayerController {
    override fun seekTo(observedProgress: Long) {}
    override fun addPlayerEventListener(listener: PlayerEventListener) {}
    override fun removePlayerEventListener(listener: PlayerEventListener) {}
    override fun setServiceList(
        list: List<MediaService>,
        originatorKey: Int
    ) {}

    /**
     * Never ready, so callers that wait on readiness will not start playback here.
     */
    override fun isReady(): Boolean {
        return false
    }

    override fun reset() {}
    override fun setCurrentService(service: MediaService?, source: PlaybackSource?) {}
    override fun playService(mediaService: MediaService?, source: PlaybackSource?) {}
    /**
     * Buffer progress and overall progress both stay at 0.
     */
    override fun getBufferProgress(): Int {
        return 0
    }

    override fun prepare() {}

    override fun getCurrentBearer(): ErrorState? {
        return null
    }

    override fun getCurrentService(): MediaService? {
        return null
    }

    override fun getCurrentSource(): PlaybackSource? {
        return null
    }

    /**
     * -1 stands for an unknown length, matching the position, start time and service-duration
     * getters below.
     */
    override fun getDurationMs(): Long {
        return -1
    }

    override fun getNotificationDetail(): NotificationDetail? {
        return null
    }

    /**
     * Normal speed of 1 rather than 0, so rate calculations see an ordinary value.
     */
    override fun getPlaybackSpeed(): Float {
        return 1f
    }

    /**
     * UNKNOWN rather than STOPPED, which sets it apart from StoppedPlayer.
     */
    override fun getPlaybackState(): PlaybackState {
        return PlaybackState.UNKNOWN
    }

    override fun getPositionMs(): Long {
        return -1
    }

    override fun getProgress(): Int {
        return 0
    }

    override fun getServiceList(): List<MediaService>? {
        return null
    }

    override fun getStartTimeMs(): Long {
        return -1
    }

    /**
     * With no list, there is neither a next nor a previous item.
     */
    override fun hasNext(): Boolean {
        return false
    }

    override fun hasPrevious(): Boolean {
        return false
    }

    override fun getServiceDuration(mediaService: MediaService): Long {
        return -1
    }

    override fun setNotificationDetail(notificationDetail: NotificationDetail) {}
    override fun skipToNext() {}
    /**
     * A new ProgressProvider wrapping this player is made on every call.
     */
    override fun getProgressProvider(): ProgressTracker {
        return ProgressProvider(this)
    }

    override fun setPlaylist(
        list: List<MediaService>,
        originatorKey: Int
    ) {}

    override fun selectService(service: MediaService) {}
    override fun skipToPrevious() {}
    override fun pause() {}
    override fun play() {}
    override fun setProgressListener(listener: SelectionListener) {}
    override fun removeProgressListener(listener: SelectionListener) {}
    override fun setMute(value: Boolean) {}
    override fun stop() {}
    override fun refresh() {}
}
