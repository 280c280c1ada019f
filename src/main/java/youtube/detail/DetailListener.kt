package youtube.detail

import app.navigation.PageNavigator2

/**
 * Description: Provide interface for [YouTubeDetailFragment] to signal
 * movements between embedded, full screen etc
 */
interface DetailListener : ChildBackHandler {
    /**
     * Called when the player hides its chrome, and onDetailHidden when it shows it again.
     */
    fun onDetailShown()
    fun onDetailHidden()
    fun setPlayerVisible(visible: Boolean)
    val sourceInfo : PageNavigator2?
}
