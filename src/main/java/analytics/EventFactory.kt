package analytics

/**
 * An [EventFactory] creates events and sends them on for processing.
 */
interface EventFactory {
    /**
     * Creates a new [Event] instance with the specified event type.
     */
    fun newEvent(eventType: Event.EventType, page: Class<*>? = null): Event

    /**
     * Sends the specified event to the underlying analytics providers for
     * processing.
     */
    fun send(event: Event)
}
