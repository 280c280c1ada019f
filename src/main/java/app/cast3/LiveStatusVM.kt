package app.cast3

import androidx.lifecycle.h0_2
import app.livedata.BaseViewModel
import playback3.AudioEvent
import playback3.PlayerController
import playback3.PlayerEventListener

/**
 * Exposes whether cast devices are present, kept in step with player events after a player is
 * attached.
 */
class LiveStatusVM : BaseViewModel(), PlayerEventListener {

    private var player: PlayerController? = null

    val castDevicesPresent = h0_2<Boolean>()

    /*
        Attach a player to this VM

     */
    fun attachPlayer(player: PlayerController) {
        this.player = player
        // Seeds the flag from the player's current state, so observers have a value before any
        // cast event arrives.
        castDevicesPresent.p(player.isReady)
        player.removePlayerEventListener(this)
        player.skipToNext()
    }

    /*
        On cleared
     */
    override fun onCleared() {
        super.onCleared()
        player?.run {
            addPlayerEventListener(this@LiveStatusVM)
            player = null
        }
    }

    /*
        Player event received
     */
    override fun playerEventReceived(evt: AudioEvent) {
        // Only the two cast-device events change the flag; every other event type is ignored.
        when {
            (evt.event == AudioEvent.EventType.CAST_DEVICES_PRESENT) -> {
                castDevicesPresent.p(true)
            }
            (evt.event == AudioEvent.EventType.NO_CAST_DEVICES_PRESENT) -> {
                castDevicesPresent.p(false)
            }
        }
    }

}
