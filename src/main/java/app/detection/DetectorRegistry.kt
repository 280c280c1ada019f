/*
 * Keeps at most one registered detector for each of the shake, in-app notification, speech and
 * tap-tap types, so registering a new instance finishes and releases the one it replaces.
 * DetectorInstance.refreshState calls register when it starts a detector and unregister when it
 * stops one. Both methods ignore a detector of any other type.
 */
package app.detection

import inappnotification.InAppNotificationDetector
import shake.ShakeDetector
import speech.SpeechDetector
import wear.taptap.TapTapDetector

internal object DetectorRegistry {
    var shakeDetector: ShakeDetector? = null
    var inAppNotificationDetector: InAppNotificationDetector? = null
    var speechDetector: SpeechDetector? = null
    var tapTapDetector: TapTapDetector? = null

    /**
     * Registering the instance already in its slot does nothing, because the comparison uses
     * equals through !=.
     */
    fun register(detector: DetectorInstance) {
        when (detector) {
            is ShakeDetector -> if (shakeDetector != detector) {
                // The previous instance is stopped before its listener is notified and before the
                // slot is reassigned. Its unregister during finishDetection() then clears only its own entry,
                // not the new one.
                shakeDetector?.finishDetection()
                // release runs after finishDetection, so the old detector's listener is told about
                // an instance that has already stopped.
                shakeDetector?.release()
                shakeDetector = detector
            }
            is InAppNotificationDetector -> if (inAppNotificationDetector != detector) {
                inAppNotificationDetector?.finishDetection()
                inAppNotificationDetector?.release()
                inAppNotificationDetector = detector
            }
            is SpeechDetector -> if (speechDetector != detector) {
                speechDetector?.finishDetection()
                speechDetector?.release()
                speechDetector = detector
            }
            is TapTapDetector -> if (tapTapDetector != detector) {
                tapTapDetector?.finishDetection()
                tapTapDetector?.release()
                tapTapDetector = detector
            }
        }
    }

    /**
     * The slot is cleared only when it still holds an equal detector.
     */
    fun unregister(detector: DetectorInstance) {
        when (detector) {
            is ShakeDetector -> if (shakeDetector == detector) shakeDetector = null
            is InAppNotificationDetector -> if (inAppNotificationDetector == detector) inAppNotificationDetector = null
            is SpeechDetector -> if (speechDetector == detector) speechDetector = null
            is TapTapDetector -> if (tapTapDetector == detector) tapTapDetector = null
        }
    }
}
