package analytics

/**
 * Every analytics destination implements this; name identifies the provider.
 */
interface Provider {
    fun getName(): String

    /**
     * Publishes an event together with its placeholder values and parameters.
     */
    fun publish(name: String, event: Event.EventType, editedPlaceHolders: HashMap<Event.PlaceHolder, String>, params: HashMap<String, String>)
}
