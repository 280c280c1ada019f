/*
 * Drives the now-playing hero slide. bind stores the slide, checks for a favourites feature,
 * computes an initial state from MetaDataRepo.currentState, then registers for metadata state,
 * broadcast detail, episode progress, player events, service selection and, if enabled,
 * favourites. Most callbacks lead into refreshState, which rebuilds every LiveData field from a
 * MetaDataState together with the current episode, track and player service. heroState is the
 * shared value: only the metadata observer changes it, while detail and service-selection
 * callbacks re-run refreshState with it. onCleared removes every registration that bind adds.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.nowplaying1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.adapters.ActionType
import app.core.internal.StationManager
import app.favourites.FavouriteTrack
import app.favourites.FavouritesStore
import app.lifecycle2.AppLifecycleManager
import app.livedata.HostedViewModel
import app.theme.ColorCode
import app.theme.ColorInt
import banner.BannerInfo
import baseviewmodel.HostedBaseViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.schedule.getTime
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import station.images.FeedItemIdBuilder
import station.images.HeroIdBuilder
import station.images.StationDefaultImageKey
import metadata.MetaDataRepo
import metadata.MetaDataState
import playback3.AudioEvent
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.SelectionListener
import playback3.SourceType

/**
 * Texts, style, colors and player are fixed for the VM's lifetime; slide data comes only through
 * bind.
 */
class NowPlaying1VM(

    val strings: Languages.Language.Strings,
    val style: Styles.Style,
    val primaryColor: ColorCode,
    val heroIconColor: ColorInt,
    val player: PlayerController,

    ) : HostedBaseViewModel<NowPlaying1VM.Host>() {

    private var heroSlide: Startup.Station.Feature.HeroSlide? = null

    /**
     * Set once in bind; gates both isPlayVisible and whether favourites are observed.
     */
    private var hasFavourites: Boolean = false

    /**
     * The current now-playing track, replaced on each refresh and null when there is none; used by
     * the favourite toggle and favourites observer.
     */
    private var trackType: TrackType? = null

    /**
     * Written only by the metadata observer; while it is STATE_UNKNOWN, refreshState(heroState)
     * returns without changing anything.
     */
    private var heroState: MetaDataState = MetaDataState.STATE_UNKNOWN

    val isActive = MutableLiveData<Boolean>()

    val isBuffering = MutableLiveData<Boolean>()

    val subtitleVisibleFlag = MutableLiveData<Boolean>()

    val heroType = MutableLiveData<Int>()

    val titleVisible = MutableLiveData<Boolean>()

    val progressVisible = MutableLiveData<Boolean>()

    val isLive = MutableLiveData<Boolean>()

    val headerText = MutableLiveData<String>()

    val titleText = MutableLiveData<String>()

    val subtitleText = MutableLiveData<String>()

    val imageUrl = MutableLiveData<String?>()

    val thumbnailUrl = MutableLiveData<String?>()

    val imageId = MutableLiveData<Int?>()

    val showControls = MutableLiveData<Boolean>()

    val isOnAir = MutableLiveData<Boolean>()

    /**
     * Fed by the schedule's current-episode progress, independent of progress2.
     */
    val progressValue = MutableLiveData<Int?>()

    /**
     * Fed from player progress events for IP_OD sources and seeded from player.progress when a
     * service is selected.
     */
    val progress2 = MutableLiveData<Int?>()

    val actionsEnabled = MutableLiveData<Boolean>()

    fun bind(slide: Startup.Station.Feature.HeroSlide) {
        heroSlide = slide
        // True when at least one FAVOURITES feature is configured for the station.
        hasFavourites =
            StationManager.getFeaturesByType(Startup.FeatureType.FAVOURITES).isNotEmpty()

        // initial state...
        refreshState(MetaDataRepo.currentState)

        // observe hero state, current broadcast detail, and hero progress changes
        MetaDataRepo.addObserver(heroStateObserver)
        StationManager.observeDetail(playbackObserver)
        ScheduleFeedRepo.startObservingCurrentEpisodeProgress(progressObserver)

        // register player listeners and monitor favourites
        player.addPlayerEventListener(playerEventListener)
        player.setProgressListener(playerStateListener)
        if (hasFavourites) FavouritesStore.observeFavourites(favouritesObserver)
    }

    fun onMoreInfoClicked() {
        host?.onHeroAction(ActionType.MORE_INFO)
    }

    fun onMoreClicked() {
        host?.onHeroAction(ActionType.MORE)
    }

    val isPlayVisible = MutableLiveData<Boolean>()

    val isFavourite = MutableLiveData<Boolean>()

    /**
     * Needs both a current activity and a current track, otherwise nothing happens. On success
     * nothing here sets isFavourite; on failure the current flag is inverted, and a null flag
     * stays null.
     */
    fun onFavouriteClicked() {
        AppLifecycleManager.currentActivity?.let { activity ->
            trackType?.let { track ->
                FavouritesStore.toggleFavourite(activity, track) { success ->
                    if (!success) isFavourite.value = isFavourite.value?.let { !it }
                }
            }
        }
    }

    /**
     * Title and subtitle fall back to empty strings; the image fields pass through as null.
     */
    override fun getPlaybackInfo(): BannerInfo? = BannerInfo(
        imageUrl = imageUrl.value,
        errorImageUrl = thumbnailUrl.value,
        errorImageRes = imageId.value,
        title = titleText.value ?: "",
        subTitle = subtitleText.value ?: ""
    )

    private fun refreshState(state: MetaDataState) {
        // Returns before touching any field, so every LiveData keeps its previous value.
        if (state == MetaDataState.STATE_UNKNOWN) return

        val playing = MetaDataRepo.isPlayingState(state)
        val live = MetaDataRepo.isLiveState(state)
        val nowPlaying = MetaDataRepo.isNowPlayingState(state)
        val nothingPlaying = MetaDataRepo.isNothingPlayingState(state)
        val podcastPlaying = MetaDataRepo.isPodcastState(state)

        val episode = ScheduleFeedRepo.currentShow
        val track = TracksFeedRepo.currentNowPlaying
        val currentService = player.currentService

        // update state
        isOnAir.value = playing
        // When there is no track, isFavourite keeps its old value while trackType becomes null.
        val currentTrack = TracksFeedRepo.currentNowPlaying
        currentTrack?.let { isFavourite.value = FavouritesStore.isFavourite(it) }
        trackType = currentTrack
        // Example: playing, live and a favourites feature present gives true; any one of them
        // false gives false.
        isPlayVisible.value = playing && hasFavourites && live
        isActive.value = if (nowPlaying || podcastPlaying) true else false
        isBuffering.value = state == MetaDataState.STATE_TWO || state == MetaDataState.STATE_FIVE ||
                state == MetaDataState.STATE_SIX
        // 1 when playing, 2 in every other state.
        heroType.value = if (playing) 1 else 2
        progressVisible.value = if (nothingPlaying) false else true

        // text
        headerText.value =
            if (playing && (nowPlaying || !live)) strings.schedule_programme_onair else strings.schedule_programme_nowplaying
        // playing is tested first, so podcastPlaying decides the title only when playing is false.
        titleText.value = when {
            playing -> {
                if (nowPlaying) episode?.episodeTitle
                else track?.trackTitle
            }
            podcastPlaying -> player.currentService?.title
            else -> null
        }
        val tt = titleText.value
        titleVisible.value = if (tt.isNullOrEmpty()) false else true
        subtitleText.value = when {
            playing -> {
                // The episode's time comes from the getTime extension; for a track the artist is
                // used instead.
                if (nowPlaying) episode?.let { episode.getTime() }
                else track?.trackArtist
            }
            else -> null
        }
        val st = subtitleText.value
        subtitleVisibleFlag.value = if (st.isNullOrEmpty()) false else true

        // hero image id, used as the fallback image id
        val stId = StationManager.currentStation?.stationId
        // Null when there is no current station, which also makes the nothingPlaying and
        // nowPlaying image ids null.
        val heroImageId = stId?.let { HeroIdBuilder(stId, Startup.HeroType.NOW_PLAYING_THEME_1).build() }

        // image
        imageUrl.value = when {
            nothingPlaying -> heroSlide?.url
            playing -> {
                if (nowPlaying) episode?.widescreenImage
                else track?.trackImageUrl
            }
            podcastPlaying -> player.currentService?.imageUrl
            else -> null
        }

        // thumbnail
        thumbnailUrl.value = when {
            nothingPlaying -> heroSlide?.url
            playing -> {
                if (nowPlaying) heroSlide?.url
                else StationManager.getDefaultImageUrl(Startup.FeatureType.TRACK)
            }
            currentService is ODItem -> currentService.feed.thumbnailImageUrl
            currentService is Episode -> StationManager.getDefaultImageUrl(Startup.FeatureType.SCHEDULE)
            else -> null
        }

        // image id
        imageId.value = when {
            nothingPlaying -> heroImageId
            playing -> {
                if (nowPlaying) heroImageId
                else StationManager.getDefaultImageId(Startup.FeatureType.TRACK)
            }
            currentService is ODItem -> {
                val od = currentService
                val feature = od.feature
                val featureId = feature.id
                val rssId = od.feed.id

                // An id is built only when station, feature and feed ids are all present; any
                // missing one gives null.
                if (stId != null && featureId != null && rssId != null)
                    FeedItemIdBuilder(stId, featureId, rssId).build()
                else null
            }
            currentService is Episode -> {
                // Uses the first SCHEDULE feature only; the station id is looked up only when such
                // a feature exists.
                val schFeature = StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()
                val schFeatureId = schFeature?.id
                val schStationId = schFeature?.let {
                    StationManager.currentStation?.stationId
                }
                if (schFeatureId != null && schStationId != null)
                    StationDefaultImageKey(schStationId, schFeatureId).build()
                else null
            }
            else -> null
        }

        // show controls
        showControls.value = state != MetaDataState.STATE_ONE &&
                state != MetaDataState.STATE_THREE && state != MetaDataState.STATE_FOUR

        // is live
        isLive.value = if (nowPlaying || podcastPlaying) true else false

        // actions visible
        actionsEnabled.value = !StationManager.getHeroDescription(heroState).isNullOrEmpty()

    }

    override fun onCleared() {
        super.onCleared()
        MetaDataRepo.removeObserver(heroStateObserver)
        StationManager.unobserveDetail(playbackObserver)
        ScheduleFeedRepo.stopObservingCurrentEpisodeProgress(progressObserver)
        player.removePlayerEventListener(playerEventListener)
        player.removeProgressListener(playerStateListener)
        // Called even when bind skipped observing favourites.
        FavouritesStore.removeFavouritesObserver(favouritesObserver)
    }

    /**
     * The list is not read; the store is asked again about the current track, and nothing changes
     * when there is none.
     */
    private fun onFavouritesChanged(vm: NowPlaying1VM, favourites: List<FavouriteTrack>) {
        vm.trackType?.let { vm.isFavourite.value = FavouritesStore.isFavourite(it) }
    }

    private val favouritesObserver =
        Observer<List<FavouriteTrack>> { favourites -> onFavouritesChanged(this, favourites) }

    private fun onHeroStateChanged(vm: NowPlaying1VM, heroState: MetaDataState) {
        // Stored before refreshing so later detail and selection callbacks reuse this state.
        vm.heroState = heroState
        vm.refreshState(heroState)
    }

    private val heroStateObserver =
        Observer<MetaDataState> { heroState -> onHeroStateChanged(this, heroState) }

    /**
     * The detail value is ignored; any change just re-runs refreshState with the stored state.
     */
    private fun onPlaybackChanged(vm: NowPlaying1VM, detail: NotificationDetail?) {
        vm.refreshState(vm.heroState)
    }

    private val playbackObserver =
        Observer<NotificationDetail> { detail -> onPlaybackChanged(this, detail) }

    private fun onProgressChanged(vm: NowPlaying1VM, progress: Int) {
        vm.progressValue.value = progress
    }

    private val progressObserver = Observer<Int> { progress -> onProgressChanged(this, progress) }

    private val playerEventListener = object : PlayerEventListener {
        override fun playerEventReceived(evt: AudioEvent) {
            // Only PROGRESS events from IP_OD sources are used; missing event data or a missing
            // key gives 0.
            if (evt.currentSourceType == SourceType.IP_OD)
                when (evt.event) {
                    AudioEvent.EventType.PROGRESS ->
                        progress2.value = evt.data?.getInt("progress", 0) ?: 0
                    else -> {
                    }
                }
        }
    }

    private val playerStateListener = object : SelectionListener {
        override fun onSourceSelected(source: PlaybackSource) {}
        // player.currentService feeds the title, image and fallbacks, so a new service triggers a
        // refresh after progress2 is seeded from the player.
        override fun onServiceSelected(service: MediaService) {
            progress2.value = player.progress
            refreshState(heroState)
        }
    }

    interface Host : HostedViewModel.ViewModelHost<NowPlaying1VM> {
        fun onHeroAction(actionType: ActionType)
    }

}
