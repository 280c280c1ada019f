package playback3

interface ProgressTracker {
    fun addListener(progressListener: ProgressListener)
    fun removeListener(progressListener: ProgressListener)
    /**
     * Current position, same unit as ProgressListener.
     */
    fun getPosition(): Long
}
