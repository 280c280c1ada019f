/*
 * Player view model for track rows that also treats a service as current when its non-null id
 * equals the id of the player's current service, but only once currentService is set.
 */
package com.renvolia.templateapp.viewmodel.adapter.tracks

import app.media.PlayerViewModel
import playback3.MediaService

class TrackPlayableItemVM : PlayerViewModel() {

    override fun isCurrentService(service: MediaService?): Boolean =
            currentService?.let {
                super.isCurrentService(service) || service?.id.let { id -> id != null && id == it.player.getCurrentService()?.id }
            } ?: super.isCurrentService(service)
}
