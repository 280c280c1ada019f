/*
 * Wraps a nullable MediaEvents for playback reporting: each method logs its call and arguments,
 * then forwards it to the wrapped instance through a safe call. Once release() clears the
 * reference, or if null was passed in, every forwarding method still logs but sends nothing, so
 * calls after release do nothing beyond logging.
 */
package app.media.util

import com.obleno.common.log.DefaultLogger
import media.InteractionType
import media.MediaEvents
import media.PlayerState

/**
 * mediaEvents is a public var, so a caller can also swap or clear it directly.
 */
class CylalixMediaEvents(var mediaEvents: MediaEvents?) {

  init {
      DefaultLogger.d(TAG, "CylalixMediaEvents() called with: mediaEvents = [$mediaEvents]")
  }

  fun adUserInteraction(interactionType: InteractionType) {
        DefaultLogger.d(TAG, "adUserInteraction() called with: interactionType = [$interactionType]")
        mediaEvents?.adUserInteraction(interactionType)
    }

    fun complete() {
        DefaultLogger.d(TAG, "complete() called")
        mediaEvents?.complete()
    }

    fun firstQuartile() {
        DefaultLogger.d(TAG, "firstQuartile() called")
        mediaEvents?.firstQuartile()
    }

    fun midpoint() {
        DefaultLogger.d(TAG, "midpoint() called")
        mediaEvents?.midpoint()
    }

    fun pause() {
        DefaultLogger.d(TAG, "pause() called")
        mediaEvents?.pause()
    }

    fun playerStateChange(playerState: PlayerState) {
        DefaultLogger.d(TAG, "playerStateChange() called with: playerState = [$playerState]")
        mediaEvents?.playerStateChange(playerState)
    }

    /**
     * Unlike the other methods, this one does not log, and it calls nothing on the wrapped
     * instance before dropping it.
     */
    fun release() {
        mediaEvents = null
    }

    fun resume() {
        DefaultLogger.d(TAG, "resume() called")
        mediaEvents?.resume()
    }

    fun skipped() {
        DefaultLogger.d(TAG, "skipped() called")
        mediaEvents?.skipped()
    }

    /**
     * duration and audioPlayerVolume are passed through unchanged; no range check happens here.
     */
    fun start(duration: Float, audioPlayerVolume: Float) {
        DefaultLogger.d(TAG, "start() called with: duration = [$duration], audioPlayerVolume = [$audioPlayerVolume]")
        mediaEvents?.start(duration, audioPlayerVolume)
    }

    fun thirdQuartile() {
        DefaultLogger.d(TAG, "thirdQuartile() called")
        mediaEvents?.thirdQuartile()
    }

    fun volumeChange(audioPlayerVolume: Float) {
        DefaultLogger.d(TAG, "volumeChange() called with: audioPlayerVolume = [$audioPlayerVolume]")
        mediaEvents?.volumeChange(audioPlayerVolume)
    }

    companion object {
        private const val TAG = "P:CylalixMediaEvents"
    }
}
