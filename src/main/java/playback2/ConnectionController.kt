package playback2

import playback3.AdaptiveSource
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlayerController

/**
 * Sources implementing this connect by becoming the player's current source.
 */
interface ConnectionController : AdaptiveSource {

    /**
     * makes this source the player's current source for [service]
     */
    override fun play(service: MediaService, player: PlayerController, detail: NotificationDetail?) {
        // update current service
        player.setCurrentService(selectable = service, source = this)
    }
}
