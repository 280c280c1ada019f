/*
 * Models one VAST tracking entry and turns its raw event and offset strings into typed values.
 * eventType compares the trimmed event name with each EventType's rawValue, ignoring case.
 * offsetType splits the offset into a percentage or a time in seconds. Both return null on unknown
 * or absent text instead of throwing, so callers must handle null.
 */
package com.ad.core.adFetcher.model

import com.ad.core.utils.common.extension.parseToDurationInDouble

/**
 * VAST Tracking: the URL fired for an event; progress events carry an offset, either a time
 * (HH:MM:SS.mmm) or a percentage of the duration.
 */
data class Tracking @JvmOverloads constructor(
    var event: String? = null,
    var offset: String? = null,
    var value: String? = null,

    override var xmlString: String? = null
) : VastDataClassInterface {

    enum class EventType(val rawValue: String) {
        CREATIVE_VIEW("creativeView"),
        LOADED("loaded"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        PROGRESS("progress"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        RESUME("resume"),
        SKIP("skip"),
        NOT_USED("notUsed")
    }

    /**
     * Which creative's tracking events an event is looked up in.
     */
    enum class MetricType {
        LINEAR_AD_METRIC,
        COMPANION_AD_METRIC
    }

    sealed class OffsetType {
        /** Seconds from the start. */
        data class Time(val value: Double) : OffsetType()

        /** Percent of the duration, 0..100. */
        data class Percent(val value: Int) : OffsetType()
    }

    /**
     * The event named by [event], matched ignoring case; null when it is none of [EventType].
     */
    fun eventType(): EventType? =
        event?.trim()?.let { name -> EventType.values().firstOrNull { it.rawValue.equals(name, true) } }

    /**
     * The offset as a time or a percentage; null when it is absent or unreadable.
     */
    fun offsetType(): OffsetType? {
        val raw = offset?.trim() ?: return null
        return if (raw.endsWith("%")) {
            // Example: " 25 %" trims to "25 %", loses the sign, trims again to "25" and gives
            // Percent(25). "2.5%" fails toIntOrNull and gives null. Text without a trailing sign
            // goes to parseToDurationInDouble instead.
            raw.dropLast(1).trim().toIntOrNull()?.let { OffsetType.Percent(it) }
        } else {
            raw.parseToDurationInDouble()?.let { OffsetType.Time(it) }
        }
    }
}
