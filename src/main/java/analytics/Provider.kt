package analytics

/**
 * Every analytics destination implements this; name identifies the provider.
 */
interface Provider {
    val name: String

    /**
     * Publishes an event together with its placeholder values and parameters.
     */
    fun publish(name: String?, event: Event.EventType, editedPlaceHolders: HashMap<Event.PlaceHolder, String>, params: HashMap<String, String>)
}
