/*
 * Turns the current metadata state, the schedule, the track feed and the player's current service
 * into LiveData fields for a now-playing hero, and into a BannerInfo for the banner base class.
 * bindHeroSlide stores the slide, sets up the options child, renders once and then registers four
 * listeners: metadata state, station detail, episode progress and player selection. onCleared
 * removes those listeners. Except for progress, every trigger ends in updateHeroState, which picks
 * one of three layouts. Actions chosen in the options child are passed on to the host.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import banner.BannerInfo
import app.binding.adapters.ActionType
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.schedule.getTime
import com.renvolia.templateapp.core.startup.Startup.FeatureType.SCHEDULE
import com.renvolia.templateapp.core.startup.Startup.FeatureType.TRACK
import com.renvolia.templateapp.core.startup.Startup.HeroType.NOW_PLAYING_THEME_2
import com.renvolia.templateapp.core.startup.Startup.Station.Feature.HeroSlide
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import station.images.StationDefaultImageKey
import station.images.FeedItemIdBuilder
import station.images.HeroIdBuilder
import app.hero.BannerViewModel
import metadata.MetaDataRepo
import metadata.MetaDataState
import app.player2.PlayerManager
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SelectionListener
import app.theme.ColorCode

/**
 * Also listens to its own HomeHeroOptionsVM, so an option picked there reaches this view model's
 * host through onOptionSelected.
 */
class NowPlaying2VM : BannerViewModel<NowPlaying2VM.Callback>(), HomeHeroOptionsVM.OptionListener {

    interface Callback : HostedViewModel.ViewModelHost<NowPlaying2VM> {
        /**
         * Called from onOptionSelected with the child's action and slide; the slide may be null.
         */
        fun onHeroAction(action: ActionType, slide: HeroSlide?)
    }

    /**
     * The lateinit fields must be assigned before bindHeroSlide: strings is read on every render,
     * and player is used in bindHeroSlide and onCleared. Reading one before assignment throws.
     */
    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode
    /**
     * Stays null until the first render of a known state, and buildBannerInfo falls back to the
     * base class until then.
     */
    private var heroContent: BannerInfo? = null
    lateinit var player: PlayerController
    private var heroSlide: HeroSlide? = null
    /**
     * Starts as STATE_UNKNOWN, which updateHeroState ignores, so listener re-renders do nothing
     * until the metadata observer delivers a state.
     */
    private var heroState: MetaDataState = MetaDataState.STATE_UNKNOWN
    private val homeHeroOptionsProvider: Lazy<HomeHeroOptionsVM> = LazyViewModel(this, HomeHeroOptionsVM::class)

    val showArtwork = MutableLiveData<Boolean>()
    val showWidescreen = MutableLiveData<Boolean>()
    val showOverlay = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()
    val scheduleLabel = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val episodeTitle = MutableLiveData<String>()
    val episodeTime = MutableLiveData<String>()
    val primaryImageUrl = MutableLiveData<String>()
    val secondaryImageUrl = MutableLiveData<String>()
    val widescreenImage = MutableLiveData<String>()
    val thumbnailImageUrl = MutableLiveData<String>()
    val backgroundImageUrl = MutableLiveData<String>()
    val heroImageUrl = MutableLiveData<String>()
    val heroId = MutableLiveData<Int>()
    val hasFeature = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val subtitleVisible = MutableLiveData<Boolean>()

    /**
     * The observers are kept in fields so the same instances that were registered in bindHeroSlide
     * can be removed in onCleared.
     */
    private val heroStateObserver = Observer<MetaDataState> { onHeroStateChanged(it) }
    private val nowPlayingObserver = Observer<NotificationDetail> { onNowPlayingChanged(it) }
    private val progressObserver = Observer<Int> { onEpisodeProgress(it) }

    // Refreshes the hero whenever the player switches to another service
    private val playerListener = object : SelectionListener {
        // Source changes are ignored; only a service change re-renders.
        override fun onSourceSelected(source: PlaybackSource) {}
        override fun onServiceSelected(service: MediaService) {
            updateHeroState(heroState)
        }
    }

    /**
     * Caches the state so that later triggers without a state of their own re-render with it.
     */
    private fun onHeroStateChanged(state: MetaDataState) {
        heroState = state
        updateHeroState(state)
    }

    private fun updateHeroState(state: MetaDataState) {

        // Returning early leaves every LiveData and heroContent with their previous values.
        if (state == MetaDataState.STATE_UNKNOWN) return

        val hasTrack = MetaDataRepo.isPlayingState(state)
        val isLive = MetaDataRepo.isLiveState(state)
        val hasShow = MetaDataRepo.isNowPlayingState(state)

        val currentShow = ScheduleFeedRepo.currentShow
        val currentNowPlaying = TracksFeedRepo.currentNowPlaying

        // The episode title appears only while a show is now playing, but the episode time is set
        // whenever a current show exists and is null otherwise.
        episodeTitle.value = if (hasShow) currentShow?.episodeTitle else null
        episodeTime.value = currentShow?.getTime()

        val station = StationManager.currentStation
        val stationId = station?.stationId

        when (state) {
            // Widescreen layout: the show's widescreen image is the background and the slide URL
            // is the thumbnail. Title and description are blanked, and the banner carries the
            // episode title and time.
            MetaDataState.STATE_THREE -> {
                showArtwork.value = false
                showWidescreen.value = true
                showOverlay.value = true
                val heroImageUrl = heroSlide?.url
                widescreenImage.value = currentShow?.widescreenImage
                thumbnailImageUrl.value = heroImageUrl.orEmpty()
                backgroundImageUrl.value = currentShow?.widescreenImage
                this.heroImageUrl.value = heroImageUrl.orEmpty()
                heroId.value = if (stationId != null) {
                    HeroIdBuilder(stationId, NOW_PLAYING_THEME_2).build()
                } else null
                hasFeature.value = true
                title.value = ""
                description.value = ""
                heroContent = BannerInfo(
                    widescreenImage.value,
                    thumbnailImageUrl.value,
                    null,
                    episodeTitle.value.orEmpty(),
                    episodeTime.value.orEmpty()
                )
            }
            // Plain slide layout with no feature. The primary, secondary, widescreen and thumbnail
            // fields are not touched here, so they keep the values from earlier renders, while the
            // banner is built empty.
            MetaDataState.STATE_FOUR -> {
                showArtwork.value = false
                showWidescreen.value = false
                showOverlay.value = false
                val heroImageUrl = heroSlide?.url
                backgroundImageUrl.value = heroSlide?.url
                hasFeature.value = false
                this.heroImageUrl.value = heroImageUrl.orEmpty()
                heroId.value = if (stationId != null) {
                    HeroIdBuilder(stationId, NOW_PLAYING_THEME_2).build()
                } else null
                title.value = ""
                description.value = ""
                heroContent = BannerInfo(
                    null,
                    null,
                    null,
                    "",
                    ""
                )
            }
            else -> {
                showArtwork.value = true
                showWidescreen.value = false
                showOverlay.value = false
                // A playing track shows its own image as primary and background, and the station's
                // default TRACK image as secondary and hero image.
                if (hasTrack) {
                    val secondaryImageUrl = StationManager.getDefaultImageUrl(TRACK)
                    primaryImageUrl.value = currentNowPlaying?.trackImageUrl
                    this.secondaryImageUrl.value = secondaryImageUrl.orEmpty()
                    backgroundImageUrl.value = currentNowPlaying?.trackImageUrl
                    this.heroImageUrl.value = secondaryImageUrl.orEmpty()
                    heroId.value = StationManager.getStationFeatureIconRes(TRACK)
                    hasFeature.value = true
                    title.value = currentNowPlaying?.trackTitle
                    description.value = currentNowPlaying?.trackArtist
                } else {
                    // With no track, the content depends on the player's service type. Any other
                    // type leaves images, title and description as they were.
                    when (val service = PlayerManager.currentService) {
                        is ODItem -> {
                            val imageUrl = service.getImageUrl()
                            primaryImageUrl.value = imageUrl.orEmpty()
                            secondaryImageUrl.value = service.feed.thumbnailImageUrl
                            backgroundImageUrl.value = imageUrl.orEmpty()
                            heroImageUrl.value = service.feed.thumbnailImageUrl
                            val rss = service.feature.id
                            val od = service.feed.id
                            // The feed item id is built only when the station, feature and feed
                            // ids are all present; otherwise heroId becomes null.
                            heroId.value = if (stationId != null && rss != null && od != null) {
                                FeedItemIdBuilder(stationId, rss, od).build()
                            } else null
                            hasFeature.value = true
                            title.value = service.getTitle()
                            description.value = service.getDescription()
                        }
                        is Episode -> {
                            val imageUrl = service.getImageUrl()
                            primaryImageUrl.value = imageUrl.orEmpty()
                            secondaryImageUrl.value = StationManager.getDefaultImageUrl(SCHEDULE)
                            backgroundImageUrl.value = imageUrl.orEmpty()
                            heroImageUrl.value = StationManager.getDefaultImageUrl(SCHEDULE)
                            // Only the first SCHEDULE feature is used for the default-image key.
                            val rssId = StationManager.getFeaturesByType(SCHEDULE).firstOrNull()?.id
                            heroId.value = if (rssId != null) {
                                StationManager.currentStation?.stationId?.let { StationDefaultImageKey(it, rssId).build() }
                            } else null
                            hasFeature.value = true
                            title.value = service.getTitle()
                            description.value = service.getDescription()
                        }
                        else -> {}
                    }
                }
                // Built from whatever the fields hold now, including values left over from an
                // earlier render when neither service branch matched.
                heroContent = BannerInfo(
                    primaryImageUrl.value,
                    secondaryImageUrl.value,
                    null,
                    title.value.orEmpty(),
                    description.value.orEmpty()
                )
            }
        }

        // Progress is hidden for STATE_TWO, STATE_SIX and STATE_FOUR and shown for every other
        // state, so STATE_THREE shows it.
        showProgress.value = state != MetaDataState.STATE_TWO && state != MetaDataState.STATE_SIX && state != MetaDataState.STATE_FOUR
        // For example, hasTrack true and isLive false gives the on-air label, while hasTrack
        // false, or a live state, gives the now-playing label.
        scheduleLabel.value = if (hasTrack && !isLive) strings.schedule_programme_onair else strings.schedule_programme_nowplaying
        // Options are rebuilt on every render so they follow the state.
        homeHeroOptionsVM.buildOptions(state)
        // The subtitle is visible only when the station's hero description for this state is
        // neither null nor empty.
        subtitleVisible.value = !StationManager.getHeroDescription(state).isNullOrEmpty()

    }

    /**
     * The detail itself is unused; the change only triggers a re-render with the cached state.
     */
    private fun onNowPlayingChanged(nowPlaying: NotificationDetail?) {
        updateHeroState(heroState)
    }

    private fun onEpisodeProgress(value: Int) {
        // Progress updates only in a playing state; otherwise the last value stays.
        if (MetaDataRepo.isPlayingState(heroState)) progress.value = value
    }

    /**
     * The slide is stored before the first render because the STATE_THREE and STATE_FOUR layouts
     * read its URL. The initial render uses the repository's current state without caching it in
     * heroState, which only the metadata observer updates.
     */
    fun bindHeroSlide(slide: HeroSlide) {
        heroSlide = slide
        homeHeroOptionsVM.host = this
        homeHeroOptionsVM.bindHeroSlide(slide)
        updateHeroState(MetaDataRepo.currentState)
        player.setProgressListener(playerListener)
        MetaDataRepo.addObserver(heroStateObserver)
        StationManager.observeDetail(nowPlayingObserver)
        ScheduleFeedRepo.startObservingCurrentEpisodeProgress(progressObserver)
    }

    /**
     * Returns the content from the last non-unknown render, or the base default before any.
     */
    override fun buildBannerInfo(): BannerInfo = heroContent ?: super.buildBannerInfo()

    // region Memory Management

    override fun onCleared() {
        // Unregisters exactly the listener instances added in bindHeroSlide, so the repositories
        // and the player stop calling into this cleared view model.
        super.onCleared()

        MetaDataRepo.removeObserver(heroStateObserver)
        StationManager.unobserveDetail(nowPlayingObserver)
        ScheduleFeedRepo.stopObservingCurrentEpisodeProgress(progressObserver)
        player.removeProgressListener(playerListener)
    }

    // endregion

    // region View Models

    val homeHeroOptionsVM: HomeHeroOptionsVM
        get() = homeHeroOptionsProvider.value

    // endregion

    // region Option Listener

    override fun onOptionSelected(action: ActionType, slide: HeroSlide?) {
        // With no host attached, the action is dropped.
        host?.onHeroAction(action, slide)
    }

    // endregion

}
