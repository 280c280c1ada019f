/*
 * Immutable event pairing an EventType with the request it concerns, which may be null, and an
 * optional Bundle payload that defaults to null.
 */
package audio.recording

import android.os.Bundle

class RecordingEvent(
    val event: EventType,
    val request: RecordingRequest?,
    val data: Bundle? = null) {

    /**
     * The constants carry codes 0 through 5 in declaration order, so each code equals its ordinal.
     */
    enum class EventType(private val state: Int) {

        PERMISSION_GRANTED(0),
        PERMISSION_DENIED(1),
        RECORDING_STARTED(2),
        RECORDING_PROGRESS(3),
        RECORDING_STOPPED(4),
        RECORDING_FAILED(5)
    }

    companion object {
    }
}
