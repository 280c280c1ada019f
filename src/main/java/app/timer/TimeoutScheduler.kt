package app.timer

import androidx.work.impl.a0_2
import androidx.work.impl.o0_2
import scheduling.RunnableScheduler
import java.util.concurrent.TimeUnit

/**
 * Schedules a timeout for each token through a [RunnableScheduler].
 *
 * When a timeout fires before it is cancelled, the token is handed to the launcher.
 */
class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: o0_2,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()
    private val pendingRunnables = mutableMapOf<a0_2, Runnable>()

    /** Start the timeout — schedules a runnable after [timeoutMs] milliseconds.  */
    fun start(token: a0_2) {
        // With the default timeoutMs, the runnable fires 90 minutes (5,400,000 ms) after start.
        val r = Runnable { runTimeout(token) }
        synchronized(lock) { pendingRunnables[token] = r }
        runnableScheduler.scheduleWithDelay(timeoutMs, r)
    }

    /** Internal: called when the timeout fires.  */
    private fun runTimeout(token: a0_2) {
        launcher.d(token, 3)
    }

    /** Cancel the timeout for the given token.  */
    fun cancel(token: a0_2) {
        val r: Runnable?
        synchronized(lock) {
            // Only the map access is under the lock; the scheduler call below runs outside it.
            r = pendingRunnables.remove(token)
        }
        // Null when no timeout was started for this token or it was already cancelled; then
        // nothing is done.
        if (r != null) {
            runnableScheduler.cancel(r)
        }
    }
}
