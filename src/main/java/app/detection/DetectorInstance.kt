/*
 * Drives a detector from ad playback state events: it starts the detector only after enough
 * playback time has passed, and stops it when playback ends or a newer instance replaces it.
 * handleAdState sets the started, playing and paused flags, moves the inner Timer, then calls
 * refreshState. refreshState is the only code that calls the subclass's start, stop, pause and
 * resume, and it also registers with DetectorRegistry. The Timer adds up playback seconds on the
 * main looper and sets expired once they pass the inactivity threshold. Expired, together with
 * enabled from the wearable query, opens the gate in refreshState.
 */
package app.detection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.wear.communication.WatchMessageSender
import com.obleno.interactivead.internal.detection.Detector
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.android.gms.wearable.Node as ConnectedWearable

abstract class DetectorInstance : Detector {
    var enabled = false
    private var paused = false
    private var started = false
    /**
     * Set by DidFinishPlaying and by finishDetection; while it is true, Completed does nothing,
     * and only Initialized clears it.
     */
    private var extended = false
    /**
     * finishDetection sets this and nothing in this class clears it, so handleAdState ignores
     * every later event.
     */
    private var stopped = false
    /**
     * True while the subclass has been told to pause(), so that pause() and resume() each run once
     * per change of paused.
     */
    private var triggered = false
    var wearables: List<ConnectedWearable>? = null
    private var playing = false
    /**
     * True from refreshState's start() call until its stop() call; it can only become true once
     * the timer has expired and enabled is true.
     */
    private var registered = false
    open val initialInactivitySeconds: Double? = null
    var defaultDuration: Double = 0.0
        protected set
    /**
     * Given to timer.start at DidStartPlaying as maxElapsed; once playback passes that many
     * seconds, a tick calls resetFlags.
     */
    var pendingDuration: Double? = null
    protected var messageSender: WatchMessageSender? = null
    private var listener: WeakReference<Detector.DetectorListener>? = null

    val timer = Timer()

    abstract val durationSeconds: Double
    abstract fun start()
    abstract fun stop()
    abstract fun pause()
    abstract fun resume()

    init {
        // Without an application context, this block never sets enabled to true, so refreshState
        // returns at once unless enabled is set elsewhere.
        AdSDK.applicationContext?.let { context ->
            messageSender = WatchMessageSender(context)
            GlobalScope.launch(Dispatchers.Default) {
                val found = messageSender?.getConnectedWearables()
                // The result is applied on the main looper, where the Timer ticks too;
                // refreshState runs again because any earlier events were held back by the enabled
                // check.
                Handler(Looper.getMainLooper()).post {
                    wearables = found
                    enabled = true
                    refreshState()
                }
            }
        }
    }

    open val listenerReference: WeakReference<Detector.DetectorListener>?
        get() = listener

    override fun setListener(listener: WeakReference<Detector.DetectorListener>?) {
        this.listener = listener
    }

    /**
     * Clearing started makes refreshState stop and unregister a registered detector, as long as
     * the gate still passes.
     */
    fun resetFlags() {
        started = false
        paused = false
        playing = false
        refreshState()
    }

    // Acts only once the participation time has been reached and the wearables were queried.
    fun refreshState() {
        if (!timer.expired || !enabled) return
        if (started && !registered) {
            registered = true
            DetectorRegistry.register(this)
            start()
        }
        // Example: paused turns true while triggered is false, so pause() runs and triggered
        // becomes true; a later unpause runs resume() once and clears triggered.
        if (playing && registered) {
            if (!paused && triggered) {
                triggered = false
                resume()
            } else if (paused && !triggered) {
                triggered = true
                pause()
            }
        }
        if (!started && registered) {
            registered = false
            DetectorRegistry.unregister(this)
            stop()
        }
    }

    /**
     * participationTime is read only for DidResumePlaying, where it replaces the playback seconds
     * counted so far.
     */
    fun handleAdState(state: AdEvent.Type.State, participationTime: Double?) {
        // After finishDetection() every later state event is ignored.
        if (stopped) return
        when (state) {
            AdEvent.Type.State.Initialized -> {
                started = false
                paused = false
                playing = false
                extended = false
                refreshState()
                // reset leaves expired as it is, so a detector that already passed its threshold
                // stays past the gate in refreshState.
                timer.reset()
            }
            AdEvent.Type.State.PreparingForPlay, AdEvent.Type.State.WillStartBuffering -> {
                // Buffering before playback starts is ignored; while playing, the running interval
                // is added to elapsed, so buffering time is not counted.
                if (!playing) return
                timer.pause()
                refreshState()
            }
            AdEvent.Type.State.ReadyForPlay, AdEvent.Type.State.DidFinishBuffering -> {
                if (!playing) return
                timer.markStartTime()
                refreshState()
            }
            AdEvent.Type.State.DidStartPlaying -> {
                started = true
                playing = true
                // start() only picks the threshold while the timer is not expired, and it
                // schedules the tick just once; markStartTime must come after it because start()
                // clears startTimestamp.
                timer.start(pendingDuration)
                timer.markStartTime()
                refreshState()
            }
            AdEvent.Type.State.DidResumePlaying -> {
                if (!playing) return
                if (registered) paused = false
                timer.markStartTime()
                // seekTo runs after markStartTime, so elapsed becomes the player position while
                // the new interval keeps running.
                timer.seekTo(participationTime)
                refreshState()
            }
            AdEvent.Type.State.DidPausePlaying -> {
                if (!playing) return
                if (registered) paused = true
                timer.pause()
                refreshState()
            }
            AdEvent.Type.State.DidFinishPlaying -> {
                // With playing false, refreshState skips pause and resume, but the detector stays
                // started and registered through the extension window.
                timer.pause()
                playing = false
                refreshState()
                // The fallback converts durationSeconds from seconds to milliseconds, so 2.5
                // becomes 2500 ms.
                val extendableMs = (methodTypeData.params as? DetectorParams)?.extendableTimeInMillis
                    ?: (durationSeconds * 1000).toLong()
                // A negative value means the detector stays live until an explicit finishDetection(), because
                // no delayed finish is posted.
                // Set before posting so a later Completed event does not stop the detector during
                // the extension window.
                extended = true
                if (extendableMs >= 0L) {
                    Handler(Looper.getMainLooper()).postDelayed({ finishDetection() }, extendableMs)
                }
            }
            AdEvent.Type.State.Completed -> {
                if (!extended) {
                    playing = false
                    finishDetection()
                }
            }
            AdEvent.Type.State.Unknown,
            AdEvent.Type.State.NotUsed,
            AdEvent.Type.State.DidSkip,
            AdEvent.Type.State.AdUpdated -> return
            else -> return
        }
    }

    /**
     * Called by the delayed post, by Completed and by DetectorRegistry when a newer instance
     * replaces this one; timer.reset cancels the tick so it can no longer call resetFlags or
     * refreshState.
     */
    fun finishDetection() {
        extended = true
        stopped = true
        resetFlags()
        timer.reset()
    }

    fun release() {
        // Tells the listener, if it is still reachable, that this detector was released.
        listenerReference?.get()?.detectorReleased(this)
    }

    /**
     * Times are seconds taken from SystemClock.uptimeMillis, which does not advance during deep
     * sleep; all ticks run on the main looper.
     */
    inner class Timer {
        private val handler = Handler(Looper.getMainLooper())
        var startTimestamp: Double? = null
            private set
        private var duration: Double = 0.0
        private var elapsed: Double = 0.0
        private var scheduled = false
        var expired = false
            private set
        var maxElapsed: Double? = null

        private val tickTask = object : Runnable {
            override fun run() {
                // Each tick adds the running interval to elapsed and opens a new one, so expiry is
                // noticed within one tick; for example, duration 5, elapsed 4.2 and a 1 s interval
                // give 5.2, which sets expired.
                if (!expired && startTimestamp != null) {
                    pause(); markStartTime(); refreshState()
                }
                // This fires at most once per start, because maxElapsed is cleared after it acts.
                maxElapsed?.let { m ->
                    if (currentElapsed() > m) { resetFlags(); maxElapsed = null }
                }
                // The tick reposts itself until reset removes it.
                handler.postDelayed(this, 1.0.toMillisecondsTimestamp())
            }
        }

        fun start(maxSecs: Double?) {
            if (!expired) {
                duration = initialInactivitySeconds ?: defaultDuration
                startTimestamp = null
                maxElapsed = maxSecs
                // A threshold of zero or less makes the detector eligible at once.
                if (duration <= 0) expired = true
            }
            if (!scheduled) {
                handler.postDelayed(tickTask, 1000L)
                scheduled = true
            }
        }

        fun markStartTime() {
            startTimestamp = SystemClock.uptimeMillis() / 1000.0
        }

        fun pause() {
            val start = startTimestamp ?: return
            val prev = elapsed
            elapsed = prev + ((SystemClock.uptimeMillis() / 1000.0) - start)
            startTimestamp = null
            // expired is set only when this interval crosses the threshold; after reset, duration
            // is 0, so this check fails until start runs again.
            if (prev < duration && elapsed >= duration) expired = true
        }

        fun seekTo(pt: Double?) {
            val sec = pt ?: return
            if (sec < 0) return
            elapsed = sec
            // The configured threshold is used rather than duration, so this still works after
            // reset; for example, with threshold 5, a position of 7 expires the timer, while 2 on
            // an expired timer calls resetFlags, which stops a registered detector.
            if ((initialInactivitySeconds ?: defaultDuration) - sec <= 0) {
                expired = true
            } else if (expired) {
                resetFlags()
            }
        }

        fun reset() {
            elapsed = 0.0
            duration = 0.0
            startTimestamp = null
            if (scheduled) {
                handler.removeCallbacks(tickTask)
                scheduled = false
            }
        }

        // Elapsed seconds including the interval that is still running.
        fun currentElapsed(): Double {
            val start = startTimestamp
            // Example: elapsed 3, start 100.0 and current time 101.5 give 4.5.
            val running = if (start != null) SystemClock.uptimeMillis() / 1000.0 - start else 0.0
            return elapsed + running
        }
    }

    companion object {
        /**
         * Returns without vibrating if there is no application context or VIBRATE is not granted;
         * otherwise it vibrates for 500 ms, and on API 26 and above this is a one-shot at default
         * amplitude with alarm usage.
         */
        fun vibrate() {
            AdSDK.applicationContext?.let { ctx ->
                if (PermissionUtils.checkSelfPermission(ctx, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) return
                val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val effect = VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE)
                    val attrs = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()
                    vibrator?.vibrate(effect, attrs)
                } else {
                    @Suppress("DEPRECATION")
                    vibrator?.vibrate(500L)
                }
            }
        }
    }
}
