package playback2

import playback3.AdaptiveSource
import playback3.MediaMeta
import playback3.MediaService
import playback3.PlayerController

/**
 * Sources implementing this connect by becoming the player's current source.
 */
interface ConnectionController : AdaptiveSource {

    /**
     * makes this source the player's current source for [service]
     */
    override fun connect(service: MediaService, player: PlayerController, media: MediaMeta?) {
        // update current service
        player.setCurrentService(service = service, source = this)
    }
}
