package youtube.detail

/**
 * Description: Provide interface for child fragment back handling
 */
interface ChildBackHandler {
    /**
     * Decide for the given child fragment, default is true
     */
    fun handleChildBack(child: YouTubeDetailFragment): Boolean = true
}
