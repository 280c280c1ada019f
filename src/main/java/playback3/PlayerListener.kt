package playback3

/**
 * Route and selection changes come through onPlayerSelected, onPlayerSwitched and onPlayerRemoved.
 * Playback events come through playerEventReceived, which has the same signature as the one in
 * PlayerEventListener.
 */
interface PlayerListener {
    /**
     * Called when a player is selected
     *
     * @param player The [Player] type
     */
    fun onPlayerSelected(player: Player<*>)

    /**
     * Called when the current player is switched for another one
     *
     * @param newPlayer The new [Player] type
     * @param oldPlayer The old [Player] type
     * @param shouldMute Whether the player should be muted
     */
    fun onPlayerSwitched(newPlayer: Player<*>, oldPlayer: Player<*>, shouldMute: Boolean)

    /**
     * Called when a player is removed.
     * Listeners should release the player accordingly
     *
     * @param player The [Player] type
     */
    fun onPlayerRemoved(player: Player<*>)

    /**
     * Called when a player event is received
     *
     * @param event The [AudioEvent] type
     */
    fun playerEventReceived(event: AudioEvent)
}
