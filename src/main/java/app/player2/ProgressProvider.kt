/*
 * Polls a PlayerController on a fixed interval and reports its start time, position, duration and
 * buffer progress to registered ProgressListeners. startPolling creates a ticker channel and a
 * Main-thread coroutine that reads the player on each tick. stopPolling cancels that channel,
 * which ends the loop. Listeners can be added or removed at any time and are notified in the order
 * they were added.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import playback3.PlayerController
import playback3.ProgressListener
import playback3.ProgressTracker

class ProgressProvider(private val player: PlayerController) : ProgressTracker {

    private fun notifyCallbacks(startTimeMs: Long, positionMs: Long, durationMs: Long, bufferProgress: Int) = callbacks.forEach { it.onProgress(startTimeMs, positionMs, durationMs, bufferProgress) }

    private var pollJob: ReceiveChannel<Unit>? = null
    private val callbacks = mutableListOf<ProgressListener>()
    private var pollIntervalMs = 1000L
    /**
     * The contains check means a listener added twice is still called only once per tick.
     */
    override fun addListener(callback: ProgressListener) {
        if (!callbacks.contains(callback))
            callbacks.add(callback)
    }
    override fun removeListener(callback: ProgressListener) {
        callbacks.remove(callback)
    }
    override fun getPollInterval(): Long = pollIntervalMs

    //region Position Update Functions
    fun progressPercent(progressMs: Long, duration: Long): Int {
        // -1 marks an unknown position or duration and yields 0; otherwise, for example, 30000 ms
        // of 120000 ms gives 25.
        return if (progressMs == -1L || duration == -1L) {
            0
        } else {
            (100f * (progressMs.toFloat() / duration)).toInt()
        }
    }
    fun startPolling() {
        // Polling starts only if there is no ticker or the old one is closed, so repeated calls
        // don't stack coroutines.
        if (pollJob == null || pollJob?.isClosedForReceive == true) {
            // An initial delay of 0 makes the first tick, and so the first callback, arrive right
            // away; later ticks come every pollIntervalMs.
            val ticker = ticker(pollIntervalMs, 0)
            pollJob = ticker

            // Listeners run on the main dispatcher, so they can touch UI directly.
            CoroutineScope(Dispatchers.Main).launch {
                for (event in ticker) {
                    notifyCallbacks(startTimeMs = player.startTimeMs,
                        positionMs = player.positionMs,
                        durationMs = player.durationMs,
                        bufferProgress = player.bufferProgress)
                }
            }
        }
    }
    fun stopPolling() {
        // Cancelling the channel ends the for loop above, which lets its coroutine finish.
        pollJob?.cancel()
        pollJob = null
    }
    //endregion
}
