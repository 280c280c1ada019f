package playback3

import android.os.Bundle

/**
 * An [AudioEvent] represents an event relating to some playback session.
 *
 * @property currentSourceType Holds the [SourceType] at the time this event was emitted
 * (i.e: Chromecast, or local device playback)
 *
 * @property source An [Any] which represents the source of the device that emitted the event
 *
 * @property event The [EventType] which the this event represents
 *
 * @property playbackState The [PlaybackState] which the this event was triggered in
 *
 * @property sourceType The [SourceType] this event was emitted
 *
 * @property data Bundled data for this event,
 * may contain data such as progress/duration/or any other relevant data
 *
 * */
class AudioEvent(
    private val source: Any,
    val event: EventType = EventType.UNKNOWN,
    val playbackState: PlaybackState = PlaybackState.UNKNOWN,
    val sourceType: SourceType = SourceType.UNKNOWN,
    val data: Bundle? = null,
) {
    /**
     * This starts equal to sourceType, and only this class can reassign it. toString reports this
     * value rather than sourceType, so the two can differ once it has been set.
     */
    var currentSourceType: SourceType = sourceType
        private set

    /**
     * [EventType] represent the type of event
     *
     * @property event represents the int value of the event
     */
    enum class EventType(private val event: Int) {
        /**
         * The int codes are fixed per constant, with -1 reserved for UNKNOWN. Reordering the
         * constants changes their ordinal but not these codes, and the codes are kept private to
         * the enum.
         */
        UNKNOWN(-1),
        PLAYBACK(0),
        ERROR(1),
        NEXT(2),
        PROGRESS(3),
        COMPLETE(4),
        PRE_ROLL_LOADING(5),
        PRE_ROLL_STARTED(6),
        PRE_ROLL_PLAYING(7),
        PRE_ROLL_PAUSED(8),
        PRE_ROLL_RESUMED(9),
        PRE_ROLL_STOPPED(10),
        PRE_ROLL_COMPLETE(11),
        PRE_ROLL_NO_FILL(12),
        PREVIOUS(13),
        METADATA(14),
        UNMUTE(15),
        MUTE(16),
        CHROMECAST_HIJACK(17),
        CAST_DEVICES_PRESENT(18),
        NO_CAST_DEVICES_PRESENT(19),
        CAST_DEVICE_CONNECTED(20),
        CAST_DEVICE_DISCONNECTED(21),
        NEW_AUDIO_SESSION_ID(22),
        AD_STARTED(23),
        AD_COMPLETE(24),
        TERMINAL_ERROR(25),
        WEARABLE_NOW_PLAYING_UPDATED(26),
    }

    /**
     * [PlaybackState] represents the state of the audio session
     *
     * @property state represents the int value for the state
     *
     */
    enum class PlaybackState(val state: Int) {
        /**
         * UNKNOWN is -1 and is also the default playbackState for AudioEvent and
         * NotificationDetail. The state value is public, unlike the codes in the other two enums
         * here.
         */
        UNKNOWN(-1),
        STOPPED(0),
        PAUSED(1),
        BUFFERING(2),
        PLAYING(3),
    }

    /**
     * [MetadataType] represents the type of metadata received.
     * Used for alternate implementation of event.data where the data currently supplied
     * is not plain text data
     *
     * @property type represents the int value for the type
     *
     */
    enum class MetadataType(private val type: Int) {
        /**
         * These codes are private and are never read in this file, so only the enum name is
         * visible to other code.
         */
        UNKNOWN(-1),
        PLAIN_TEXT(0),
        ICY(1),
        ID3(2),
        BUNDLE(3),
    }

    /**
     * This prints event and currentSourceType by name. Any Bundle held in data is printed through
     * its own toString, so its contents can end up in logs.
     */
    override fun toString(): String {
        return "AudioEvent : ${event.name}, SourceType : ${currentSourceType.name}, PlaybackState $playbackState, Data : $data"
    }

    /**
     * This empty companion exists as a target for extension members declared elsewhere.
     */
    companion object
}
