/*
 * Builds the action menu for a home hero slide and keeps a like flag for the current now-playing
 * track in step with the favourites store. A view first binds a slide with bindHeroSlide, which
 * registers a favourites observer when the station has a favourites feature. It then calls
 * buildOptions with the metadata state, which publishes the menu through menuItems. Selections
 * return through onHeroSlideSelected: LIKE toggles a favourite here, and other actions go to the
 * host. onCleared removes the observer.
 */
package com.renvolia.templateapp.viewmodel.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.adapters.ActionType
import app.binding.adapters.HeroOptions
import app.binding.adapters.HeroSlideListener
import app.core.internal.StationManager
import app.favourites.FavouriteTrack
import app.favourites.FavouritesStore
import app.home2.HomeHeroManager
import app.lifecycle2.AppLifecycleManager
import app.livedata.HostedViewModel
import app.theme.ColorCode
import app.theme.ColorInt
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import metadata.MetaDataRepo
import metadata.MetaDataState

class HomeHeroOptionsVM : HostedViewModel<HomeHeroOptionsVM.OptionListener>(), HeroSlideListener {

    lateinit var style: Styles.Style

    lateinit var heroTextColor: ColorCode

    lateinit var heroIconColor: ColorInt

    lateinit var strings: Languages.Language.Strings

    /**
     * Null until bindHeroSlide runs; until then buildOptions passes null to isNowPlayingSpot.
     */
    var heroSlide: Startup.Station.Feature.HeroSlide? = null
        private set

    private var currentTrack: TrackType? = null

    private var hasFavourites = false

    val menuItems = MutableLiveData<HeroOptions>()

    val likeState = MutableLiveData<Boolean>()

    interface OptionListener : HostedViewModel.ViewModelHost<HomeHeroOptionsVM> {
        fun onOptionSelected(type: ActionType, slide: Startup.Station.Feature.HeroSlide?)
    }

    fun bindHeroSlide(slide: Startup.Station.Feature.HeroSlide) {
        heroSlide = slide
        // This flag controls both the observer registration below and whether LIKE can appear in
        // buildOptions.
        hasFavourites = StationManager.getFeaturesByType(Startup.FeatureType.FAVOURITES).isNotEmpty()
        if (hasFavourites) FavouritesStore.observeFavourites(favouritesObserver)
    }

    fun buildOptions(metaDataState: MetaDataState) {
        // Keeps a snapshot of the now-playing track for later LIKE toggles; likeState is refreshed
        // only when a track exists, otherwise it keeps its old value.
        currentTrack = TracksFeedRepo.currentNowPlaying?.also { np ->
            likeState.setValue(FavouritesStore.isFavourite(np))
        }
        // The as? cast passes null whenever the current track is not a NowPlaying.
        val isHeroNowPlaying = HomeHeroManager.instance.isNowPlayingSpot(
            heroSlide,
            currentTrack as? NowPlaying
        )

        // A contact option appears if the station has that contact detail, or if this slide is the
        // now-playing spot and the track has a matching link; the elvis false covers a null track
        // or null links.
        val emailUs = (!StationManager.email.isNullOrEmpty()) ||
                (isHeroNowPlaying && currentTrack?.links?.any { it.type == TrackType.LinkType.EMAIL } ?: false)
        val callUs = (!StationManager.telephone.isNullOrEmpty()) ||
                (isHeroNowPlaying && currentTrack?.links?.any { it.type == TrackType.LinkType.TEL } ?: false)
        val textUs = (!StationManager.smsNumber.isNullOrEmpty()) ||
                (isHeroNowPlaying && currentTrack?.links?.any { it.type == TrackType.LinkType.SMS } ?: false)
        val openWebsite = (isHeroNowPlaying && currentTrack?.links?.any { it.type == TrackType.LinkType.WEB } ?: false)
        val recordMessage = !StationManager.recordAudioUrls.isNullOrEmpty()
        val isLive = MetaDataRepo.isLiveState(metaDataState)
        val showMoreInfo = MetaDataRepo.isNowPlayingState(metaDataState) || MetaDataRepo.isPodcastState(metaDataState)
        val showLike = hasFavourites && isLive && !isHeroNowPlaying
        val showWhatsApp = !StationManager.whatsApp.isNullOrEmpty()

        // SHARE is left out only on the now-playing hero slide.
        val options = mutableListOf<ActionType>().apply { if (!isHeroNowPlaying) add(ActionType.SHARE) }
        if (showLike) options.add(ActionType.LIKE)
        if (recordMessage) options.add(ActionType.RECORD_MESSAGE)
        if (openWebsite) options.add(ActionType.OPEN_WEBSITE)
        if (callUs) options.add(ActionType.CALL_US)
        if (emailUs) options.add(ActionType.EMAIL_US)
        if (textUs) options.add(ActionType.TEXT_US)
        if (showWhatsApp) options.add(ActionType.WHATS_APP)
        val backUpOptions = mutableListOf<ActionType>()
        // Everything after the first three options is also offered through the MORE entry
        if (options.size > 3) {
            options.add(ActionType.MORE)
            // The split is taken after MORE is appended, so MORE is among the backups; for SHARE,
            // LIKE, CALL_US, EMAIL_US, TEXT_US, options gains MORE and backUpOptions is EMAIL_US,
            // TEXT_US, MORE.
            backUpOptions.addAll(options.subList(3, options.size))
        }

        // Added after the split, so MORE_INFO never lands in backUpOptions.
        if (showMoreInfo) options.add(ActionType.MORE_INFO)
        menuItems.setValue(HeroOptions(options, backUpOptions))
    }

    override fun onHeroSlideSelected(type: ActionType, slide: Startup.Station.Feature.HeroSlide?) {
        if (type == ActionType.LIKE) {
            // Without a current activity or a snapshot track, a LIKE tap does nothing.
            AppLifecycleManager.instance.currentActivity()?.let { activity ->
                currentTrack?.let { nowplaying ->
                    FavouritesStore.toggleFavourite(activity, nowplaying) { added ->
                        if (!added) {
                            // Only a false result flips likeState here; a null value stays null.
                            likeState.setValue(likeState.value?.not())
                        }
                    }
                }
            }
        } else {
            // If no host is attached, the selection is dropped.
            host?.onOptionSelected(type, slide)
        }
    }

    /**
     * Recomputes the like flag for the snapshot track whenever the favourites list changes; before
     * buildOptions sets a track it does nothing.
     */
    private val favouritesObserver: Observer<List<FavouriteTrack>> = Observer {
        currentTrack?.let { likeState.setValue(FavouritesStore.isFavourite(it)) }
    }

    public override fun onCleared() {
        super.onCleared()
        // Unregisters the observer added in bindHeroSlide; this runs even when hasFavourites was
        // false and nothing was registered.
        FavouritesStore.removeFavouritesObserver(favouritesObserver)
    }

    companion object
}
