/*
 * Holds the detection method of an interactive ad: the detector id, its params (read by casting to
 * the subclass that matches the id), and the notifications and tracking keyed like the action's.
 * DetectorParams carries the timing that every detector shares.
 */
package com.obleno.interactivead.internal.model

import com.obleno.interactivead.internal.detection.Detector

/**
 * The detection method of an interactive ad: which detector runs, its parameters (a DetectorParams
 * subclass, by id), and the notifications and tracking URLs keyed by InteractiveTrackingKey raw
 * value.
 */
data class MethodTypeData(
    val id: Detector.DetectionId,
    val params: Any? = null,
    val notifications: Map<String, NotificationData>? = null,
    val trackingEvents: Map<String, List<String>>? = null
)

/**
 * Timing shared by all detectors: how long after the ad starts detection begins, and how long it
 * stays on after the ad ends (negative: until stopped).
 */
open class DetectorParams(
    val initialInactivityTimeInMillis: Long = 0,
    val extendableTimeInMillis: Long? = null
)

/**
 * ShakeParams and TapTapParams call DetectorParams() with no arguments, so when built through
 * these constructors their inactivity time is 0 and their extendable time is null.
 */
class ShakeParams(val vibrate: Boolean? = null) : DetectorParams()

class TapTapParams(val vibrate: Boolean? = null) : DetectorParams()

/**
 * One keyword group: its id and the keywords that trigger it. It does not extend DetectorParams.
 */
class MultipleKeyWordParams(val id: Int = 0, val triggerKeyword: List<String> = emptyList())

/**
 * All fields are nullable, so a speech detector can tell an unset language, silence or listening
 * option from an explicit value.
 */
class SpeechParams(
    val language: String? = null,
    val silenceStartPosition: Long? = null,
    val silenceDuration: Long? = null,
    val variableListening: Boolean? = null,
    val triggerKeyword: List<String>? = null,
    val multipleKeywords: List<MultipleKeyWordParams>? = null,
    val vibrate: Boolean? = null
) : DetectorParams()
