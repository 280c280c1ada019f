/*
 * Single-method callback, usable as a lambda, carrying start time, position, duration and buffer
 * progress.
 */
package playback3

fun interface ProgressListener {
    fun onProgress(startTimeMs: Long, positionMs: Long, durationMs: Long, bufferProgress: Int)
}
