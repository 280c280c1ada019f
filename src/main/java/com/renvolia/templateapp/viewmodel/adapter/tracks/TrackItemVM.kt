/*
 * View model for one track row. bind copies the track and station styling into fields, registers a
 * now-playing observer and a favourites observer, sets up the playable child and, when given, an
 * advert child. The now-playing observer fills nowPlayingState by matching title and artist, and
 * the favourites observer refreshes trackState, so neither value means anything until bind has
 * run. Row actions reach the host through onTrackAction, and onCleared removes both observers that
 * bind registered.
 */
package com.renvolia.templateapp.viewmodel.adapter.tracks

import app.binding.adapters.ActionType
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.extensions.colorInt
import app.favourites.FavouriteTrack
import app.favourites.FavouritesStore
import kotlin.math.roundToInt
import app.lifecycle2.AppLifecycleManager
import app.livedata.HostedViewModel
import playback3.AudioEvent
import playback3.MediaService
import app.player2.PlayerManager
import app.theme.ColorCode

/**
 * Style, strings and primaryColor are fixed at construction, while every track-specific field
 * stays null until bind sets it.
 */
class TrackItemVM(val style: Styles.Style, val strings: Languages.Language.Strings, val primaryColor: ColorCode) : HostedViewModel<TrackItemVM.TrackItemListener>() {

    interface TrackItemListener : HostedViewModel.ViewModelHost<TrackItemVM> {
        fun onTrackAction(actionType: ActionType, track: TrackType)
    }

    var overlayColor: Int? = null
        private set
    private var layoutType: Startup.LayoutType? = null
    var track: TrackType? = null
        private set
    var trackKey: String? = null
        private set

    var featureColor: Int? = null
        private set

    private var favourite: Boolean = false

    val nowPlayingState = MutableLiveData<Boolean>()

    val playableItemVM by LazyViewModel(this, TrackPlayableItemVM::class)
    val advertVM by LazyViewModel(this, MPUAdvertVM::class)
    val trackState = MutableLiveData(false)

    /**
     * The repo is told that a preview started only when the player is buffering or playing and its
     * current service is the current station. Any other playback state or service goes straight to
     * playOrRetry.
     */
    fun previewTrack() {
        when (PlayerManager.getPlaybackState()) {
            AudioEvent.PlaybackState.BUFFERING,
            AudioEvent.PlaybackState.PLAYING -> {
                if (PlayerManager.getCurrentService() == StationManager.getCurrentStation()) {
                    TracksFeedRepo.trackPreviewDidStartWhileStationWasPlaying()
                }
            }
            else -> {}
        }
        playableItemVM.playOrRetry()
    }

    /**
     * Does nothing until bind has set a track. Otherwise it hands the track to the host as a MORE
     * action.
     */
    fun onMoreClicked() {
        track?.apply {
            host?.onTrackAction(ActionType.MORE, this)
        }
    }

    /**
     * Toggles the bound track in FavouritesStore. It needs both a current activity and a bound
     * track, and is a no-op if either is missing.
     */
    fun openTrack() {
        AppLifecycleManager.getActivity()?.let { activity ->
            track?.let { track ->
                FavouritesStore.toggleFavourite(activity, track)
            }
        }
    }

    fun bind(theme: Startup.LayoutType, track: TrackType, playableItem: MediaService, advert: Startup.Advert? = null, position: Int) {

        // The opacity fraction is scaled to an alpha byte: 0.5 gives 127.5, which rounds to 128,
        // and a missing opacity gives 0, a fully transparent overlay. The station primary colour
        // keeps its RGB and takes this alpha, and overlayColor becomes null when there is no
        // primary colour.
        val opacity = style.nowPlayingOverlayOpacity?.times(255f)?.roundToInt() ?: 0
        overlayColor = StationManager.getPrimaryColor()?.colorInt()?.let { color ->
            Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color))
        }
        layoutType = theme
        this.track = track
        trackKey = StationManager.getDefaultImageUrl(Startup.FeatureType.TRACK)
        featureColor = StationManager.getStationFeatureIconRes(Startup.FeatureType.TRACK)

        TracksFeedRepo.startObservingCurrentNowPlaying(nowPlayingObserver)

        // This is true whenever the station has at least one FAVOURITES feature, regardless of
        // this track. The per-track favourite state lives in trackState.
        favourite = StationManager.getFeaturesByType(Startup.FeatureType.FAVOURITES).firstOrNull() != null

        // The playable item is passed both as the item and as the only entry in its list.
        playableItemVM.init(playableItem, listOf(playableItem), PlayerManager)

        // Seeds trackState immediately, and feedObserver keeps it current afterwards.
        trackState.value = FavouritesStore.isFavourite(track)
        FavouritesStore.observeFavourites(feedObserver)

        // Without an advert the advert child is never touched, so LazyViewModel has no reason to
        // create it.
        if (advert != null) {
            advertVM.prepareAd(advert, position)
        }
    }

    val isFavourite: Boolean
        get() = favourite

    //--------------------------------------------------------------------------------------------
    // LifeCycle
    //--------------------------------------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()
        TracksFeedRepo.stopObservingCurrentNowPlaying(nowPlayingObserver)
        FavouritesStore.removeFavouritesObserver(feedObserver)
    }

    /**
     * postValue lets this callback run off the main thread. A null NowPlaying, or any difference
     * in title or artist from the bound track, posts false.
     */
    private val nowPlayingObserver = Observer<NowPlaying?> { playing ->
        nowPlayingState.postValue(playing != null && track?.title == playing.title && track?.artist == playing.artist)
    }
    /**
     * Ignores the list it receives and asks the store again about the bound track. Before bind,
     * track is null and nothing changes.
     */
    private val feedObserver = Observer<List<FavouriteTrack>> {
        track?.apply { trackState.value = FavouritesStore.isFavourite(this) }
    }
}
