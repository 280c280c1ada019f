package playback3

interface ProgressTracker {
    fun addListener(progressListener: ProgressListener)
    fun removeListener(progressListener: ProgressListener)
    /**
     * Poll interval in milliseconds between progress events.
     */
    fun getPollInterval(): Long
}
