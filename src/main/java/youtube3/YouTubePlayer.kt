/*
 * Disposable player controls: playback, video loading, position in milliseconds, full screen.
 */
package youtube3

import disposable.Disposable2

interface YouTubePlayer :Disposable2{
    fun play()
    fun loadVideo(videoId: String, title: String?)
    val positionMs: Long
    fun pause()
    fun setFullScreen(fullScreen: Boolean)
}
