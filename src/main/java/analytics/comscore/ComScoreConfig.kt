/*
 * Holds the ComScore tracker settings; the shared default has an empty publisherId, so a tracker
 * given it never starts the SDK.
 */
package analytics.comscore

import analytics.BaseConfig
import analytics.Event.EventType

@Suppress("unused")
class ComScoreConfig(
        val publisherId : String,
        val uxActiveEvents: List<EventType> = emptyList(),
        val uxInActiveEvents: List<EventType> = emptyList(),
        val implementationValidationModeEnabled: Boolean = false,
        val loggingEnabled : Boolean = false
) : BaseConfig() {

    companion object {
        val default = ComScoreConfig(publisherId = "")
    }

}
