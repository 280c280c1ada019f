/*
 * Implements VideoPlayerApi with no playback at all. Commands do nothing. Queries report that
 * nothing is playing: null services, sources and bearer, -1 for times and positions, 0 progress,
 * UNKNOWN state and no next or previous. The class is open, so a subclass can override only the
 * calls it backs.
 */
package app.player4

import playback3.AudioEvent
import playback3.ErrorState
import playback3.MediaService
import playback3.PlaybackSource
import playback3.ProgressTracker
import playback3.SelectionListener
import app.playback.VideoPlayerApi
import app.player2.ProgressProvider

open class NoOpPlayer : VideoPlayerApi {

    override fun play() {
    }

    override fun pause() {
    }

    override fun stop() {
    }

    override fun onIdle() {
    }

    override fun getPlaybackState(): AudioEvent.PlaybackState {
        return AudioEvent.PlaybackState.UNKNOWN
    }

    override fun addNotificationListener(listener: SelectionListener) {
    }

    override fun removeNotificationListener(listener: SelectionListener) {
    }

    override fun seekTo(positionMs: Long) {
    }

    override fun playService(service: MediaService) {
    }

    override fun getCurrentService(): MediaService? {
        return null
    }

    override fun getServiceList(): List<MediaService>? {
        return null
    }

    override fun playServiceList(services: List<MediaService>, index: Int) {
    }

    override fun playServiceAt(services: List<MediaService>, index: Int) {
    }

    /**
     * -1 marks an unknown time. The duration, position and service duration getters return the
     * same value.
     */
    override fun getStartTimeMs(): Long {
        return -1L
    }

    override fun hasNext(): Boolean {
        return false
    }

    override fun skipForward() {
    }

    override fun hasPrevious(): Boolean {
        return false
    }

    override fun skipBackward() {
    }

    override fun seekForward() {
    }

    override fun seekBackward() {
    }

    override fun getBufferProgress(): Int {
        return 0
    }

    override fun getProgress(): Int {
        return 0
    }

    override fun getDurationMs(): Long {
        return -1L
    }

    override fun getPositionMs(): Long {
        return -1L
    }

    override fun getServiceDurationMs(service: MediaService): Long {
        return -1L
    }

    override fun getCurrentSource(): PlaybackSource? {
        return null
    }

    override fun getCurrentBearer(): ErrorState? {
        return null
    }

    /**
     * A new ProgressProvider over this player is built on every call and never cached.
     */
    override fun getProgressProvider(): ProgressTracker {
        return ProgressProvider(this)
    }

    /**
     * Reports normal speed rather than 0, even though nothing plays.
     */
    override fun getPlaybackSpeed(): Float {
        return 1.0f
    }

    override fun setMute(mute: Boolean) {
    }

    override fun isCasting(): Boolean {
        return false
    }
}
