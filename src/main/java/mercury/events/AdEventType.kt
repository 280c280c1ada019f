/*
 * Enumerates ad lifecycle, interaction detector and interaction manager event kinds.
 * toMercuryEvent sends each constant's lowercased name as the proto message's event string.
 */
package mercury.events

/** Represents all lifecycle-wrapped events. */

enum class AdEventType {
    REQUEST,
    CODE_SERVE,
    REQUEST_ERROR,
    EMPTY,
    CREATIVE_VIEW,
    AD_BREAK_START,
    IMPRESSION,
    SKIP,
    PAUSE,
    RESUME,
    RESET,
    CLICK,
    PLAYBACK_ERROR,
    COMPANION_ERROR,
    MUTE,
    UNMUTE,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    DISCARD,

    // Interaction Detector events:
    INTERACTION_DETECTOR_STARTED,
    INTERACTION_DETECTOR_STOPPED,
    INTERACTION_DETECTOR_PAUSED,
    INTERACTION_DETECTOR_RESUMED,
    INTERACTION_DETECTOR_ACTION_EVENT,
    INTERACTION_DETECTOR_ACTION_FINISHED,
    INTERACTION_DETECTOR_EVENT,
    INTERACTION_DETECTOR_FINISHED,
    INTERACTION_DETECTOR_ERROR,

    // Interaction Detector State events:
    INTERACTION_DETECTOR_DETECTED,
    INTERACTION_DETECTOR_NOT_DETECTED,

    // Interaction Manager events:
    INTERACTION_MANAGER_PRECACHE_ERROR;

    /**
     * Built by locale-independent lowercasing of the constant name, so FIRST_QUARTILE yields
     * first_quartile; renaming a constant changes the string that gets reported.
     */
    val eventName: String
        get() = name.lowercase()

}
