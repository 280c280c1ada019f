/*
 * Callbacks delivering the ready player instance and full-screen mode changes.
 */
package youtube3

interface PlayerInitListener {
    fun onPlayerReady(youTubePlayer: YouTubePlayer)
    fun onFullScreenChanged(fullScreen: Boolean)
}
