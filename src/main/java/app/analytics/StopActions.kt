package app.analytics

import analytics.Event

/**
 * True only for the four media stop events; any other type gives false.
 */
fun isStopAction(eventType: Event.EventType): Boolean =
    isStopActionInternal(eventType)

private fun isStopActionInternal(eventType: Event.EventType): Boolean {
    return eventType == Event.MediaEventType.PODCAST_STOP ||
            eventType == Event.MediaEventType.STREAM_STOP ||
            eventType == Event.MediaEventType.CATCHUP_STOP ||
            eventType == Event.MediaEventType.TRACK_PREVIEW_STOP
}
