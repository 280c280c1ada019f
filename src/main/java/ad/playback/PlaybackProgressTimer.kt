/*
 * Tracks how long an ad has really played by measuring both the player's reported position and the
 * device uptime clock, minus paused spans. setOffset anchors both measures, pause and resume
 * collect paused time, finish adds the player's elapsed time to a running total, and reset clears
 * everything. Once start is called, a main-thread handler reruns updateElapsedTime every second.
 * That call checks the two measures against each other, restarts measuring when they drift apart,
 * and reports progress and each tick to a weakly held listener. stop cancels the repeating tick
 * but keeps the measured state.
 */
package ad.playback

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.obleno.common.AdPlayer
import java.lang.ref.WeakReference
import kotlin.math.abs

internal class PlaybackProgressTimer(private val player: AdPlayer?) {
       /**
        * Player position when measuring began, less the offset given to setOffset; null means
        * measuring has not started.
        */
       private var startPlayerTime: Double? = null
       /**
        * Uptime in seconds when measuring began, less the offset when a player exists.
        */
       private var startClock: Double? = null
       /**
        * Uptime when the current pause began; null while not paused.
        */
       private var pauseClock: Double? = null

       /**
        * Player time collected by finish across earlier spans; only reset clears it.
        */
       private var accumulatedMediaTime = 0.0
       private var accumulatedPauseTime = 0.0
       /**
        * Pauses since the last anchor; each one widens the drift tolerance in updateElapsedTime by
        * 0.05.
        */
       private var pauseCount = 0

       interface Listener {
              fun onTick() {}
              fun onProgress(time: Double)
       }

       /**
        * Held weakly so the timer does not keep the listener alive; once the listener is
        * collected, its callbacks are skipped.
        */
       private var listener: WeakReference<Listener>? = null
       /**
        * Bound to the main looper, so ticks and listener calls run on the main thread.
        */
       private val handler = Handler(Looper.getMainLooper())
       private var running = false

       /**
        * uptimeMillis stops during deep sleep and does not jump when the wall clock is changed.
        */
       private fun currentTimeSeconds(): Double =
              SystemClock.uptimeMillis() / 1000.0

       fun reset() {
              startPlayerTime = null
              startClock = null
              pauseClock = null
              accumulatedMediaTime = 0.0
              accumulatedPauseTime = 0.0
              pauseCount = 0
       }

       fun setListener(listener: Listener) {
              this.listener = WeakReference(listener)
       }

       fun start() {
              // The running flag keeps a second start from posting a second repeating tick.
              if (running) return
              handler.postDelayed(tickRunnable, 1000)
              running = true
       }

       fun setOffset(offset: Double = 0.0) {
              // Anchors only once; later calls are ignored until reset or finish clears the start
              // values.
              if (startPlayerTime != null || startClock != null) return
              // Moving both anchors back by the offset counts time as if playback began offset
              // seconds earlier, e.g. player at 12.0 with offset 2.0 anchors at 10.0; with no
              // player the player anchor is 0.0 and the clock anchor ignores the offset.
              startPlayerTime = player?.currentTime?.minus(offset) ?: 0.0
              startClock = if (player != null) currentTimeSeconds() - offset else currentTimeSeconds()
       }

       fun pause() {
              // Ignored before measuring starts or while already paused, so repeated pause calls
              // neither restart the pause nor add to pauseCount.
              if ((startPlayerTime != null || startClock != null) && pauseClock == null) {
                     pauseClock = currentTimeSeconds()
                     pauseCount++
              }
       }

       fun resume() {
              if ((startPlayerTime != null || startClock != null) && pauseClock != null) {
                     // Adds the paused span, e.g. paused at uptime 100.0 and resumed at 103.5 adds
                     // 3.5.
                     val pause = currentTimeSeconds() - pauseClock!!
                     accumulatedPauseTime += pause
                     pauseClock = null
              }
       }

       fun stop() {
              if (!running) return
              handler.removeCallbacks(tickRunnable)
              running = false
       }


       fun finish() {
              if (startPlayerTime != null && startClock != null) {
                     // With no player this falls back to the start position, so zero is added.
                     val currentPlayerTime = player?.currentTime ?: startPlayerTime!!
                     val elapsed = (currentPlayerTime - startPlayerTime!!)
                     accumulatedMediaTime += elapsed
                     // Clearing the anchors lets a later setOffset start a new span on top of the
                     // accumulated total.
                     startPlayerTime = null
                     startClock = null
                     pauseCount = 0
              }
       }

       fun updateElapsedTime(): Double {
              val startPlayerTime = this.startPlayerTime
              val currentPlayerTime = player?.currentTime
              val startClock = this.startClock
              val pauseClock = this.pauseClock
              val currentClock = currentTimeSeconds()

              var totalMediaTime = accumulatedMediaTime
              var totalPauseTime = accumulatedPauseTime

              // Clock-based elapsed time is the uptime since the anchor plus earlier spans, less
              // all paused time, including a pause still in progress.
              if (startClock != null) {
                     totalMediaTime += (currentClock - startClock)
                     if (pauseClock != null) {
                            totalPauseTime += (currentClock - pauseClock)
                     }
              }

              if (startPlayerTime != null && currentPlayerTime != null) {
                     val mediaElapsed = currentPlayerTime - startPlayerTime
                     val elapsed = totalMediaTime - totalPauseTime
                     // Example: after 2 pauses the tolerance is 0.8; if the clock gives 10.0 and
                     // the player advanced 9.1, the difference of 0.9 restarts measuring.
                     val timeDiff = abs(accumulatedMediaTime + mediaElapsed - elapsed)

                     // Player time and clock time drifted apart: start measuring again
                     if (timeDiff > (0.05 * pauseCount) + 0.7) {
                            reset()
                            // After a restart, measuring begins again from the player's current
                            // position only if it is playing; otherwise it waits for a later
                            // setOffset.
                            if (player?.status() == AdPlayer.Status.PLAYING) {
                                   setOffset()
                            }
                            return 0.0
                     }
                     // The listener gets player time since the current anchor, without
                     // accumulatedMediaTime, while the caller gets the clock-based value.
                     listener?.get()?.onProgress(mediaElapsed)
                     return elapsed
              } else {
                     // Reached when there is no anchor, no player, or no current player time; the
                     // same restart applies.
                     reset()
                     if (player?.status() == AdPlayer.Status.PLAYING) {
                            setOffset()
                     }
                     return 0.0
              }
       }

       /**
        * Reposts itself one second after each run until stop removes it.
        */
       private val tickRunnable = object : Runnable {
              override fun run() {
                     updateElapsedTime()
                     listener?.get()?.onTick()
                     handler.postDelayed(this, 1000)
              }
       }

       companion object
}
