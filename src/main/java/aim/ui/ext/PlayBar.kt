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
    /**
     * Draws the user's eye to the bar (a short bounce), leaving it collapsed.
     */
    fun callToAction()
}
