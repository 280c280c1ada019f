package analytics

/**
 * accepts is a global gate; acceptsFrom decides per provider for events that pass it.
 */
interface EventFilter {
    /**
     * Filter out the event.  Return true if the event should be logged.
     */
    fun accepts(event: Event): Boolean

    /**
     * Filter out the event for a specific provider.  Return true if the
     * event should be sent to the specified provider.
     */
    fun acceptsFrom(event: Event, provider: Provider): Boolean
}
