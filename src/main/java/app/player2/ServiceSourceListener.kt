package app.player2

import playback3.MediaService
import playback3.PlaybackSource

/**
 * Only forwards setCurrentService, to select the service without starting playback.
 */
class ServiceSourceListener : NullPlayer() {
    override fun setCurrentService(service: MediaService?, source: PlaybackSource?) {
        PlayerManager.selectCurrent(service, source)
    }
}
