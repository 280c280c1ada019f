/*
 * Drives a now-playing hero item. For each metadata state it picks a title, image, icon and image
 * resource, and decides which of the title, info buttons, live flag and description are visible.
 * It also keeps an embedded player model and a favourite flag current. bindSlide attaches a player
 * for the current service, checks whether a favourites feature exists and renders from the current
 * metadata state. It then registers listeners for metadata state, detail refreshes, player
 * selection and, only with favourites, favourite changes. Each listener leads through a companion
 * helper into updateHero, attachPlayer or the favourite flag, and onCleared detaches all of them
 * and clears the player model.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.home2nowplaying

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.favourites.FavouriteTrack
import app.favourites.FavouritesStore
import app.binding.adapters.ActionType
import app.hero.BannerViewModel
import app.livedata.HostedViewModel
import app.lifecycle2.AppLifecycleManager
import app.media.PlayerViewModel
import app.player2.PlayerManager
import app.theme.ColorCode
import app.theme.ColorInt
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import metadata.MetaDataRepo
import metadata.MetaDataState
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.SelectionListener
import station.images.StationDefaultImageKey

/**
 * View model for a hero audio item
 * @param strings App languages
 * @param style App style
 * @param primaryColor Requested primary color
 * @param heroIconColor Requested hero icon color
 */
class HomeTwoNowPlayingVM(
    val strings: Languages.Language.Strings,
    val style: Styles.Style,
    val primaryColor: ColorCode,
    val heroIconColor: ColorInt
) : BannerViewModel<HomeTwoNowPlayingVM.HomeTwoNowPlayingNavigator>() {

    /**
     * Implemented by the host that receives the MORE_INFO and MORE actions from openMoreInfo and
     * openMore.
     */
    interface HomeTwoNowPlayingNavigator : HostedViewModel.ViewModelHost<HomeTwoNowPlayingVM> {
        fun onActionSelected(type: ActionType)
    }

    /**
     * Dynamic hero state
     */
    private var heroState: MetaDataState = MetaDataState.STATE_UNKNOWN

    /**
     * The currently playing track type
     */
    private var trackType: TrackType? = null

    /**
     * The current area name
     */
    var areaName: String? = null
        /**
         * Only bindSlide writes this, from the station manager's current area at bind time, so
         * later area changes are not picked up here.
         */
        private set

    /**
     * The current title value
     */
    private var currentTitle: String? = null

    /**
     * The current artist value
     */
    private var currentArtist: String? = null

    /**
     * Whether a favourites feature is configured
     */
    private var hasFavourites: Boolean = false

    /**
     * Hero slide
     */
    private var currentSlide: Startup.Station.Feature.HeroSlide? = null

    /**
     * Visibility of the title label
     */
    val titleVisible = MutableLiveData<Boolean?>()

    /**
     * Visibility of the info buttons
     */
    val infoVisible = MutableLiveData<Boolean?>()

    /**
     * Title label text
     */
    val titleText = MutableLiveData<String?>()

    /**
     * Image URL
     */
    val imageUrl = MutableLiveData<String?>()

    /**
     * Icon URL
     */
    val iconUrl = MutableLiveData<String?>()

    /**
     * Image resource ID
     */
    val imageId = MutableLiveData<Int?>()

    /**
     * The player view model
     */
    val playerViewModel = MutableLiveData<PlayerViewModel?>()

    /**
     * Visibility of the description
     */
    val descriptionVisible = MutableLiveData<Boolean?>()

    /**
     * Visibility flag, shown only for tracks when favourites are configured
     */
    val liveVisible = MutableLiveData<Boolean?>()

    /**
     * Favourites button state
     */
    val favouriteState = MutableLiveData<Boolean?>()

    /**
     * Each helper takes the view model explicitly; the observer and listener properties below call
     * them with this instance.
     */
    companion object {

        /**
         * Handle a hero change state
         * @param vm The [HomeTwoNowPlayingVM] view model
         * @param heroState The new [MetaDataState]
         */
        private fun handleHeroState(vm: HomeTwoNowPlayingVM, heroState: MetaDataState) {
            // The state is recorded first because detail refreshes re-render from this stored
            // value.
            vm.heroState = heroState
            vm.updateHero(heroState)
        }

        /**
         * Handle detail refresh changes
         * @param vm The [HomeTwoNowPlayingVM] view model
         * @param detail The new updated [NotificationDetail]
         */
        private fun handleRefresh(vm: HomeTwoNowPlayingVM, detail: NotificationDetail?) {
            // Re-renders with the last recorded hero state, so a refresh that arrives while the
            // state is still unknown posts nothing.
            vm.updateHero(vm.heroState)
        }

        /**
         * Handle a change of player service
         * @param vm The [HomeTwoNowPlayingVM] view model
         * @param service The new [MediaService]
         */
        fun onServiceChanged(vm: HomeTwoNowPlayingVM, service: MediaService) {
            // Each newly selected service replaces the player model through attachPlayer.
            vm.attachPlayer(service)
        }

        /**
         * Handle changes of some favourites
         * @param vm The [HomeTwoNowPlayingVM] view model
         * @param favourites The new [List] of [FavouriteTrack] favourites
         */
        private fun onFavouritesChanged(vm: HomeTwoNowPlayingVM, favourites: List<FavouriteTrack>) {
            // Re-checks only the track recorded by the last updateHero; nothing is posted while
            // that track is null.
            vm.trackType?.also { vm.favouriteState.postValue(FavouritesStore.isFavourite(it)) }
        }

    }

    private val heroStateObserver = Observer<MetaDataState> { heroState ->
        handleHeroState(this, heroState)
    }

    private fun updateHero(heroState: MetaDataState) {
        // An unknown state posts nothing and also leaves trackType and the favourite flag
        // unchanged.
        if (heroState == MetaDataState.STATE_UNKNOWN) return

        val currentShow = ScheduleFeedRepo.getCurrentShow()
        val nowPlaying = TracksFeedRepo.getCurrentNowPlaying()
        val currentService = PlayerManager.currentService

        // The favourite flag is refreshed whenever a now-playing item exists. When there is none,
        // trackType becomes null, which makes toggleFavourite and favourite change events do
        // nothing.
        trackType = TracksFeedRepo.getCurrentNowPlaying()?.also { favouriteState.postValue(FavouritesStore.isFavourite(it)) }
        val desc = StationManager.getHeroDescription(heroState)
        descriptionVisible.postValue(!desc.isNullOrEmpty())

        // States ONE and TWO show the track; FIVE and SIX show the player service; THREE shows the
        // current show; every other known state falls back to the configured hero images.
        if (heroState != MetaDataState.STATE_ONE && heroState != MetaDataState.STATE_TWO) {
            if (heroState == MetaDataState.STATE_FIVE || heroState == MetaDataState.STATE_SIX) {
                liveVisible.postValue(false)
                titleVisible.postValue(true)

                currentTitle = currentService?.title
                currentArtist = null

                // Unlike the show branch, a missing service title posts an empty string rather
                // than null.
                titleText.postValue(currentTitle ?: "")

                imageUrl.postValue(currentService?.imageUrl)
                // ODItem services use their feed thumbnail and Episode services use the schedule
                // feature's default image; any other service posts no icon.
                iconUrl.postValue(
                    if (currentService is ODItem) {
                        currentService.feed.thumbnailImageUrl
                    } else if (currentService is Episode) {
                        StationManager.getDefaultImageUrl(Startup.FeatureType.SCHEDULE)
                    } else null
                )
                // The image key needs both a station id and a feature id: the ODItem's own
                // feature, or the first schedule feature for an Episode. If either id is missing,
                // or the service is some other type, null is posted.
                imageId.postValue(
                    if (currentService is ODItem) {
                        val f = currentService.feature
                        val featureId = f?.id
                        if (featureId != null) StationManager.currentStation?.stationId?.let {
                            StationDefaultImageKey(it, featureId).build()
                        } else null
                    } else if (currentService is Episode) {
                        val f = StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()
                        val featureId = f?.id
                        if (featureId != null) StationManager.currentStation?.stationId?.let {
                            StationDefaultImageKey(it, featureId).build()
                        } else null
                    } else null
                )

                infoVisible.postValue(true)
            } else {
                if (heroState == MetaDataState.STATE_THREE) {
                    liveVisible.postValue(false)
                    titleVisible.postValue(true)

                    currentTitle = currentShow?.title
                    currentArtist = null

                    titleText.postValue(currentTitle)

                    // Falls back to the HOME_TWO_NOW_PLAYING hero image when there is no current
                    // show or it has no square image.
                    imageUrl.postValue(
                        currentShow?.squareImage
                            ?: StationManager.getHeroImage(Startup.HeroType.HOME_TWO_NOW_PLAYING))
                    iconUrl.postValue(StationManager.getHeroImage(Startup.HeroType.HOME_TWO_NOW_PLAYING))
                    imageId.postValue(StationManager.getHeroImageRes(Startup.HeroType.HOME_TWO_NOW_PLAYING))

                    infoVisible.postValue(true)
                } else {
                    // This covers any known state other than ONE, TWO, THREE, FIVE and SIX: only
                    // hero images show, with the title and info buttons hidden.
                    liveVisible.postValue(false)
                    titleVisible.postValue(false)

                    currentTitle = null
                    currentArtist = null

                    titleText.postValue("")

                    imageUrl.postValue(StationManager.getHeroImage(Startup.HeroType.HOME_TWO_NOW_PLAYING))
                    iconUrl.postValue(StationManager.getHeroImage(Startup.HeroType.HOME_TWO_NOW_PLAYING))
                    imageId.postValue(StationManager.getHeroImageRes(Startup.HeroType.HOME_TWO_NOW_PLAYING))

                    infoVisible.postValue(false)
                }
            }
        } else {
            // The live flag follows hasFavourites only in the track states; every other branch
            // hides it.
            liveVisible.postValue(hasFavourites)
            titleVisible.postValue(true)

            currentTitle = nowPlaying?.trackTitle
            currentArtist = nowPlaying?.trackArtist
            // Joined with a dash, e.g. "Song" and "Band" give "Song - Band"; the parts stay stored
            // separately for buildBannerInfo.
            val title = "$currentTitle - $currentArtist"
            titleText.postValue(title)

            imageUrl.postValue(nowPlaying?.trackImageUrl)
            iconUrl.postValue(StationManager.getDefaultImageUrl(Startup.FeatureType.TRACK))
            imageId.postValue(StationManager.getStationFeatureIconRes(Startup.FeatureType.TRACK))

            infoVisible.postValue(false)
        }
    }

    private val refreshObserver = Observer<NotificationDetail?> { detail -> handleRefresh(this, detail) }

    /**
     * Source selections change nothing here; only service selections rebuild the player.
     */
    private val serviceListener = object : SelectionListener {
        override fun onSourceSelected(source: PlaybackSource) {
        }

        override fun onServiceSelected(service: MediaService) {
            onServiceChanged(this@HomeTwoNowPlayingVM, service ?: return)
        }
    }

    private val favouritesObserver = Observer<List<FavouriteTrack>> { faves ->
        onFavouritesChanged(this@HomeTwoNowPlayingVM, faves)
    }

    private fun attachPlayer(service: MediaService) {
        // The previous player model is cleared before being replaced, so two players are not left
        // active for this item.
        playerViewModel.value?.onCleared()
        val model = PlayerViewModel().apply {
            // The new player gets the service as the only entry of its list, with PlayerManager as
            // the manager.
            init(service, listOf(service), PlayerManager)
        }
        playerViewModel.postValue(model)
    }

    /**
     * Uses only values already delivered to the LiveData fields; a null title or artist becomes an
     * empty string.
     */
    override fun buildBannerInfo(): BannerInfo {
        return BannerInfo(
            imageUrl.value, iconUrl.value, imageId.value,
            currentTitle ?: "", currentArtist ?: ""
        )
    }

    /**
     * Removes every listener that bindSlide registered; the favourites observer is removed
     * unconditionally, although bindSlide adds it only when favourites exist.
     */
    override fun onCleared() {
        super.onCleared()
        playerViewModel.value?.onCleared()
        MetaDataRepo.removeObserver(heroStateObserver)
        StationManager.unobserveDetail(refreshObserver)
        PlayerManager.removeSelectionListener(serviceListener)
        FavouritesStore.removeFavouritesObserver(favouritesObserver)
    }

    /**
     * Bind the slide to the view model
     * @param slide The [Startup.Station.Feature.HeroSlide] item to bind
     */
    fun bindSlide(slide: Startup.Station.Feature.HeroSlide) {
        currentSlide = slide

        // Attaches a player at once when a service is already selected; later selections arrive
        // through serviceListener.
        PlayerManager.currentService?.also { attachPlayer(it) }
        // This must be set before updateHero, which reads it for the live flag in track states,
        // and before the favourites observer is conditionally added.
        hasFavourites = StationManager.getFeaturesByType(Startup.FeatureType.FAVOURITES).isNotEmpty()

        // Renders from the current state before subscribing, so the view has content before any
        // change arrives.
        MetaDataRepo.apply {
            updateHero(currentState)
            addObserver(heroStateObserver)
        }

        StationManager.apply {
            observeDetail(refreshObserver)
            PlayerManager.addSelectionListener(serviceListener)

            if (hasFavourites) {
                FavouritesStore.observeFavourites(favouritesObserver)
            }

            // Read once here, at bind time.
            areaName = currentArea?.name
        }
    }

    /**
     * Select the more info option
     */
    fun openMoreInfo() {
        host?.onActionSelected(ActionType.MORE_INFO)
    }

    /**
     * Select the more option
     */
    fun openMore() {
        host?.onActionSelected(ActionType.MORE)
    }

    /**
     * Toggle favourites
     */
    fun toggleFavourite() {
        val trackType = trackType
        // Returns without effect when there is no current activity; nothing happens either while
        // no track has been recorded by updateHero.
        val activity = AppLifecycleManager.currentActivity() ?: return
        if (trackType != null) {
            FavouritesStore.toggleFavourite(activity, trackType) { state ->
                if (!state) favouriteState.postValue(favouriteState.value?.let { !it })
            }
        }
    }
}
