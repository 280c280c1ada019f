/*
 * Picks out the podcast, stream, catchup and track preview stop types, which make fillEventParams
 * report the last playing service.
 */
package app.analytics

import analytics.Event

fun isStopAction(eventType: Event.EventType): Boolean =
    isStopActionInternal(eventType)

private fun isStopActionInternal(eventType: Event.EventType): Boolean {
    return eventType == Event.EventName.PODCAST_STOP ||
            eventType == Event.EventName.STREAM_STOP ||
            eventType == AnalyticsManager.AnalyticsEvent2.CATCHUP_STOP ||
            eventType == AnalyticsManager.AnalyticsEvent2.TRACK_PREVIEW_STOP
}
