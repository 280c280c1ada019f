package playback2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import playback3.PlayerController
import playback3.ProgressListener
import playback3.ProgressTracker

class ProgressProvider(private val player: PlayerController) :
    ProgressTracker {

    /** Listeners notified with the player's progress on every poll. */
    private val listeners: MutableList<ProgressListener> = CopyOnWriteArrayList()
    /**
     * Used as the ticker period; 1000 ms means about one progress event per second.
     */
    private var pollIntervalMs = 1000L
    /**
     * Holds the ticker channel; null or closed means polling is stopped.
     */
    private var pollJob: ReceiveChannel<Unit>? = null

    /**
     * will register a listener to get progress events for timestamps (ms epoch) and buffer percent.
     *
     * Only one listener will be added per unique instance, you can have multiple instances of the same listener type.
     *
     * Remember to pair this with a deregister call to [removeListener] when no longer need updates,
     * for exampling during state changes in the parent view such as a pause.
     *
     * @param callback
     */
    override fun addListener(callback: ProgressListener) {
        // Identity is by equals, so re-adding the same instance is ignored.
        if (listeners.contains(callback)) {
            return
        }
        listeners.add(callback)
    }


    /**
     * will de-register a listener to remove progress events for timestamps and buffer percent
     *
     * Remember to pair this with a register call [addListener] when updates start being needed again,
     * for exampling during state changes in the parent view such as a play.
     *
     * @param callback
     */
    override fun removeListener(callback: ProgressListener) {
        // Removing a listener that was never added has no effect.
        listeners.remove(callback)
    }

    // the polling interval in milliseconds
    override fun getPollInterval(): Long =
        pollIntervalMs

    /**
     * Calculates the percentage of the player's progress through the current stream.
     *
     * @param progressMs The current timestamp of the stream in milliseconds, or `-1` if unavailable.
     * @param duration The total duration of the stream in milliseconds, or `-1` if unavailable.
     * @return The percentage of progress through the stream as an integer, or
     *         `0` if either `progressMs` or `duration` is `-1`.
     */
    fun calculatePercent(progressMs: Long, duration: Long): Int {
        // Either value being -1 means unknown, so progress reports as 0 instead of a meaningless
        // ratio.
        return if (progressMs == -1L || duration == -1L) {
            0
        } else {
            // Float division then truncation, for example 45000 of 180000 ms gives 25. A zero
            // duration yields an infinite or NaN float, which toInt clamps or turns to 0.
            val progressPercent = progressMs.toFloat() / duration.toFloat() * 100f
            progressPercent.toInt()
        }
    }

    /**
     * Dispatches the current progress of the media player to all registered listeners.
     *
     * @param startTimeMs The start timestamp of the stream in milliseconds.
     * @param progress The current timestamp of the stream in milliseconds.
     * @param duration The total duration of the stream in milliseconds.
     * @param bufferPercent
     */
    private fun dispatchListenerEvent(
        startTimeMs: Long,
        progress: Long,
        duration: Long,
        bufferPercent: Int
    ) {
        // Runs on the polling coroutine's thread, not the main thread, so listeners must handle
        // that.
        listeners.forEach { it.onProgress(startTimeMs, progress, duration, bufferPercent) }
    }

    /**
     * will start polling the player for progress information to trigger calls to [dispatchListenerEvent] to notify
     * [listeners].
     *
     * if polling is already started, it will not cause a restart.
     */
    fun startPolling() {
        // Ensure we don't start multiple concurrent polling jobs.
        if (pollJob?.isClosedForReceive == false) {
            // A live channel means a loop already runs; starting another would send duplicate
            // events.
            return
        }
        // Zero initial delay sends the first event at once, then every pollIntervalMs.
        val ticker = ticker(delayMillis = pollIntervalMs, initialDelayMillis = 0L)
        pollJob = ticker.also { t ->
            CoroutineScope(Dispatchers.Default).launch {
                // The loop ends when the channel is cancelled, which also ends the coroutine.
                for (tick in t) {
                    // Player values are read fresh on each tick, so listeners always get current
                    // state.
                    dispatchListenerEvent(
                        startTimeMs = player.startTimeMs,
                        progress = player.positionMs,
                        duration = player.durationMs,
                        bufferPercent = player.bufferProgress
                    )
                }
            }
        }
    }

    /**
     * stops polling for progress via [startPolling].  This should be called when progress information is no
     * longer needed.
     */
    fun stopPolling() {
        // Cancelling the ticker closes the channel, ending the for loop and its coroutine.
        pollJob?.cancel()
        // Cleared so a later startPolling begins a new ticker.
        pollJob = null
    }

}
