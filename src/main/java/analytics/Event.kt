/*
 * Describes one analytics event: an event type, an optional page class, and two mutable maps, one
 * of placeholder values and one of free-form string parameters. Event types and placeholder keys
 * are interfaces, so other implementations can stand beside the built-in enums. Each enum entry
 * carries the string it exposes. Values are attached by chaining putPlaceHolder or by writing
 * params directly. The resulting object is the type that EventFactory.send and Provider.publish
 * work with.
 */
package analytics

/**
 * Both properties are var, so the type or page can be changed after creation; page is null when no
 * screen class is given.
 */
class Event(
    var eventType: EventType,
    var page: Class<*>? = null) {

    /**
     * Putting the same key twice keeps only the later value; the map itself is var and can be
     * replaced wholesale.
     */
    var placeHolders = HashMap<PlaceHolder, String>()
    /**
     * Has no setter of its own; callers write into the map directly.
     */
    val params = HashMap<String, String>()

    interface EventType {
        val eventName: String
    }

    interface PlaceHolder {
        val placeHolderName: String
    }

    /**
     * Inside initializers the constructor parameter shadows the enum's built-in name, so type gets
     * the lowercase string: PAGE_VIEW.eventName is "screen_view" while PAGE_VIEW.name stays
     * "PAGE_VIEW".
     */
    enum class EventName(name: String): EventType {
        OPEN_APPLICATION("session_start"),
        CLOSE_APPLICATION("session_stop"),
        LOCATION_ENABLED("location_enabled"),
        STREAM_START("stream_start"),
        STREAM_PAUSE("stream_pause"),
        STREAM_RESUME("stream_resume"),
        STREAM_STOP("stream_stop"),
        STREAM_ERROR("stream_error"),
        PODCAST_START("podcast_start"),
        PODCAST_PAUSE("podcast_pause"),
        PODCAST_RESUME("podcast_resume"),
        PODCAST_STOP("podcast_stop"),
        PODCAST_ERROR("podcast_error"),
        YOUTUBE_VIDEO_START("youtube_video_start"),
        YOUTUBE_VIDEO_PAUSE("youtube_video_pause"),
        YOUTUBE_VIDEO_RESUME("youtube_video_resume"),
        YOUTUBE_VIDEO_STOP("youtube_video_stop"),
        YOUTUBE_VIDEO_ERROR("youtube_video_error"),
        PAGE_VIEW("screen_view"),
        PODCAST_ITEM_DOWNLOAD_STARTED("podcast_download_started"),
        PODCAST_ITEM_DOWNLOAD_COMPLETE("podcast_download_complete"),
        NETWORK_CONNECTION_CHANGE("network_connection_changed"),
        CAR_DIRECTORY_NAVIGATION("car_directory_navigation"),
        CAR_DIRECTORY_ITEM_SELECTED("car_directory_item_selected"),
        CHROMECAST_SESSION_START("chromecast_session_start"),
        CHROMECAST_SESSION_END("chromecast_session_end"),
        ALARM_SET("alarm_set"),
        PRE_ROLL_START("preroll_ad_start"),
        PRE_ROLL_COMPLETE("preroll_ad_complete"),
        PRE_ROLL_NO_FILL("preroll_ad_no_fill");


        private val type: String = name

        override val eventName: String
            get() = type
    }

    /**
     * The same shadowing as EventName applies here: SCREEN_NAME.placeHolderName is
     * "#SCREEN_NAME#".
     */
    enum class PlaceHolderName(name: String): PlaceHolder {
        APP_PACKAGE_NAME("#APP_PACKAGE_NAME#"),
        SCREEN_NAME("#SCREEN_NAME#"),
        APP_NAME("#APP_NAME#"),
        VERSION_NUMBER("#VERSION_NUMBER#"),
        NOW_PLAYING_STATION_ID("#NOW_PLAYING_STATION_ID#"),
        NOW_PLAYING_STATION_NAME("#NOW_PLAYING_STATION_NAME#"),
        AUDIO_ROOT("#AUDIO_ROOT#"),
        STREAM_LISTENING_DURATION("#STREAM_LISTENING_DURATION#"),
        STREAM_TOTAL_LISTENING_DURATION("#STREAM_TOTAL_LISTENING_DURATION#"),
        NOW_PLAYING_PODCAST_ID("#NOW_PLAYING_PODCAST_ID#"),
        NOW_PLAYING_PODCAST_TITLE("#NOW_PLAYING_PODCAST_TITLE#"),
        PODCAST_LISTENING_DURATION("#PODCAST_LISTENING_DURATION#"),
        PODCAST_TOTAL_LISTENING_DURATION("#PODCAST_TOTAL_LISTENING_DURATION#"),
        PODCAST_POSITION("#PODCAST_POSITION#"),
        PODCAST_DURATION("#PODCAST_DURATION#"),
        LOCATION_ENABLED("#LOCATION_ENABLED#"),
        NETWORK_CONNECTION_TYPE("#NETWORK_CONNECTION_TYPE#"),
        NETWORK_CARRIER_NAME("#NETWORK_CARRIER_NAME#"),
        PLATFORM("#PLATFORM#"),
        ERROR_DESCRIPTION("#ERROR_DESCRIPTION#"),
        CHROMECAST_CONNECTION_NAME("#CHROMECAST_CONNECTION_NAME#"),
        CAR_DIRECTORY_NAME("#CAR_DIRECTORY_NAME#"),
        CAR_PLATFORM("#CAR_PLATFORM#"),
        CAR_ITEM_NAME("#CAR_ITEM_NAME#"),
        YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION("#YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION#"),
        YOUTUBE_VIDEO_LISTENING_DURATION("#YOUTUBE_VIDEO_LISTENING_DURATION#"),
        YOUTUBE_VIDEO_TITLE("#YOUTUBE_VIDEO_TITLE#"),
        ALARM_STATE("#ALARM_STATE#"),
        AD_ID("#AD_ID#"),
        AD_TITLE("#AD_TITLE#"),
        AD_DURATION("#AD_DURATION#");

        private val type: String = name

        override val placeHolderName: String
            get() = type
    }

    /**
     * Returns the same event so calls chain, e.g.
     * newEvent(EventName.PAGE_VIEW).putPlaceHolder(PlaceHolderName.SCREEN_NAME, "Home") yields an
     * event whose placeholder map holds that one entry.
     */
    fun putPlaceHolder(key: PlaceHolder, value: String): Event{
        placeHolders[key] = value
        return this
    }
}
