package app.cast3

import androidx.lifecycle.MutableLiveData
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

    val castDevicesPresent = MutableLiveData<Boolean>()

    /*
        Attach a player to this VM

     */
    fun attachPlayer(player: PlayerController) {
        this.player = player
        // Seeds the flag from the player's current state, so observers have a value before any
        // cast event arrives.
        castDevicesPresent.value = player.isReady()
        player.addPlayerEventListener(this)
        // The player tells its listeners its state again; it does not move on in its playlist.
        player.refresh()
    }

    /*
        On cleared
     */
    override fun onCleared() {
        super.onCleared()
        player?.run {
            removePlayerEventListener(this@LiveStatusVM)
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
                castDevicesPresent.value = true
            }
            (evt.event == AudioEvent.EventType.NO_CAST_DEVICES_PRESENT) -> {
                castDevicesPresent.value = false
            }
        }
    }

}
