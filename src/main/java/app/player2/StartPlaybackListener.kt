package app.player2

import playback3.MediaService
import playback3.PlaybackSource

/**
 * Only forwards setCurrentService, to start playback through PlayerManager.
 */
class StartPlaybackListener : NullPlayer() {
    override fun setCurrentService(service: MediaService?, source: PlaybackSource?) {
        if (service != null && source != null) PlayerManager.startPlaybackStatic(service, source)
    }
}
