/*
 * Counts down a sleep duration once per second and pauses the configured player when it runs out.
 * start stops any earlier timer, then reads a ticker channel on the main dispatcher, sending
 * PROGRESS events and ticks to listeners on each pass; stop cancels the channel, sends STOPPED and
 * resets the counters. durationMs is -1 whenever no timer runs.
 */
package app.sleeptimer

import android.os.Bundle
import app.log.LogUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import timer.SleepTimerBase
import timer.SleepTimerEvent
import timer.SleepTimerListener

object SleepTimer : SleepTimerBase<SleepTimerPlayer?>() {
    private var timerJob: ReceiveChannel<Unit>? = null
    private var elapsed: Long = 0
    var durationMs: Long = -1
        private set
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove itself during
     * a notification without disturbing the loop.
     */
    private val listeners: MutableList<SleepTimerListener> =
        CopyOnWriteArrayList<SleepTimerListener>(ArrayList())
    private var running = false

    private var config: SleepTimerPlayer = SleepTimerPlayer.default

    override val elapsedMs: Long
        get() = elapsed

    fun setConfig(config: SleepTimerPlayer) {
        this.config = config
    }

    private fun notifyState(event: SleepTimerEvent) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }

    private fun notifyTick(remainingMs: Long, elapsedMs: Long) {
        for (listener in listeners) {
            listener.onTick(remainingMs, elapsedMs)
        }
    }

    override fun start(durationMs: Long) {
        LogUtils.logInfo(this, "start $durationMs")
        stop()
        this.durationMs = durationMs
        // First tick comes at once with elapsed 0, then one every 1000 ms.
        val job = ticker(1000L, 0L)
        timerJob = job
        elapsed = 0

        CoroutineScope(Dispatchers.Main).launch {
            for(v in job){
                // E.g. durationMs 60000 with elapsed 15000 gives progress 25.
                val progress = elapsed.toFloat() / durationMs * 100.0f
                val b: Bundle = Bundle()
                b.putFloat("progress", progress)
                notifyState(SleepTimerEvent(SleepTimerEvent.State.PROGRESS, b))
                notifyTick(durationMs-elapsed, elapsed)
                // With durationMs 3000, ticks arrive at elapsed 0, 1000, 2000 and 3000, and the
                // fourth one pauses the player.
                if (elapsed >= durationMs) {
                    // pause the player
                    val player = config.player
                    player?.pause()
                    stop()
                }
                elapsed+=1000
            }
        }
        // If start runs on the main thread, the launched loop is only queued, so STARTED reaches
        // listeners before the first PROGRESS.
        running = true
        notifyState(SleepTimerEvent(SleepTimerEvent.State.STARTED))
    }

    override fun stop() {
        LogUtils.logInfo(this, "stop")
        running = false
        val job = timerJob
        // STOPPED is sent only when a timer existed, so stopping an idle timer sends no event.
        if (job != null) {
            job.cancel()
            notifyState(SleepTimerEvent(SleepTimerEvent.State.STOPPED))
            durationMs = -1
            elapsed = 0
        }
        timerJob = null
    }

    /**
     * Duplicates are ignored, so each listener gets each event once.
     */
    override fun addListener(listener: SleepTimerListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: SleepTimerListener) {
        listeners.remove(listener)
    }

    /**
     * Reads -1 when stopped, as durationMs is -1 and elapsed 0.
     */
    override val remainingMs: Long
        get() = (durationMs - elapsed)

    override val isRunning: Boolean
        get() = running
}
