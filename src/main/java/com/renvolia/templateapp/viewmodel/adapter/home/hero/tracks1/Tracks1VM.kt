/*
 * Exposes LiveData for a now-playing track hero from TracksFeedRepo, together with the favourite
 * state from FavouritesStore. setHeroSlide checks whether the station has any FAVOURITES feature
 * and subscribes to the favourites list only in that case. It then fills the fields from the
 * current NowPlaying and observes later updates. currentType holds the last NowPlaying, and the
 * favourite checks and toggling both act on it. buildBannerInfo passes typeLabel and iconColor on
 * as the banner's error image URL and resource.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.tracks1

import app.hero.BannerViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import banner.BannerInfo
import app.binding.adapters.ActionType
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import app.favourites.FavouriteTrack
import app.favourites.FavouritesStore
import station.images.HeroIdBuilder
import app.livedata.HostedViewModel as ViewModelHostProvider
import app.lifecycle2.AppLifecycleManager
import app.livedata.HostedViewModel
import app.core.internal.StationManager
import app.theme.ColorCode
import app.theme.ColorInt

class Tracks1VM : BannerViewModel<Tracks1VM.Navigator>() {

    interface Navigator : ViewModelHostProvider.ViewModelHost<Tracks1VM> {
        fun onAction(action: ActionType)
    }

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode
    lateinit var heroIconColor: ColorInt

    val trackTitle = MutableLiveData<String>()
    val artist = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()
    val typeLabel = MutableLiveData<String>()
    val iconColor = MutableLiveData<Int>()
    val hasTrack = MutableLiveData<Boolean>()
    val loaded = MutableLiveData<Boolean>()
    val favouritesAvailable = MutableLiveData<Boolean>()
    val favourite = MutableLiveData<Boolean>()

    /**
     * The last value given to updateNowPlaying, which is null when nothing is playing.
     * favouritesObserver and toggleFavourite do nothing while it is null.
     */
    private var currentType: TrackType? = null
    private var hasFavourites = false

    private var heroSlide: Startup.Station.Feature.HeroSlide? = null

    private val nowPlayingObserver = Observer<NowPlaying?> {
        updateNowPlaying(it)
    }

    /**
     * The emitted list is ignored, and any change only re-asks the store whether the current track
     * is a favourite.
     */
    private val favouritesObserver = Observer<List<FavouriteTrack>> {
        currentType?.let {
            favourite.setValue(FavouritesStore.isFavourite(it))
        }
    }

    /**
     * The favourite status is checked against the incoming track before currentType is replaced.
     * The two branches then fill either the track details or the hero fallback images.
     */
    private fun updateNowPlaying(itx: NowPlaying?) {
        itx?.also {
            favourite.setValue(FavouritesStore.isFavourite(it))
        }

        currentType = itx

        // The station ID is used only in the fallback branch, where a missing station leaves
        // iconColor null.
        val stationx = StationManager.currentStation
        val stationId = stationx?.stationId

        itx?.also {
            hasTrack.setValue(true)
            trackTitle.setValue(it.trackTitle)
            artist.setValue(it.trackArtist)
            imageUrl.setValue(it.trackImageUrl)
            // These two values reach buildBannerInfo as errorImageRes and errorImageUrl, so they
            // act as the fallback imagery behind the track image.
            iconColor.setValue(StationManager.getStationFeatureIconRes(Startup.FeatureType.TRACK))
            typeLabel.setValue(StationManager.getDefaultImageUrl(Startup.FeatureType.TRACK))
            loaded.setValue(true)
        } ?: run {
            hasTrack.setValue(false)
            imageUrl.setValue(heroSlide?.url)
            trackTitle.setValue("")
            artist.setValue("")
            // The fallback takes the hero image for TRACKS_THEME_1 and an ID built from the
            // station ID and that same hero type.
            typeLabel.setValue(StationManager.getHeroImage(Startup.HeroType.TRACKS_THEME_1))
            iconColor.setValue(stationId?.let {
                HeroIdBuilder(stationId, Startup.HeroType.TRACKS_THEME_1).build()
            })
            loaded.setValue(false)
        }
    }

    /**
     * Returns silently when there is no current activity or no current track. The callback flips
     * the local favourite only when it receives false, and a null favourite value stays null.
     */
    fun toggleFavourite() {
        AppLifecycleManager.currentActivity()
            ?.also { a ->
                    currentType?.also { type ->
                        FavouritesStore.toggleFavourite(a, type) {
                            if (!it) {
                                favourite.setValue(favourite.value?.let { value -> !value })
                            }
                        }
                    }
            }
    }

    fun onMoreClicked() {
        host?.onAction(ActionType.MORE)
    }

    override fun buildBannerInfo(): BannerInfo {
        return BannerInfo(
            imageUrl = imageUrl.value,
            errorImageUrl = typeLabel.value,
            errorImageRes = iconColor.value,
            title = trackTitle.value ?: "",
            subTitle = artist.value ?: ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        FavouritesStore.removeFavouritesObserver(favouritesObserver)
        TracksFeedRepo.stopObservingCurrentNowPlaying(nowPlayingObserver)
    }

    fun setHeroSlide(heroSlide: Startup.Station.Feature.HeroSlide) {
        this.heroSlide = heroSlide
        // The favourites observer is added only when the station has at least one FAVOURITES
        // feature, while onCleared removes it in either case.
        hasFavourites = StationManager.getFeaturesByType(Startup.FeatureType.FAVOURITES).isNotEmpty()
        favouritesAvailable.setValue(hasFavourites)
        if (hasFavourites) {
            FavouritesStore.observeFavourites(favouritesObserver)
        }
        // Seeds from the current now-playing value before observing, so the hero is filled even
        // before the first emission.
        updateNowPlaying(TracksFeedRepo.getCurrentNowPlaying())
        TracksFeedRepo.startObservingCurrentNowPlaying(nowPlayingObserver)
    }

}
