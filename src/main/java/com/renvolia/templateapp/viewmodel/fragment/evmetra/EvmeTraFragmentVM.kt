/*
 * View model for a page listing favourite tracks. start() takes the station's first FAVOURITES
 * feature, reports the page to the navigator, points a LiveDataHolder at FavouritesStore's live
 * list and only then tells the host it is bound. The listener passes share options and track
 * shares up to the host, and stores the adapter's disposer, which onActivated disposes and clears.
 * strings must be assigned before a track share, since onTrackShare reads it.
 */
package com.renvolia.templateapp.viewmodel.fragment.evmetra

import app.binding.adapters.TracksCallback
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import app.core.internal.StationManager
import disposable.Disposable
import app.favourites.FavouriteTrack
import app.favourites.FavouritesStore
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2 as PageNavigator
import app.navigation.PageNavigator2.Page
import app.navigation.trackShare
import share.ShareSheet

class EvmeTraFragmentVM : HostedViewModel<EvmeTraFragmentVM.EvmeTraView>() {

    interface EvmeTraView : HostedViewModel.ViewModelHost<EvmeTraFragmentVM> {
        fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
        fun share(shareSheet: ShareSheet)
    }

    // data
    private var disposable: Disposable? = null

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    // models
    lateinit var style: Styles.Style
    /**
     * Lateinit: onTrackShare reads it, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strings: Languages.Language.Strings
    var feature: Startup.Station.Feature? = null
        private set
    var tracks: LiveDataHolder<List<FavouriteTrack>>? = null
        private set

    fun start(navigator: PageNavigator?) {
        // first() throws NoSuchElementException when the station has no favourites feature, so
        // start needs one configured.
        val feature = StationManager.getFeaturesByType(Startup.FeatureType.FAVOURITES).first()
        navigator?.setPageAndNotifyListeners(Page.FAVOURITE_TRACKS, feature)
        this.feature = feature
        // The holder shares FavouritesStore's list, so added and removed favourites reach the page.
        tracks = LiveDataHolder<List<FavouriteTrack>>().apply {
            data = FavouritesStore.trackFavouritesLiveData
        }
        // Called last, after feature and tracks are set, so a host reading them on binding sees
        // both filled.
        host?.onViewModelBound(this)
    }

    // listeners
    val listener = object : TracksCallback {
        override fun addDisposable(disposer: Disposable) {
            this@EvmeTraFragmentVM.disposable = disposer
        }

        override fun onShareOptions(metadata: BannerInfo, actions: List<BannerAction>) {
            host?.showMetadata(metadata, actions)
        }

        override fun onTrackShare(track: TrackType) {
            // The link is the store URL, as the Tracks page shares a track. A missing share text or
            // store URL becomes an empty string, so a share sheet is still built.
            host?.share(trackShare(strings.share_track_text ?: "",
                    track.title,
                    track.artist,
                    StationManager.getCurrentStation()?.name,
                    StationManager.getTwitterHandle(),
                    StationManager.getPlayStoreUrl() ?: ""))
        }
    }
}
