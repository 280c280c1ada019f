/*
 * Drives the home screen hero banner: it keeps an HTML-stripped description of what is playing and
 * builds the hero's overflow menu of share and contact actions, handing each user action to a
 * Host. Metadata state from MetaDataRepo and notification detail from StationManager both feed
 * updateDescription, which writes the description and hasDescription LiveData. style and player
 * are lateinit, and player must be assigned before setFeatureType, because that call registers the
 * observers whose callbacks read it. onCleared undoes those registrations, and ViewBridge relays
 * view callbacks to the host, dropping them when no host is attached.
 */
package com.renvolia.templateapp.viewmodel.view

import app.binding.adapters.ActionType
import app.binding.adapters.NewsCallback
import android.os.Build
import android.text.Html
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import disposable.Disposable as Disposable2
import download.DownloadRequest
import app.home2.HomeHeroManager
import app.generated.ActionIcon
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import metadata.MetaDataRepo
import metadata.MetaDataState
import app.navigation.currentShare
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlayerController
import app.player2.PlayerManager
import app.player5.isOnDemandOrEpisode
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import app.core.internal.StationManager
import app.station2.StationRepository

class HomeHeroVM : HostedViewModel<HomeHeroVM.Host>() {

    /**
     * Holds only the most recent disposable handed in through ViewBridge.addDisposable;
     * onActivated disposes and clears it.
     */
    private var disposable: Disposable2? = null

    /**
     * Implemented by the screen hosting this view model; every user action from the hero ends up
     * as one of these calls.
     */
    interface Host : HostedViewModel.ViewModelHost<HomeHeroVM> {
        fun openScheduleEpisode(dayOfTheYear: Int, index: Int)
        fun showHeroMenu(metaData: BannerInfo, actions: List<BannerAction>)
        fun openDialog(sheet: ShareSheet)
        fun startDownload(downloadRequest: DownloadRequest)
        fun openWebsite(url: String)
        fun sendEmail(email: EmailSender)
        fun callNumber(telephone: DialerIntent)
        fun openWhatsApp()
        fun playOnDemand(odItem: ODItem)
        fun recordMessage()
        fun shareContent(subject: String?, message: String?, shareUrl: String?, canShareImage: Boolean)
        fun openLink(link: String, title: String?)
        fun textNumber(telephone: DialerIntent)
    }

    /**
     * Plain text after HTML is stripped, or null when no description applies to the current state.
     */
    val description = MutableLiveData<String?>()
    /**
     * Set from the raw text before stripping, so it is true whenever the source string is
     * non-empty.
     */
    val hasDescription = MutableLiveData<Boolean>()

    /**
     * Last state seen by heroStateObserver, kept so a notification detail change can refresh the
     * description without a state of its own; stays STATE_UNKNOWN until the first emission.
     */
    private var heroState: MetaDataState = MetaDataState.STATE_UNKNOWN

    /**
     * Chooses the description source from the metadata state and publishes it; both observers call
     * it.
     */
    private fun updateDescription(metaDataState: MetaDataState) {
        val isPlaying: Boolean = MetaDataRepo.isPlayingState(metaDataState)
        val isNowPlaying: Boolean = MetaDataRepo.isNowPlayingState(metaDataState)
        val currentShow: Episode? = ScheduleFeedRepo.currentShow
        // The player's current service counts only while the player is in on-demand or episode
        // mode, so live playback yields null here.
        val currentOD: MediaService? = player.currentService?.let { service ->
            service.takeIf { player.isOnDemandOrEpisode }
        }

        // Playing and now-playing uses the scheduled episode's text; playing without now-playing
        // shows nothing; any other state falls back to the on-demand service description. For
        // example, a paused on-demand episode gives currentOD?.description, while a live stream in
        // now-playing state gives the current show's episodeDescription.
        val rawDescription: String? = when {
            isPlaying && isNowPlaying -> {
                currentShow?.episodeDescription
            }

            isPlaying -> {
                null
            }

            else -> {
                currentOD?.description
            }
        }

        // hasDescription is written before description, so observers see the flag change first.
        hasDescription.setValue(!rawDescription.isNullOrEmpty())

        // Html.fromHtml turns markup and entities into text; the overload with flags exists from
        // API 24 (N), and older devices use the deprecated single-argument form.
        description.setValue(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rawDescription?.let {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                }
            } else {
                @Suppress("DEPRECATION")
                rawDescription?.let {
                    Html.fromHtml(it).toString()
                }
            }
        )
    }

    /**
     * Records the state before refreshing so metadataObserver can reuse it later.
     */
    private val heroStateObserver: Observer<MetaDataState> = Observer<MetaDataState> { state ->
        heroState = state
        updateDescription(state)
    }


    /**
     * The detail payload itself is ignored; any change just re-runs the description with the last
     * known state.
     */
    private val metadataObserver = Observer<NotificationDetail> {
        updateDescription(heroState)
    }

    /**
     * Disposes whatever disposable the view registered last and drops the reference.
     */
    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    //region == Style ==
    lateinit var style: Styles.Style
    //endregion

    //region == Player ==
    lateinit var player: PlayerController
    //endregion

    //region == Hero ==

    private fun hasLink(nowPlaying: NowPlaying?, linkType: TrackType.LinkType): Boolean {
        // False when there is no now-playing item or it has no links.
        return nowPlaying?.links?.any { it.type == linkType } ?: false
    }

    /**
     * Builds the hero overflow menu in a fixed order: share, website, call, WhatsApp, SMS, email,
     * record message, set default station. Each action's lambda captures currentSlide and
     * nowPlaying as they were when the menu was built, not when tapped.
     */
    fun buildMenuItems(
        metadataState: MetaDataState,
        currentSlide: Startup.Station.Feature.HeroSlide?,
    ): List<BannerAction> {

        val actions = mutableListOf<BannerAction>()

        val nowPlaying = TracksFeedRepo.currentNowPlaying
        // True when the given slide is the one showing the now playing track; this gates the
        // slide-specific links below.
        val nowPlayingSpot = HomeHeroManager.instance.isNowPlayingSpot(
            currentSlide,
            nowPlaying
        )

        val isPlaying: Boolean = MetaDataRepo.isPlayingState(metadataState)
        val isNothingPlaying: Boolean = MetaDataRepo.isNothingPlayingState(metadataState)

        // A station-wide contact always shows; otherwise the now playing spot must carry the link
        val showEmailLinkFromStation = !StationManager.email.isNullOrEmpty()
        // Because && binds tighter than ||, this reads station || (spot && link). For example, an
        // empty station email, a now-playing slide and a track with an EMAIL link give true; the
        // same track on another slide gives false.
        val showEmail =
            showEmailLinkFromStation || nowPlayingSpot && hasLink(
                nowPlaying,
                TrackType.LinkType.EMAIL
            )

        val showTelLinkFromStation = !StationManager.telephone.isNullOrEmpty()
        val showTel =
            showTelLinkFromStation || nowPlayingSpot && hasLink(
                nowPlaying,
                TrackType.LinkType.TEL
            )

        val showSmsLinkFromStation = !StationManager.smsNumber.isNullOrEmpty()
        val showSms =
            showSmsLinkFromStation || nowPlayingSpot && hasLink(nowPlaying, TrackType.LinkType.SMS)

        // Website links have no station-wide fallback and come only from the now-playing track.
        val showWeb = nowPlayingSpot && hasLink(nowPlaying, TrackType.LinkType.WEB)
        val hasRecordAudio = StationManager.recordAudioUrls.isNotEmpty()
        val hasWhatsApp = !StationManager.whatsApp.isNullOrEmpty()

        val canSetDefaultStation = StationManager.canUserSelectDefaultStation()

        // Set as default is offered only when these two ids differ.
        val currentStation = StationManager.currentStation?.stationId
        val defaultStation = StationRepository.getStation()?.stationId

        val siteStrings = LanguagesFeedRepo.strings

        // Share
        if (!HomeHeroManager.instance.isNowPlayingSpot(
                currentSlide,
                TracksFeedRepo.currentNowPlaying
            )
        ) {
            // Share is offered only on slides that are not the now-playing spot; the spot check is
            // evaluated again here rather than reusing nowPlayingSpot.
            actions.add(
                BannerAction(
                    iconRes = ActionIcon.SHARE,
                    actionTitle = siteStrings.options_menu_share ?: "",
                    actionType = ActionType.SHARE
                ) {
                    currentShare(LanguagesFeedRepo.strings) {
                        it?.let { host?.openDialog(it) }
                    }
                }
            )
        }

        // Website
        if (showWeb && (isPlaying || isNothingPlaying)) {
            // Contact actions need the state to be playing or nothing playing; in any other
            // metadata state they are all left out, even when a link exists.
            actions.add(
                BannerAction(
                    iconRes = ActionIcon.WEB,
                    actionTitle = nowPlaying?.getLinkDescriptionForType(TrackType.LinkType.WEB) ?: "",
                    actionType = ActionType.OPEN_WEBSITE
                ) {
                    host?.openWebsite(nowPlaying?.getLinkUrlForType(TrackType.LinkType.WEB) ?: "")
                }
            )
        }

        // Telephone
        if (showTel && (isPlaying || isNothingPlaying)) {
            actions.add(
                BannerAction(
                    iconRes = ActionIcon.CALL,
                    actionTitle = HomeHeroManager.instance.getCallLabel(currentSlide),
                    actionType = ActionType.CALL_US
                ) {
                    // The dial intent comes from HomeHeroManager for the captured slide; when it
                    // returns null the tap does nothing.
                    HomeHeroManager.instance.getDialIntent(currentSlide)?.let {
                        host?.callNumber(it)
                    }
                }
            )
        }

        // WhatsApp
        if (hasWhatsApp && (isPlaying || isNothingPlaying)) {
            actions.add(
                BannerAction(
                    iconRes = ActionIcon.WHATSAPP,
                    actionTitle = siteStrings.options_menu_whatsapp ?: "",
                    actionType = ActionType.WHATS_APP
                ) {
                    host?.openWhatsApp()
                }
            )
        }

        // SMS
        if (showSms && (isPlaying || isNothingPlaying)) {
            actions.add(
                BannerAction(
                    iconRes = ActionIcon.SMS,
                    actionTitle = HomeHeroManager.instance.getSmsLabel(currentSlide),
                    actionType = ActionType.TEXT_US
                ) {
                    HomeHeroManager.instance.getSmsIntent(currentSlide)?.let {
                        host?.textNumber(it)
                    }
                }
            )
        }

        // Email
        if (showEmail && (isPlaying || isNothingPlaying)) {
            actions.add(
                BannerAction(
                    iconRes = ActionIcon.EMAIL,
                    actionTitle = HomeHeroManager.instance.getEmailLabel(currentSlide),
                    actionType = ActionType.EMAIL_US
                ) {
                    HomeHeroManager.instance.getEmailIntent(currentSlide)?.let {
                        host?.sendEmail(it)
                    }
                }
            )
        }

        // Record Audio
        if (hasRecordAudio && (isPlaying || isNothingPlaying)) {
            actions.add(
                BannerAction(
                    iconRes = ActionIcon.RECORD,
                    actionTitle = siteStrings.options_menu_record_message ?: "",
                    actionType = ActionType.RECORD_MESSAGE,
                ) {
                    host?.recordMessage()
                }
            )
        }

        // Set as default
        if (canSetDefaultStation) {
            // A null current station, or one that already matches the stored default, adds
            // nothing; the lambda saves the captured id.
            if (currentStation != null && currentStation != defaultStation) {
                actions += BannerAction(
                    iconRes = ActionIcon.SET_DEFAULT_STATION,
                    actionTitle = siteStrings.set_default_station ?: "",
                    actionType = ActionType.SET_AS_DEFAULT_STATION
                ) {
                    StationRepository.saveDefaultStation(currentStation)
                }
            }
        }

        return actions
    }

    //endregion

    //region == Hero Slides ==

    var heroSlides: LiveDataHolder<List<Startup.Station.Feature.HeroSlide>>? = LiveDataHolder()

    /**
     * Replaces heroSlides with a new holder, so anything still bound to the previous holder keeps
     * the old instance. It then registers both observers, which from then on call
     * updateDescription and need player to be set.
     */
    fun setFeatureType(homeFeatureType: Startup.FeatureType) {
        HomeHeroManager.instance.setFeatureType(homeFeatureType)
        heroSlides = LiveDataHolder()
        heroSlides?.data = HomeHeroManager.instance.getHeroSlidesData()
        MetaDataRepo.addObserver(heroStateObserver)
        StationManager.observeDetail(metadataObserver)
    }

    //endregion

    override fun onCleared() {
        // Unregisters the observers added in setFeatureType, then clears and drops the slides
        // holder, so heroSlides is null afterwards.
        super.onCleared()
        MetaDataRepo.removeObserver(heroStateObserver)
        StationManager.unobserveDetail(metadataObserver)
        heroSlides?.data = null
        heroSlides = null
    }

    //region == UI Callbacks ==

    fun setDisposable(disposer: Disposable2) {
        disposable = disposer
    }

    /**
     * Adapts the view's NewsCallback to the host; each call is dropped when no host is attached.
     */
    inner class ViewBridge : NewsCallback {

        override fun addDisposable(disposer: Disposable2) {
            this@HomeHeroVM.setDisposable(disposer)
        }

        override fun openScheduleEpisode(dayOfTheYear: Int, index: Int) {
            host?.openScheduleEpisode(dayOfTheYear, index)
        }

        /**
         * Reads the metadata state at tap time, so the menu matches current playback rather than
         * the last observed state.
         */
        override fun showHeroMenu(metaData: BannerInfo, slide: Startup.Station.Feature.HeroSlide?) {
            val currentState = MetaDataRepo.currentState
            host?.showHeroMenu(metaData, buildMenuItems(currentState, slide))
        }

        /**
         * Same sharing path as the menu's Share action.
         */
        override fun share() {
            currentShare(LanguagesFeedRepo.strings) {
                it?.let { host?.openDialog(it) }
            }
        }

        override fun startDownload(downloadRequest: DownloadRequest) {
            host?.startDownload(downloadRequest)
        }

        override fun openUrl(url: String) {
            host?.openWebsite(url)
        }

        override fun openEmail(email: EmailSender) {
            host?.sendEmail(email)
        }

        override fun openCallAction(telephone: DialerIntent) {
            host?.callNumber(telephone)
        }

        override fun openWhatsApp() {
            host?.openWhatsApp()
        }

        override fun playOnDemand(odItem: ODItem) {
            host?.playOnDemand(odItem)
        }

        override fun recordMessage() {
            host?.recordMessage()
        }

        override fun openShareSheet(
            subject: String?,
            message: String?,
            shareUrl: String?,
            canShareImage: Boolean
        ) {
            host?.shareContent(
                subject,
                message,
                shareUrl,
                canShareImage
            )
        }

        override fun openLink(link: String, title: String?) {
            host?.openLink(link, title)
        }

        override fun openSmsAction(telephone: DialerIntent) {
            host?.textNumber(telephone)
        }

    }

    /**
     * One bridge instance per view model, handed to the view as its callback.
     */
    val callbacks: ViewBridge = ViewBridge()

    //endregion
}
