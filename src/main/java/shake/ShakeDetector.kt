/*
 * Runs a local shake algorithm on the phone and asks a paired watch to detect shakes too, with
 * commands and replies sent over the Wearable message API. Detections from either side go to
 * handleDetection and errors go to handleError; these report to the listener, send tracking events
 * and finish detection. start and resume register the watch message listener and send start or
 * resume commands, while pause and stop unregister it and send pause or stop commands. Algorithm
 * lifecycle callbacks are forwarded to listenerReference.
 */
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
import app.detection.DetectorInstance
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import app.events2.InteractiveTrackingKey

class ShakeDetector(override val methodTypeData: MethodTypeData, shakeDetectorSettings: ShakeDetectorSettings) :
    DetectorInstance(), DetectorAlgorithm.Listener {
    /**
     * Set only when params is a DetectorParams; any other params type leaves it null.
     */
    override val initialInactivitySeconds: Double? = (methodTypeData.params as? DetectorParams)
        ?.let { it.initialInactivityTimeInMillis.toSecondsTimestamp() }
    /**
     * Fixed ten-second window, whatever the params say.
     */
    override val durationSeconds = 10.0
    private val shakeAlgorithm: ShakeAlgorithm = ShakeAlgorithm(shakeDetectorSettings, AdSDK.applicationContext)
    /**
     * Sent to the watch with each command and matched against incoming messages, so messages meant
     * for other detectors are ignored.
     */
    private val detectorName = "ShakeDetector"

    // Receives detection results and errors reported by a paired watch
    private val messageListener = object : MessageClient.OnMessageReceivedListener {
        override fun onMessageReceived(messageEvent: MessageEvent) {
            ParcelableUtils.unmarshall(messageEvent.data, WearableMessageShakeFromWatch.CREATOR).apply {
                // Inside apply, the bare detectorName is the field of the unmarshalled message and
                // the qualified one is this detector's. Paths other than the two below are
                // dropped, and watch events add a fixed extra pair to their tracking params.
                if (detectorName == this@ShakeDetector.detectorName) {
                    when (messageEvent.path) {
                        "/did-detect" -> handleDetection(0, "aw_0_awz.wsdk" to "1")
                        "/on-error" -> handleError(errorMessage ?: "Unknown Error", "aw_0_awz.wsdk" to "1")
                    }
                }
            }
        }
    }

    init {
        // Held weakly, so the algorithm's reference does not keep this detector alive.
        shakeAlgorithm.setListener(WeakReference(this))
    }

    fun handleDetection(source: Int, extraData: Pair<String, String>?) {
        // Vibrates unless params is a ShakeParams with vibrate false; any other params type
        // defaults to vibrating.
        if ((methodTypeData.params as? ShakeParams)?.vibrate ?: true) {
            vibrate()
        }

        listenerReference?.get()?.detectorDetected(this, source)
        // Multiplies the elapsed value by 1000 and truncates it, e.g. 2.3456 becomes 2345.
        val shakeTimeOffset = (timer.currentElapsed() * 1000).toLong()
        val params: MutableMap<String, String> = mutableMapOf("shakeTimeOffset" to shakeTimeOffset.toString())
        // An extra pair whose key is shakeTimeOffset would overwrite the offset.
        extraData?.let {
            params[it.first] = it.second
        }

        listenerReference?.get()?.detectionTrackingEvents(this, InteractiveTrackingKey.DETECTED, params)
        // Stops the watch and the local algorithm before finishing, so no second detection is
        // reported.
        stop()
        finishDetection()
    }

    fun handleError(message: String, extraData: Pair<String, String>?) {
        listenerReference?.get()?.detectorError(this, Error(message))
        val params: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            extraData?.let {
                this[it.first] = it.second
            }
        }
        // With no extra data, null is sent instead of an empty map.
        listenerReference?.get()?.detectionTrackingEvents(this, InteractiveTrackingKey.ERROR, params.takeIf { it.isNotEmpty() })
        finishDetection()
    }

    override fun stop() {
        unregisterReceiver()
        // The watch command is sent on GlobalScope without waiting, and it is skipped when
        // messageSender is null. shakeAlgorithm.stop() runs right away.
        GlobalScope.launch {
            messageSender?.let {
                it.sendMessage("/stop-detector", null, WearableMessageShakeToWatch(detectorName))
            }
        }
        shakeAlgorithm.stop()
    }

    override fun onAlgorithmStarted(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorStarted(this)
    }

    override fun onAlgorithmFinished(detectorAlgorithm: DetectorAlgorithm) {
        unregisterReceiver()
        super.release()
    }

    override fun onAlgorithmPaused(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorPaused(this)
    }

    override fun onAlgorithmStopped(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorStopped(this)
    }

    override fun onAlgorithmResumed(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorResumed(this)
    }

    /**
     * Only String errors are reported; an error of any other type is ignored.
     */
    override fun onAlgorithmError(detectorAlgorithm: DetectorAlgorithm, error: Any) {
        (error as? String)?.let { handleError(it, null) }
    }

    /**
     * actions is ignored. Local detections carry no extra pair, which sets them apart from watch
     * detections.
     */
    override fun onAlgorithmDetected(detectorAlgorithm: DetectorAlgorithm, actions: List<String>?) {
        handleDetection(0, null)
    }

    override fun pause() {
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
            // Adds back the listener that pause removed.
            Wearable.getMessageClient(it).addListener(messageListener)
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
            // The listener is added before the start command is launched, so replies from the
            // watch are not missed.
            Wearable.getMessageClient(it).addListener(messageListener)
        }
        GlobalScope.launch {
            messageSender?.let {
                it.sendMessage("/start-detector", null, WearableMessageShakeToWatch(detectorName))
            }
        }
        shakeAlgorithm.start()
    }

    /**
     * Called from pause, stop and onAlgorithmFinished. It does nothing when there is no
     * application context.
     */
    fun unregisterReceiver() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(messageListener)
        }
    }

    companion object
}
