package com.renvolia.templateapp.viewmodel.adapter.tracks

import app.media.PlayerViewModel
import playback3.MediaService

class TrackPlayableItemVM : PlayerViewModel() {

    /**
     * Also treats the service as current when its id matches the player's current service id, a
     * null id never matching.
     */
    override fun isCurrentService(service: MediaService): Boolean =
            currentService2?.let {
                super.isCurrentService(service) || currentService2?.id.let { id -> id != null && id == it.player.getCurrentService()?.id }
            } ?: super.isCurrentService(service)
}
