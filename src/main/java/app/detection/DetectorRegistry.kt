package app.detection

import inappnotification.InAppNotificationDetector
import shake.ShakeDetector
import speech.SpeechDetector
import wear.taptap.TapTapDetector

/**
 * Keeps one active detector per type, so only the newest instance of each kind stays active.
 */
internal object DetectorRegistry {
    var firstDetector: ShakeDetector? = null
    var secondDetector: InAppNotificationDetector? = null
    var thirdDetector: SpeechDetector? = null
    var fourthDetector: TapTapDetector? = null

    fun register(detector: DetectorInstance) {
        when (detector) {
            is ShakeDetector -> if (firstDetector != detector) {
                // The previous instance is stopped before its listener is notified and before the
                // slot is reassigned. Its unregister during finishDetection() then clears only its own entry,
                // not the new one.
                firstDetector?.finishDetection()
                firstDetector?.release()
                firstDetector = detector
            }
            is InAppNotificationDetector -> if (secondDetector != detector) {
                secondDetector?.finishDetection()
                secondDetector?.release()
                secondDetector = detector
            }
            is SpeechDetector -> if (thirdDetector != detector) {
                thirdDetector?.finishDetection()
                thirdDetector?.release()
                thirdDetector = detector
            }
            is TapTapDetector -> if (fourthDetector != detector) {
                fourthDetector?.finishDetection()
                fourthDetector?.release()
                fourthDetector = detector
            }
        }
    }

    fun unregister(detector: DetectorInstance) {
        // The slot is cleared only if it still holds this instance, so a replaced detector cannot
        // remove its successor.
        when (detector) {
            is ShakeDetector -> if (firstDetector == detector) firstDetector = null
            is InAppNotificationDetector -> if (secondDetector == detector) secondDetector = null
            is SpeechDetector -> if (thirdDetector == detector) thirdDetector = null
            is TapTapDetector -> if (fourthDetector == detector) fourthDetector = null
        }
    }
}
