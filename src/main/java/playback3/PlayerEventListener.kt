package playback3

/**
 * [PlayerEventListener] allows an external entity to listen in on playback events
 */
interface PlayerEventListener {
    /**
     * Called when the player receives an event
     *
     * @param event The event
     */
    fun playerEventReceived(event: AudioEvent)
}
