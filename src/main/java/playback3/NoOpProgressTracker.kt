package playback3

/**
 * Ignores listeners and always reports position 0.
 */
class NoOpProgressTracker : ProgressTracker {
    override fun addListener(callback: ProgressListener) {
    }

    override fun removeListener(callback: ProgressListener) {
    }

    override fun getPosition(): Long {
        return 0
    }
}
