/*
 * Exposes whether the player's current source is on-demand (SourceType.IP_OD) as LiveData and lets
 * the host jump back to the current station. refreshOnDemand reads the current source and passes
 * this object to the player's setProgressListener. onSourceSelected posts the state of each newly
 * selected source, and onCleared removes the listener again.
 */
package com.renvolia.templateapp.viewmodel.view

import androidx.lifecycle.MutableLiveData
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SelectionListener
import playback3.SourceType

class LiveIndicatorVM : HostedViewModel<LiveIndicatorVM.Host>(), SelectionListener {

    interface Host : ViewModelHost<LiveIndicatorVM> {
        fun showLiveIndicator()
    }

    /**
     * player must be assigned before refreshOnDemand or onCleared run, or the lateinit access
     * throws.
     */
    lateinit var player: PlayerController
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    val onDemand: MutableLiveData<Boolean> = MutableLiveData(false)

    fun refreshOnDemand() {
        // A null current source counts as not on-demand.
        onDemand.value = player.currentSource?.sourceType == SourceType.IP_OD
        player.setProgressListener(this)
    }

    fun openStation() {
        StationManager.currentStation?.play()
        host?.showLiveIndicator()
    }

    override fun onCleared() {
        super.onCleared()
        player.removeProgressListener(this)
    }

    override fun onSourceSelected(source: PlaybackSource) {
        onDemand.postValue(source?.sourceType == SourceType.IP_OD)
    }

    override fun onServiceSelected(service: MediaService) { }

}
