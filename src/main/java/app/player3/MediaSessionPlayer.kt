package app.player3

import playback3.AudioEvent
import playback3.PlaybackSource
import playback3.PlayerController

interface MediaSessionPlayer : PlayerController {

    /**
     * Changes the playback state of the media session used by the player
     */
    fun setMediaSessionPlaybackState(playbackState: AudioEvent.PlaybackState, source: PlaybackSource, updatedPosition: Long, speed: Float = 1f, isBuffering: Boolean = false, isPlaying: Boolean = false)
}
