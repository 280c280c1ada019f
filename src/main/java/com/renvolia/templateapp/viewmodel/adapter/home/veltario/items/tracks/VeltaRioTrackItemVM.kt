/*
 * Wraps a track item view model for one track row and relays its actions. bind passes the layout
 * type, track, media service and index to the inner view model, then makes this object its host.
 * Any track action the inner model reports arrives at onTrackAction and goes on to this object's
 * own host with the same type and track.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.tracks

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.binding.adapters.ActionType
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM
import playback3.MediaService

class VeltaRioTrackItemVM : HostedViewModel<VeltaRioTrackItemVM.TrackListener>(),
    TrackItemVM.TrackItemListener {

    interface TrackListener : ViewModelHost<VeltaRioTrackItemVM> {
        fun onTrackAction(type: ActionType, track: TrackType)
    }

    /**
     * Nothing is relayed while no host is attached.
     */
    override fun onTrackAction(type: ActionType, track: TrackType) {
        host?.onTrackAction(type, track)
    }

    lateinit var strings: Languages.Language.Strings

    private val trackItemVM: Lazy<TrackItemVM> = LazyViewModel(this, TrackItemVM::class)
    fun getTrackItemVM() = trackItemVM.value

    fun bind(
        theme: Startup.LayoutType,
        track: NowPlaying,
        playableItem: MediaService,
        index: Int
    ) {
        trackItemVM.value.bind(theme, track, playableItem, position = index)
        trackItemVM.value.host = this
    }

    override fun onCleared() {
        super.onCleared()
    }
}
