package shake

import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.detection.shake.ShakeAlgorithm
import com.obleno.interactivead.detection.shake.ShakeDetectorSettings
import com.obleno.interactivead.helper.messages.WearableMessageShakeFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageShakeToWatch
import com.obleno.interactivead.internal.detection.Detector
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.ShakeParams
import detection.DetectorInstance
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nd.m_2
import nd.n_2
import nd.r
import tracking.InteractiveTrackingKey

class ShakeDetector(private val methodTypeData: MethodTypeData, shakeDetectorSettings: ShakeDetectorSettings) :
    DetectorInstance(), DetectorAlgorithm.Listener {
    /**
     * Null when the params are not DetectorParams; the milliseconds value is turned into seconds.
     */
    private val initialInactivitySeconds: Double? = (methodTypeData.params as? DetectorParams)
        ?.let { it.initialInactivityTimeInMillis.toSecondsTimestamp() }
    private val timeoutSeconds = 10.0
    private val shakeAlgorithm: ShakeAlgorithm = ShakeAlgorithm(shakeDetectorSettings, AdSDK.applicationContext)
    private val detectorName = "ShakeDetector"

    // Receives detection results and errors reported by a paired watch
    private val messageListener = object : m_2.a_2 {
        override fun g(messageEvent: n_2) {
            ParcelableUtils.unmarshall(messageEvent.d(), WearableMessageShakeFromWatch.CREATOR).apply {
                // Watch messages from other detectors share the channel, so only payloads carrying
                // this detector's name are handled.
                if (detectorName == this@ShakeDetector.detectorName) {
                    when (messageEvent.C()) {
                        "/did-detect" -> handleDetection(0, "aw_0_awz.wsdk" to "1")
                        "/on-error" -> handleError(errorMessage ?: "Unknown Error", "aw_0_awz.wsdk" to "1")
                    }
                }
            }
        }
    }

    init {
        // A weak reference lets the algorithm hold this listener without keeping the detector
        // alive.
        shakeAlgorithm.setListener(WeakReference(this))
    }

    fun handleDetection(source: Int, extraData: Pair<String, String>?) {
        // Vibration is on by default; it is skipped only when the params are ShakeParams with
        // vibrate set to false.
        if ((getMethodTypeData().params as? ShakeParams)?.vibrate ?: true) {
            vibrationHelper.vibrate()
        }

        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectorProgress(this, source)
        // Elapsed seconds become whole milliseconds, truncated: 2.5 s gives "2500", and 1.2345 s
        // gives "1234".
        val shakeTimeOffset = (getTimer().getElapsedSeconds() * 1000).toLong()
        val params: MutableMap<String, String> = mutableMapOf("shakeTimeOffset" to shakeTimeOffset.toString())
        extraData?.let {
            params[it.first] = it.second
        }

        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectionTrackingEvents(this, InteractiveTrackingKey.DETECTED, params)
        // The algorithm and the watch are stopped before finish(), so no further shake can report
        // a second detection.
        stop()
        finish()
    }

    fun handleError(message: String, extraData: Pair<String, String>?) {
        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectorError(this, Error(message))
        val params: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            extraData?.let {
                this[it.first] = it.second
            }
        }
        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectionTrackingEvents(this, InteractiveTrackingKey.ERROR, params.takeIf { it.isNotEmpty() })
        finish()
    }

    override fun stop() {
        // The watch listener is removed first, so a late watch message cannot trigger a detection
        // after stopping.
        unregisterReceiver()
        // Sending to the watch runs in a coroutine, so stop() does not wait for delivery; nothing
        // is sent when messageSender is null.
        GlobalScope.launch {
            messageSender?.let {
                it.sendMessage("/stop-detector", null, WearableMessageShakeToWatch(detectorName))
            }
        }
        shakeAlgorithm.stop()
    }

    override fun getMethodTypeData(): MethodTypeData {
        return methodTypeData
    }

    override fun getTimeoutSeconds(): Double {
        return timeoutSeconds
    }

    override fun getInitialInactivitySeconds(): Double? {
        return initialInactivitySeconds
    }

    override fun onDetectorStarted(detectorAlgorithm: DetectorAlgorithm) {
        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectorResumed(this)
    }

    override fun onDetectorReleased(detectorAlgorithm: DetectorAlgorithm) {
        // Releasing the algorithm also removes the watch listener before the base class is
        // released.
        unregisterReceiver()
        super.release()
    }

    override fun onDetectorPaused(detectorAlgorithm: DetectorAlgorithm) {
        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectorDetected(this)
    }

    override fun onDetectorStopped(detectorAlgorithm: DetectorAlgorithm) {
        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectorReset(this)
    }

    override fun onDetectorResumed(detectorAlgorithm: DetectorAlgorithm) {
        (getListenerReference()?.get() as? Detector.DetectorListener)?.detectorStarted(this)
    }

    /**
     * Only String errors are reported; an error of any other type is dropped without notifying the
     * listener.
     */
    override fun onDetectorError(detectorAlgorithm: DetectorAlgorithm, error: Any) {
        (error as? String)?.let { handleError(it, null) }
    }

    override fun onShakeDetected(detectorAlgorithm: DetectorAlgorithm, actions: List<String>) {
        // An on-device shake passes no extra data; the watch path adds its own marker pair
        // instead.
        handleDetection(0, null)
    }

    override fun pause() {
        // Watch messages are ignored while paused; resume() adds the listener again.
        unregisterReceiver()
        GlobalScope.launch {
            messageSender?.let {
                it.sendMessage("/pause-detector", null, WearableMessageShakeToWatch(detectorName))
            }
        }
        shakeAlgorithm.pause()
    }

    override fun resume() {
        AdSDK.applicationContext?.let {
            r.b(it).m(messageListener)
        }
        GlobalScope.launch {
            messageSender?.let {
                it.sendMessage("/resume-detector", null, WearableMessageShakeToWatch(detectorName))
            }
        }
        shakeAlgorithm.resume()
    }

    override fun start() {
        AdSDK.applicationContext?.let {
            r.b(it).m(messageListener)
        }
        GlobalScope.launch {
            messageSender?.let {
                it.sendMessage("/start-detector", null, WearableMessageShakeToWatch(detectorName))
            }
        }
        shakeAlgorithm.start()
    }

    /**
     * Called from stop, pause and release; it does nothing when there is no application context.
     */
    fun unregisterReceiver() {
        AdSDK.applicationContext?.let {
            r.b(it).n(messageListener)
        }
    }

    companion object
}
