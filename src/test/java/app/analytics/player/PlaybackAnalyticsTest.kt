/*
 * Checks that PlayerManager.dispatchMediaEvent turns cast connect and disconnect audio events into
 * session start and end events on the factory it is given. Both events must carry the player
 * router's route name as their connection-name placeholder. The factory records events instead of
 * sending them, so the test sees exactly what dispatch emits.
 */
package app.analytics.player

import analytics.Event
import analytics.EventFactory
import app.player2.PlayerManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback3.AudioEvent

/**
 * The player hands its events to its analytics (PlayerManager.dispatchMediaEvent, as
 * PlayerFireAudioEvent calls it): cast session events carry the connected route name, start and end
 * alike.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackAnalyticsTest {

    @Test
    fun castSessionStartAndEndCarryRouteName() {
        val sent = mutableListOf<Event>()
        // Builds plain events and keeps everything sent, in order.
        val factory = object : EventFactory {
            override fun newEvent(eventType: Event.EventType, page: Class<*>?) = Event(eventType, page)
            override fun send(event: Event) { sent += event }
        }
        // Read once before dispatch; both events must carry this same value.
        val route = PlayerManager.getConfig().playerProviderRouter.routeName
        PlayerManager.dispatchMediaEvent(AudioEvent(this, AudioEvent.EventType.CAST_DEVICE_CONNECTED), factory)
        PlayerManager.dispatchMediaEvent(AudioEvent(this, AudioEvent.EventType.CAST_DEVICE_DISCONNECTED), factory)
        // The order matters: connect must give the start event and disconnect the end event.
        assertEquals(listOf(Event.EventName.CHROMECAST_SESSION_START, Event.EventName.CHROMECAST_SESSION_END),
            sent.map { it.eventType })
        sent.forEach { assertEquals(route, it.placeHolders[Event.PlaceHolderName.CHROMECAST_CONNECTION_NAME]) }
    }
}
