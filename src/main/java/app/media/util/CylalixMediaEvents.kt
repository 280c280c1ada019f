package app.media.util

import com.obleno.common.log.DefaultLogger
import o3.InteractionType
import o3.MediaEvents
import o3.PlayerState

/**
 * Accepts null. Every call then does nothing.
 */
class CylalixMediaEvents(var mediaEvents: MediaEvents?) {

  init {
      DefaultLogger.d(TAG, "CylalixMediaEvents() called with: mediaEvents = [$mediaEvents]")
  }

  /**
   * Every forwarding method below uses a safe call, so after release() they only log.
   */
  fun adUserInteraction(interactionType: InteractionType) {
        DefaultLogger.d(TAG, "adUserInteraction() called with: interactionType = [$interactionType]")
        mediaEvents?.b(interactionType)
    }

    fun complete() {
        DefaultLogger.d(TAG, "complete() called")
        mediaEvents?.c()
    }

    fun firstQuartile() {
        DefaultLogger.d(TAG, "firstQuartile() called")
        mediaEvents?.e()
    }

    fun midpoint() {
        DefaultLogger.d(TAG, "midpoint() called")
        mediaEvents?.f()
    }

    fun pause() {
        DefaultLogger.d(TAG, "pause() called")
        mediaEvents?.g()
    }

    fun playerStateChange(playerState: PlayerState) {
        DefaultLogger.d(TAG, "playerStateChange() called with: playerState = [$playerState]")
        mediaEvents?.h(playerState)
    }

    /**
     * Drops the reference without logging. Later events are not forwarded.
     */
    fun release() {
        mediaEvents = null
    }

    fun resume() {
        DefaultLogger.d(TAG, "resume() called")
        mediaEvents?.i()
    }

    fun skipped() {
        DefaultLogger.d(TAG, "skipped() called")
        mediaEvents?.j()
    }

    /**
     * Both values are passed through unchanged, with no range check.
     */
    fun start(duration: Float, audioPlayerVolume: Float) {
        DefaultLogger.d(TAG, "start() called with: duration = [$duration], audioPlayerVolume = [$audioPlayerVolume]")
        mediaEvents?.k(duration, audioPlayerVolume)
    }

    fun thirdQuartile() {
        DefaultLogger.d(TAG, "thirdQuartile() called")
        mediaEvents?.l()
    }

    fun volumeChange(audioPlayerVolume: Float) {
        DefaultLogger.d(TAG, "volumeChange() called with: audioPlayerVolume = [$audioPlayerVolume]")
        mediaEvents?.m(audioPlayerVolume)
    }

    companion object {
        private const val TAG = "P:CylalixMediaEvents"
    }
}
