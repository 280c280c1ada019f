package aim.ui.ext

/**
 * An interface for play bar views
 */
interface PlayBar {

    /**
     * The current [PlayBarState] of the play bar
     */
    val state: PlayBarState
    /**
     * Switches the bar between its states.
     */
    fun toggle()
}
