package playback3

fun interface ProgressListener {
    /**
     * Positions and duration are in the same unit; percentage is 0..100.
     */
    fun onProgress(currentPosition: Long, duration: Long, bufferedPosition: Long, bufferedPercentage: Int)
}
