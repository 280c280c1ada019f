/*
 * Callbacks for player state: buffering changes, playing, paused and ended.
 */
package youtube3

interface PlayerEventListener {
    fun onBufferingChanged(buffering: Boolean)
    fun onPlaying()
    fun onPaused()
    fun onEnded()
}
