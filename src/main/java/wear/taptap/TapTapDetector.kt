/*
 * Detects a tap-tap gesture for an interactive ad from two sources at once: a local
 * TapTapAlgorithm and a paired watch reached through the Wearable message API. Each lifecycle call
 * (start, stop, pause, resume) does three things: it changes the watch listener registration,
 * sends a matching command to the watch from a GlobalScope coroutine, and forwards the call to the
 * local algorithm. Algorithm callbacks and watch messages both lead to dispatchDetected or
 * dispatchError, which report to the weakly held listener and then finish detection. Results from
 * the watch carry one extra tracking entry that local results lack.
 */
package wear.taptap

import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.detection.taptap.TapTapAlgorithm
import com.obleno.interactivead.helper.messages.WearableMessageTapTapFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageTapTapToWatch
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.TapTapParams
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import app.detection.DetectorInstance
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.events2.InteractiveTrackingKey
import java.lang.ref.WeakReference

internal class TapTapDetector(override val methodTypeData: MethodTypeData): DetectorInstance(), DetectorAlgorithm.Listener {

    /**
     * Null unless params is a DetectorParams; otherwise the inactivity time in milliseconds is
     * converted to seconds with toSecondsTimestamp.
     */
    override val initialInactivitySeconds: Double? =
        methodTypeData.params.let { it as? DetectorParams }?.run { initialInactivityTimeInMillis.toSecondsTimestamp() }

    override val durationSeconds: Double = 10.0

    private val algorithm: TapTapAlgorithm = TapTapAlgorithm(AdSDK.applicationContext)

    /**
     * Sent with every command to the watch and compared against incoming messages, so messages for
     * other detectors are ignored.
     */
    private val detectorName = "TapTapDetector"

    private val messageListener = object : MessageClient.OnMessageReceivedListener {
        override fun onMessageReceived(messageEvent: MessageEvent) {
            // The payload is unmarshalled before the path is checked, and any path other than the
            // two handled below does nothing.
            val message = ParcelableUtils.unmarshall(messageEvent.data, WearableMessageTapTapFromWatch.CREATOR)
            if (message.detectorName != detectorName) return
            // results reported by the watch carry an extra tracking entry
            when (messageEvent.path) {
                "/did-detect" -> dispatchDetected(Pair("aw_0_awz.wsdk", "1"))
                "/on-error" -> dispatchError(message.errorMessage ?: "Unknown Error", Pair("aw_0_awz.wsdk", "1"))
            }
        }
    }

    init {
        // The algorithm gets only a weak reference to this detector for its callbacks.
        algorithm.setListener(WeakReference(this))
    }

    override fun start() {
        AdSDK.applicationContext?.run {
            val messageClient = Wearable.getMessageClient(this)
            messageClient.addListener(messageListener)
        }
        // The send runs asynchronously, so the local algorithm starts without waiting for the
        // watch, and nothing is sent when messageSender is null.
        GlobalScope.launch {
            messageSender?.run {
                sendMessage("/start-detector", null, WearableMessageTapTapToWatch(detectorName))
            }
        }
        algorithm.start()
    }

    /**
     * The listener is removed first, so watch messages that arrive later cannot dispatch a second
     * result.
     */
    override fun stop() {
        AdSDK.applicationContext?.run {
            val messageClient = Wearable.getMessageClient(this)
            messageClient.removeListener(messageListener)
        }
        GlobalScope.launch {
            messageSender?.run {
                sendMessage("/stop-detector", null, WearableMessageTapTapToWatch(detectorName))
            }
        }
        algorithm.stop()
    }

    /**
     * Pause detaches the watch listener just as stop does, and resume re-attaches it.
     */
    override fun pause() {
        AdSDK.applicationContext?.run {
            val messageClient = Wearable.getMessageClient(this)
            messageClient.removeListener(messageListener)
        }
        GlobalScope.launch {
            messageSender?.run {
                sendMessage("/pause-detector", null, WearableMessageTapTapToWatch(detectorName))
            }
        }
        algorithm.pause()
    }

    override fun resume() {
        AdSDK.applicationContext?.run {
            val messageClient = Wearable.getMessageClient(this)
            messageClient.addListener(messageListener)
        }
        GlobalScope.launch {
            messageSender?.run {
                sendMessage("/resume-detector", null, WearableMessageTapTapToWatch(detectorName))
            }
        }
        algorithm.resume()
    }

    override fun onAlgorithmResumed(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorResumed(this)
    }

    override fun onAlgorithmStarted(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorStarted(this)
    }

    override fun onAlgorithmStopped(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorStopped(this)
    }

    /**
     * Only the watch listener is removed here, and no stop command is sent to the watch before
     * release.
     */
    override fun onAlgorithmFinished(detectorAlgorithm: DetectorAlgorithm) {
        AdSDK.applicationContext?.run {
            val messageClient = Wearable.getMessageClient(this)
            messageClient.removeListener(messageListener)
        }
        release()
    }

    /**
     * detectedMethods is ignored, and local detections add no extra tracking entry.
     */
    override fun onAlgorithmDetected(detectorAlgorithm: DetectorAlgorithm, detectedMethods: List<String>?) {
        dispatchDetected(null)
    }

    override fun onAlgorithmPaused(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorPaused(this)
    }

    override fun onAlgorithmError(detectorAlgorithm: DetectorAlgorithm, e: Any) {
        // An error that is not a String returns early, so it is neither reported nor ends
        // detection.
        dispatchError(e as? String ?: return, null)
    }

    private fun dispatchDetected(extra: Pair<String, String>?) {
        // Vibrates unless params is a TapTapParams with vibrate false, so any other params type
        // also vibrates.
        if ((methodTypeData.params as? TapTapParams)?.vibrate ?: true) {
            vibrate()
        }
        listenerReference?.get()?.detectorDetected(this, 0)
        // The offset is currentElapsed times 1000, truncated to a Long, so an elapsed value of
        // 2.3456 becomes "2345".
        val createdMap =
            mutableMapOf(
                Pair("tapTapTimeOffset", (timer.currentElapsed() * 1000).toLong().toString())
            )
        extra?.run { createdMap[first] = second }
        listenerReference?.get()?.detectionTrackingEvents(this, InteractiveTrackingKey.DETECTED, createdMap)
        // stop runs before finishDetection, which detaches the watch listener and tells the watch
        // to stop.
        stop()
        finishDetection()
    }

    private fun dispatchError(errorMessage: String, extra: Pair<String, String>?) {
        // Null for local errors, so the error tracking event gets no extra data.
        val map = extra?.run {
            mutableMapOf(
                extra
            )
        }
        // Unlike detection, this path never calls stop, so no stop command goes to the watch here.
        listenerReference?.get()?.detectorError(this, Error(errorMessage))
        listenerReference?.get()?.detectionTrackingEvents(this, InteractiveTrackingKey.ERROR, map)
        finishDetection()
    }
}
