package playback3

/**
 * Ignores listeners and always reports a poll interval of 0.
 */
class NoOpProgressTracker : ProgressTracker {
    override fun addListener(callback: ProgressListener) {
    }

    override fun removeListener(callback: ProgressListener) {
    }

    override fun getPollInterval(): Long {
        return 0
    }
}
