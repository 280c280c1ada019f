/*
 * Defines the contract for interactive-ad detectors, which are built from MethodTypeData and
 * report through a weakly referenced DetectorListener. DetectorFactory maps the method's
 * DetectionId to a concrete detector class. The listener receives lifecycle callbacks (started,
 * paused, resumed, stopped, released), errors, detection results and raw tracking events with an
 * optional delay.
 */
package com.obleno.interactivead.internal.detection

import com.obleno.interactivead.detection.shake.ShakeDetectorSettings
import com.obleno.interactivead.internal.model.MethodTypeData
import app.detection.DetectorInstance
import inappnotification.InAppNotificationDetector
import java.lang.ref.WeakReference
import shake.ShakeDetector
import speech.SpeechDetector
import app.events2.InteractiveTrackingKey
import wear.taptap.TapTapDetector

interface Detector {
    enum class DetectionId (
        val value: String
    ) {
        SHAKE("shake"),
        IN_APP_NOTIFICATION("in-app-notification"),
        SPEECH("speech"),
        TAP_TAP("tap-tap"),
        NONE("none")
    }

    class DetectorFactory {
        fun createDetector(
            method: MethodTypeData
        ): Detector? {
            // Typed as DetectorInstance but returned as Detector?, so every class assigned here
            // must also implement Detector.
            var detector: DetectorInstance? = null

            // NONE, and any id without a branch, leave detector null, and the factory returns
            // null.
            when (method.id) {
                DetectionId.SHAKE -> {
                    // The shake detector always gets the builder's default settings; nothing from
                    // method changes them here.
                    detector = ShakeDetector(method, ShakeDetectorSettings.Builder().build())
                }
                DetectionId.IN_APP_NOTIFICATION -> {
                    detector = InAppNotificationDetector(method)
                }
                DetectionId.SPEECH -> {
                    detector = SpeechDetector(method)
                }
                DetectionId.TAP_TAP -> {
                    detector = TapTapDetector(method)
                }
                else -> {

                }
            }

            return detector
        }
    }

    interface DetectorListener {
        fun detectorResumed(
            detector: Detector
        )
        fun detectorReleased(
            detector: Detector
        )
        fun detectorError(
            detector: Detector,
            error: Error
        )
        fun detectorStopped(
            detector: Detector
        )
        /**
         * Raw tracking event
         */
        fun detectionTrackingEvents(
            detector: Detector,
            key: InteractiveTrackingKey,
            parameters: Map<String, String>? = null,
            delay: Int? = null
        )
        /**
         * Detection paused (a match is reported by detectorDetected)
         */
        fun detectorPaused(
            detector: Detector
        )
        fun detectorNotDetected(
            detector: Detector
        )
        fun detectorStarted(
            detector: Detector
        )
        /**
         * actionIndex tells the listener which action the match should trigger.
         */
        fun detectorDetected(
            detector: Detector,
            actionIndex: Int
        )
    }

    val methodTypeData: MethodTypeData
    fun setListener(listener: WeakReference<DetectorListener>?)
}
