/*
 * The callbacks a search result uses to open a YouTube item at a start position, or a plain web
 * URL.
 */
package youtubedetail

/**
 * Implemented by the activity that opens YouTube items and feeds from its search results.
 */
interface YouTubeDetailHost {
    fun openYouTubeItem(title: String?, url: String?, start: Int)
    fun openWebUrl(url: String?)
}
