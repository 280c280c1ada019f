/*
 * Drives a now-playing hero banner by turning playback metadata state, schedule, track feed and
 * player data into LiveData fields for binding. bindSlide stores the hero slide, builds a child
 * PlayerViewModel for the current service, runs an initial updateHero and then registers observers
 * and player listeners. Every later metadata, now-playing or service-selection change funnels into
 * updateHero, which picks a layout by MetaDataState and caches a BannerInfo for buildBannerInfo.
 * strings and player must be assigned before bindSlide, and onCleared undoes the registrations
 * bindSlide made.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.media.PlayerViewModel

import app.lifecycle2.AppLifecycleManager

import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.schedule.getTime
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo

import app.livedata.HostedViewModel
import app.hero.BannerViewModel

import app.livedata.BaseViewModel

import app.binding.adapters.ActionType

import app.theme.ColorCode
import app.theme.ColorInt

import app.favourites.FavouriteTrack
import app.favourites.FavouritesStore

import app.core.internal.StationManager

import banner.BannerInfo

import metadata.MetaDataRepo
import metadata.MetaDataState

import station.images.StationDefaultImageKey
import station.images.FeedItemIdBuilder
import station.images.HeroIdBuilder

import playback3.AudioEvent
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.SelectionListener
import playback3.SourceType

class NowPlaying3VM : BannerViewModel<NowPlaying3VM.Navigator>() {

    /**
     * Host callback target; onMoreClicked forwards ActionType.MORE through it, and nothing is sent
     * while no host is attached.
     */
    interface Navigator : HostedViewModel.ViewModelHost<NowPlaying3VM> {
        fun onAction(action: ActionType)
    }

    //region Data Binding Variables

    lateinit var strings: Languages.Language.Strings

    lateinit var style: Styles.Style

    lateinit var primaryColor: ColorCode

    lateinit var heroIconColor: ColorInt

    /**
     * Read by bindSlide, updateHero's non-playing branch and onCleared, so it must be set before
     * any of them run or the lateinit access throws.
     */
    lateinit var player: PlayerController

    /**
     * Computed in bindSlide from whether any FAVOURITES feature exists; it gates the favourites
     * button in the playing branch and whether tracksObserver is registered.
     */
    private var hasFavourites: Boolean = false

    //endregion

    //region Private Variables

    private var currentTrackType: TrackType? = null
    /**
     * Set by bindSlide; only the STATE_FOUR and STATE_THREE branches read its url, falling back to
     * an empty string when it is null.
     */
    private var heroSlide: Startup.Station.Feature.HeroSlide? = null
    /**
     * Last banner built by updateHero; it stays null until a non-UNKNOWN state is processed, so
     * buildBannerInfo falls back to the superclass until then.
     */
    private var heroModel: BannerInfo? = null
    /**
     * Only heroStateObserver writes this; the first updateHero call in bindSlide uses
     * MetaDataRepo.currentState without storing it, so re-runs from the other listeners return
     * early until the observer has delivered a state.
     */
    private var heroState = MetaDataState.STATE_UNKNOWN

    //endregion

    //region Public Properties

    val trackHeroVisible = MutableLiveData<Boolean>()

    val episodeHeroVisible = MutableLiveData<Boolean>()

    val heroIconVisible = MutableLiveData<Boolean>()

    val heroStateOne = MutableLiveData<Boolean>()

    val heroSlideVisible = MutableLiveData<Boolean>()

    /**
     * Receives the on-air or now-playing label chosen at the end of each updateHero.
     */
    private val scheduleProgramme = MutableLiveData<String>()

    val titleText = MutableLiveData<String>()

    val descriptionText = MutableLiveData<String>()

    val episodeTitle = MutableLiveData<String>()

    val episodeTime = MutableLiveData<String>()

    val trackImageUrl = MutableLiveData<String>()

    val thumbnailUrl = MutableLiveData<String>()

    val widescreenImage = MutableLiveData<String>()

    val widescreenUrl = MutableLiveData<String>()

    val backgroundImage = MutableLiveData<String>()

    val heroImageUrl = MutableLiveData<String>()

    /**
     * Holds the built image key; it is set to null whenever the station id or a required feature
     * or feed id is missing.
     */
    val heroTheme = MutableLiveData<Int>()

    val playStateVisible = MutableLiveData<Boolean>()

    var areaName = MutableLiveData<String>()
        private set

    /**
     * Replaced by createChildViewModel and cleared again in onCleared, so at most one child is
     * live at a time.
     */
    val childViewModel = MutableLiveData<PlayerViewModel>()

    val isLive = MutableLiveData<Boolean>()

    /**
     * Fed only by the schedule feed's current-episode progress observer.
     */
    val progress = MutableLiveData<Int>()

    /**
     * Fed by IP on-demand PROGRESS events and seeded from the player's progress when a service is
     * selected.
     */
    val progressValue = MutableLiveData<Int>()

    val hasDescription = MutableLiveData<Boolean>()

    //endregion

    //region Observers

    private val heroStateObserver = Observer<MetaDataState> { state ->
        heroState = state
        updateHero(state)
    }

    /**
     * The detail value is ignored; any change just recomputes the hero with the last stored state.
     */
    private val nowPlayingObserver = Observer<NotificationDetail> {
        updateHero(heroState)
    }

    private val episodeProgressObserver = Observer<Int> {
        progress.setValue(it)
    }

    private val playerEventListener = object : PlayerEventListener {
        override fun playerEventReceived(evt: AudioEvent) = when {
            // Reads the "progress" int from the event bundle, defaulting to 0 when the key or the
            // bundle is absent; all other events are ignored.
            evt.currentSourceType == SourceType.IP_OD && evt.event == AudioEvent.EventType.PROGRESS -> {
                progressValue.setValue(evt.data?.getInt("progress", 0) ?: 0)
            }
            else -> {
            }
        }
    }

    /**
     * Registered through setProgressListener; source selection is ignored and only service
     * selection acts.
     */
    private val playerListener = object : SelectionListener {
        override fun onSourceSelected(source: PlaybackSource) {

        }

        override fun onServiceSelected(service: MediaService) {
            service?.let {
                // The child is rebuilt for the new service, then progress is seeded and the hero
                // refreshed with the last stored state.
                createChildViewModel(it)
                progressValue.setValue(it.player.progress)
                updateHero(heroState)
            }
        }
    }

    //endregion

    //region Favourites

    val showTrackFeature = MutableLiveData<Boolean>()

    /**
     * True when the current track is a favourite; it stays null until a track is checked, and
     * null?.not() keeps it null in showTrackPicker.
     */
    val isExpanded = MutableLiveData<Boolean?>()

    /**
     * The list itself is ignored; the store is re-queried for the current track, so nothing
     * happens until updateHero has set currentTrackType.
     */
    private val tracksObserver = Observer<kotlin.collections.List<FavouriteTrack>> {
        currentTrackType?.let { trackType ->
            isExpanded.setValue(FavouritesStore.isFavourite(trackType))
        }
    }

    //endregion

    //region Private Methods

    private fun createChildViewModel(service: MediaService) {
        // The previous PlayerViewModel is cleared before the replacement is posted, so only one child
        // load is ever active per view model.
        val old = childViewModel.value
        // onCleared is called directly on the old child before the replacement is created.
        old?.onCleared()

        val new = PlayerViewModel()
        new.init(
            service = service,
            list = listOf(service),
            player = player
        )
        childViewModel.setValue(new)
    }

    /**
     * Returns early on STATE_UNKNOWN, leaving every field as before. Otherwise it sets the shared
     * fields, fills one of three layouts (STATE_FOUR slide, STATE_THREE episode, anything else
     * track or on-demand), and finishes with heroStateOne, the programme label and hasDescription.
     */
    private fun updateHero(heroState: MetaDataState) {
        if (heroState == MetaDataState.STATE_UNKNOWN) return

        val isPlaying = MetaDataRepo.isPlayingState(heroState)
        val isLiveState = MetaDataRepo.isLiveState(heroState)
        val isNowPlayingState = MetaDataRepo.isNowPlayingState(heroState)

        val currentShow = ScheduleFeedRepo.getCurrentShow()
        val nowPlaying = TracksFeedRepo.getCurrentNowPlaying()

        // isLive follows the playing state, not isLiveState.
        isLive.setValue(isPlaying)

        // Update episode details
        this.episodeTitle.setValue(when {
            // The episode title is shown only in a now-playing state with a current show;
            // otherwise it is cleared to null.
            isNowPlayingState && currentShow != null -> currentShow.episodeTitle
            else -> null
        })

        this.episodeTime.setValue(currentShow?.getTime())

        this.areaName.setValue(StationManager.getCurrentArea()?.name)

        // Replaced on every call; it becomes null when the feed has no now-playing track, which
        // makes showTrackPicker and tracksObserver do nothing.
        currentTrackType = TracksFeedRepo.getCurrentNowPlaying()?.let { track ->
            isExpanded.setValue(FavouritesStore.isFavourite(track))

            track
        }

        val stationId = StationManager.getCurrentStation()?.stationId

        when (heroState) {
            // STATE_FOUR shows only the hero slide: track, episode, icon and play state are
            // hidden, the text is blanked and the banner carries no images.
            MetaDataState.STATE_FOUR -> {
                val heroSlideUrl = heroSlide?.url

                // Set hero normal values
                showTrackFeature.setValue(false)
                trackHeroVisible.setValue(false)
                episodeHeroVisible.setValue(false)
                heroIconVisible.setValue(false)

                // Enable hero slide
                heroSlideVisible.setValue(true)
                heroImageUrl.setValue(heroSlideUrl ?: "")
                // Theme key uses NOW_PLAYING_THEME_3; with no current station it is null.
                heroTheme.setValue(stationId?.let { id ->
                    HeroIdBuilder(
                        stationId = id,
                        heroType = Startup.HeroType.NOW_PLAYING_THEME_3
                    ).build()
                })
                backgroundImage.setValue(heroSlide?.url)

                // Set common hero values
                playStateVisible.setValue(false)
                this.titleText.setValue("")
                this.descriptionText.setValue("")

                heroModel = BannerInfo(
                    null,
                    null,
                    null,
                    "",
                    ""
                )
            }

            // STATE_THREE shows the episode hero: the current show's widescreen image is both
            // foreground and background, while the slide url is the link target.
            MetaDataState.STATE_THREE -> {
                val heroSlideUrl = heroSlide?.url

                // Set hero normal values
                showTrackFeature.setValue(false)
                trackHeroVisible.setValue(false)
                episodeHeroVisible.setValue(true)

                heroIconVisible.setValue(true)

                // Show widescreen to identify with audio episode
                heroSlideVisible.setValue(false)
                this.widescreenImage.setValue(currentShow?.widescreenImage)
                this.widescreenUrl.setValue(heroSlideUrl ?: "")
                this.backgroundImage.setValue(currentShow?.widescreenImage)
                heroImageUrl.setValue(heroSlideUrl ?: "")
                heroTheme.setValue(stationId?.let { id ->
                    HeroIdBuilder(
                        stationId = id,
                        heroType = Startup.HeroType.NOW_PLAYING_THEME_2
                    ).build()
                })

                // Set common hero values
                playStateVisible.setValue(true)
                this.titleText.setValue("")
                this.descriptionText.setValue("")

                // Built from the LiveData values set just above, so it mirrors exactly what this
                // call published; null titles and times become empty strings.
                heroModel = BannerInfo(
                    this.widescreenImage.value,
                    this.widescreenUrl.value,
                    null,
                    this.episodeTitle.value ?: "",
                    this.episodeTime.value ?: ""
                )
            }

            else -> {
                // Set the hero slide values
                trackHeroVisible.setValue(true)
                episodeHeroVisible.setValue(false)
                heroSlideVisible.setValue(false)

                // If state of the hero doesn't require a now-playing track
                // display the podcast info/episode
                when {
                    // Playing: content comes from the now-playing track, and the favourites button
                    // appears only if a FAVOURITES feature exists.
                    isPlaying -> {
                        // Set track image values
                        val trackDefaultImageUrl = StationManager.getDefaultImageUrl(Startup.FeatureType.TRACK)

                        // Show favourites button if favourites are available
                        showTrackFeature.setValue(hasFavourites)

                        this.trackImageUrl.setValue(nowPlaying?.trackImageUrl)
                        this.thumbnailUrl.setValue(trackDefaultImageUrl ?: "")
                        backgroundImage.setValue(nowPlaying?.trackImageUrl)

                        val trackFeature = StationManager.getFeaturesByType(Startup.FeatureType.TRACK)
                            .firstOrNull()

                        // The key needs both a station id and the first TRACK feature's id; if
                        // either is missing the theme becomes null.
                        heroTheme.setValue(stationId?.let { id ->
                            trackFeature?.id?.let { featureId ->
                                StationDefaultImageKey(
                                    stationId = id,
                                    featureId = featureId
                                ).build()
                            }
                        })
                        heroImageUrl.setValue(trackDefaultImageUrl ?: "")

                        // Set common hero values
                        playStateVisible.setValue(true)
                        this.titleText.setValue(nowPlaying?.trackTitle)
                        this.descriptionText.setValue(nowPlaying?.trackArtist)

                        // Hide thumbnail/icon
                        heroIconVisible.setValue(false)
                    }

                    else -> {
                        // Hide favourites button
                        showTrackFeature.setValue(false)

                        // Try to get the selected podcast
                        val currentItem = player.currentService

                        when {
                            // On-demand item: the key needs station, feature and feed ids all
                            // non-null, otherwise the theme is null.
                            currentItem is ODItem -> {
                                val imageUrl = currentItem.imageUrl
                                this.trackImageUrl.setValue(imageUrl ?: "")
                                this.thumbnailUrl.setValue(currentItem.feed.thumbnailImageUrl)
                                backgroundImage.setValue(imageUrl ?: "")
                                heroImageUrl.setValue(currentItem.feed.thumbnailImageUrl)

                                heroTheme.setValue(stationId?.let { id ->
                                    currentItem.feature.id?.let { featureId ->
                                        currentItem.feed.id?.let { feedId ->
                                            FeedItemIdBuilder(
                                                stationId = id,
                                                featureId = featureId,
                                                feedId = feedId
                                            ).build()
                                        }
                                    }
                                })

                                // Set common hero values
                                playStateVisible.setValue(true)
                                this.titleText.setValue(currentItem.title)
                                this.descriptionText.setValue(currentItem.description)

                                heroIconVisible.setValue(true)
                            }

                            // Scheduled episode: images fall back to the SCHEDULE default, and
                            // heroIconVisible is left at whatever an earlier call set.
                            currentItem is Episode -> {
                                val imageUrl = currentItem.imageUrl
                                this.trackImageUrl.setValue(imageUrl ?: "")
                                this.thumbnailUrl.setValue(StationManager.getDefaultImageUrl(Startup.FeatureType.SCHEDULE))
                                backgroundImage.setValue(imageUrl ?: "")
                                heroImageUrl.setValue(StationManager.getDefaultImageUrl(Startup.FeatureType.SCHEDULE))

                                val feature = StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE)
                                    .firstOrNull()

                                heroTheme.setValue(feature?.id?.let { featureId ->
                                    StationManager.getCurrentStation()?.stationId?.let { episodeStationId ->
                                        StationDefaultImageKey(
                                            stationId = episodeStationId,
                                            featureId = featureId
                                        )
                                    }
                                }?.build())

                                // Set common hero values
                                playStateVisible.setValue(true)
                                this.titleText.setValue(currentItem.title)
                                this.descriptionText.setValue(currentItem.description)
                            }

                            else -> {

                            }
                        }
                    }
                }

                // Built from whatever the track fields now hold, so when the current service is
                // neither an ODItem nor an Episode the banner reuses values left by an earlier
                // call.
                heroModel = BannerInfo(
                    trackImageUrl.value,
                    this.thumbnailUrl.value,
                    null,
                    this.titleText.value ?: "",
                    this.descriptionText.value ?: ""
                )
            }
        }

        // True only for STATE_ONE, whichever layout branch ran.
        heroStateOne.setValue(heroState == MetaDataState.STATE_ONE)

        this.scheduleProgramme.setValue(when {
            (isPlaying && !isLiveState) -> strings.schedule_programme_onair
            else -> strings.schedule_programme_nowplaying
        })

        // The description lookup uses the last observed state, not the argument
        hasDescription.setValue(!StationManager.getHeroDescription(this.heroState).isNullOrEmpty())
    }

    //endregion

    //region Public Methods

    fun bindSlide(slide: Startup.Station.Feature.HeroSlide) {
        // The slide must be stored before updateHero, since the slide and episode layouts read its
        // url.
        heroSlide = slide

        // With no current service, no child view model is created until a service is selected.
        player.currentService?.let(::createChildViewModel)

        // Computed before the first updateHero so the playing branch already knows whether to show
        // favourites.
        hasFavourites = StationManager.getFeaturesByType(Startup.FeatureType.FAVOURITES).isNotEmpty()

        // The first render uses the repository's current state; the listeners are registered
        // afterwards.
        updateHero(MetaDataRepo.currentState)
        MetaDataRepo.addObserver(heroStateObserver)
        StationManager.observeDetail(nowPlayingObserver)
        ScheduleFeedRepo.startObservingCurrentEpisodeProgress(episodeProgressObserver)

        player.addPlayerEventListener(playerEventListener)
        player.setProgressListener(playerListener)

        // The favourites observer is added only when the feature exists, although onCleared
        // removes it unconditionally.
        if(hasFavourites) {
            FavouritesStore.observeFavourites(tracksObserver)
        }
    }

    fun onMoreClicked() {
        host?.onAction(ActionType.MORE)
    }

    /**
     * Returns silently with no current activity or no current track. After a toggle, isExpanded is
     * flipped only when the callback reports false, e.g. true becomes false, and it is left
     * unchanged when the callback reports true.
     */
    fun showTrackPicker() {
        val activity = AppLifecycleManager.instance.getCurrentActivity() ?: return
        val track = currentTrackType ?: return

        FavouritesStore.toggleFavourite(activity, track) { isFavourite ->
            if(!isFavourite) {
                isExpanded.setValue(isExpanded.value?.not())
            }
        }
    }

    //endregion

    //region Overrides

    override fun buildBannerInfo(): BannerInfo = this.heroModel ?: super.buildBannerInfo()

    /**
     * Clears the child and removes every observer and listener bindSlide added; it reads player,
     * so it also requires that property to be set.
     */
    override fun onCleared() {
        super.onCleared()

        childViewModel.value?.onCleared()

        MetaDataRepo.removeObserver(heroStateObserver)
        StationManager.unobserveDetail(nowPlayingObserver)
        ScheduleFeedRepo.stopObservingCurrentEpisodeProgress(episodeProgressObserver)

        player.removePlayerEventListener(playerEventListener)
        player.removeProgressListener(playerListener)

        FavouritesStore.removeFavouritesObserver(tracksObserver)
    }

    //endregion
}
