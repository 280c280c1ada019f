/*
 * Drives the phone and tablet play bar: LiveData fields carry the bar's expanded or collapsed
 * state, the queue, the skip flags, the selected item and feature flags to the view, and user
 * actions go out to whichever PlayBarHost is attached. attachHost wires everything up and
 * onCleared undoes it. The player and activityHost lateinit fields must be set before attachHost
 * runs. The view layer talks back through two callback objects: playBarListener for the carousel
 * and playBarCallback for the bar itself. These callbacks hand over disposables, the carousel and
 * the PlayBar, which this class keeps until it is cleared.
 */
package com.renvolia.templateapp.viewmodel.view.playbar

import android.view.View
import androidx.core.content.edit
import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import metadata.MetaDataRepo
import metadata.MetaDataState
import app.generated.ActionIcon
import app.generated.AppBootstrap
import app.lifecycle4.ActivityHost
import app.lifecycle4.FragmentLifecycleListener
import login.LoginManager
import app.navigation.currentShare
import app.navigation.DefaultNavigator
import app.navigation.PageNavigator2
import app.binding.adapters.ActionType
import app.binding.adapters.PlayBarCallback
import app.binding.adapters.TransitionPairSource
import app.shell.TransitionProvider
import app.station2.StationRepository
import app.theme.ColorName
import app.download3.DownloadManager2
import nowplaying.QueueEntry
import nowplaying.QueueTracker
import banner.BannerAction
import banner.BannerInfo
import aim.ui.ext.PlayBarState as BackToStartBinding
import aim.ui.ext.PlayBar
import aim.ui.ext.PlayBarListener as PlayBarStateListener
import download.ContentId
import download.DownloadRequest
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SelectionListener
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM
import disposable.Disposable
import java.util.ArrayList

class PhoneAndTabletPlayBarVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>(), FragmentLifecycleListener {

    /**
     * Must be assigned before any menu is built, because buildMenuOptions and buildDownloadOption
     * read it for labels. Every missing label falls back to an empty string.
     */
    lateinit var strings: Languages.Language.Strings

    lateinit var playBarBgColor: ColorName

    /**
     * Each of these two holds only the latest disposer handed over by its callback. onCleared
     * disposes both and sets them to null.
     */
    internal var playBarDisposable: Disposable? = null
    internal var carouselDisposable: Disposable? = null
    /**
     * Set by onCarouselAttached; it supplies the shared-element pairs for skip transitions and is
     * reset by clearCarousel.
     */
    internal var carousel: TransitionPairSource? = null

    /**
     * Created on first access; attachHost calls refreshPlayBar on it every time a host is
     * attached.
     */
    val tapPlayBarVm: TAPlayBarVM by LazyViewModel(this, TAPlayBarVM::class)

    internal var playBarHost: PlayBarHost? = null
    internal var playBar: PlayBar? = null

    /**
     * Stays UNKNOWN until attachHost posts EXPANDED or COLLAPSED; afterwards it follows
     * onStateChanged, expand, collapsePlayBar and the back press.
     */
    val playBarStateLiveData = MutableLiveData<BackToStartBinding>(BackToStartBinding.UNKNOWN)
    /**
     * attachHost replaces this reference with QueueTracker.entries, so observers must read it
     * after attaching; an instance observed earlier is no longer the one this class reads.
     */
    var playBarItemsLiveData: MutableLiveData<List<QueueEntry>> = MutableLiveData()
        private set
    /**
     * Starts true and is set false by attachHost, clearCarousel and every service change.
     * onPlayBarItemSelected sets it true for any entry whose type is not NOW_PLAYING.
     */
    val enabledLiveData = MutableLiveData(true)

    lateinit var player: PlayerController
    private val hasPreviousLiveDataBacking = MutableLiveData<Boolean>()
    private val hasNextLiveDataBacking = MutableLiveData<Boolean>()
    private val selectedItemLiveDataBacking = MutableLiveData<PlayBarItemVM>()
    private val isStationItemLiveDataBacking = MutableLiveData<Boolean>()
    private val sleepTimerLiveDataBacking = MutableLiveData<Boolean>()

    lateinit var activityHost: ActivityHost

    val hasPreviousLiveData: MutableLiveData<Boolean>
        get() = hasPreviousLiveDataBacking

    val hasNextLiveData: MutableLiveData<Boolean>
        get() = hasNextLiveDataBacking

    val selectedItemLiveData: MutableLiveData<PlayBarItemVM>
        get() = selectedItemLiveDataBacking

    val isStationItemLiveData: MutableLiveData<Boolean>
        get() = isStationItemLiveDataBacking

    val sleepTimerEnabledLiveData: MutableLiveData<Boolean>
        get() = sleepTimerLiveDataBacking

    /**
     * postValue delivers on the main thread later, so reading selectedItemLiveData.value right
     * after this call can still return the previous item.
     */
    fun setSelectedItem(playBarItemVM: PlayBarItemVM) {
        selectedItemLiveData.postValue(playBarItemVM)
    }

    fun expand() {
        playBarStateLiveData.postValue(BackToStartBinding.EXPANDED)
    }

    /**
     * Share always comes first, and a download option follows only when the entry's service is a
     * ContentId. Each contact option needs its StationManager value to be non-null and non-empty,
     * and the metadata state must be playing or nothing-playing. For example, an email of "" or
     * null leaves out the email option. The default-station option needs a playing state and a
     * current station id that is non-null and differs from the stored default.
     */
    fun buildMenuOptions(metaDataState: MetaDataState, playBarItem: QueueEntry): List<BannerAction> {
        val options = ArrayList<BannerAction>()
        val isPlaying = MetaDataRepo.isPlayingState(metaDataState)
        val isSplash = MetaDataRepo.isNothingPlayingState(metaDataState)
        val hasEmail = StationManager.email?.isNotEmpty() ?: false
        val hasTel = StationManager.telephone?.isNotEmpty() ?: false
        val hasSms = StationManager.smsNumber?.isNotEmpty() ?: false
        val hasRecord = StationManager.recordAudioUrls.isNotEmpty()
        val hasWhatsApp = StationManager.whatsApp?.isNotEmpty() ?: false
        val canSetDefault = StationManager.canUserSelectDefaultStation()
        val candidateStationId = StationManager.currentStation?.stationId
        val defaultStationId = StationRepository.getStation()?.stationId

        options.add(
            BannerAction(
                ActionIcon.share, strings.options_menu_share
                    ?: "", ActionType.SHARE
            ) {
                // The share label comes from the strings field, but the share call itself is given
                // LanguagesFeedRepo.strings.
                currentShare(LanguagesFeedRepo.strings, PlayerStateForwarder(this))
            })

        val service = playBarItem.service
        if (service is ContentId) {
            options.add(buildDownloadOption(service))
        }

        if (hasTel && (isPlaying || isSplash)) {
            options.add(
                BannerAction(
                    ActionIcon.call, strings.options_menu_call_studio
                        ?: "", ActionType.CALL_US
                ) { callStudio() })
        }
        if (hasWhatsApp && (isPlaying || isSplash)) {
            options.add(
                BannerAction(
                    ActionIcon.whatsApp, strings.options_menu_whatsapp
                        ?: "", ActionType.WHATS_APP
                ) { sendText() })
        }
        if (hasSms && (isPlaying || isSplash)) {
            options.add(
                BannerAction(
                    ActionIcon.sms, strings.options_menu_sms
                        ?: "", ActionType.TEXT_US
                ) { shareStation() })
        }
        if (hasEmail && (isPlaying || isSplash)) {
            options.add(
                BannerAction(
                    ActionIcon.email, strings.options_menu_email
                        ?: "", ActionType.EMAIL_US
                ) { emailUs() })
        }
        if (hasRecord && (isPlaying || isSplash)) {
            options.add(
                BannerAction(
                    ActionIcon.recordMessage, strings.options_menu_record_message
                        ?: "", ActionType.RECORD_MESSAGE
                ) { collapseAndNotify() })
        }
        // Example: a current station "a" with no stored default gives "a" != null, so the option
        // is added (provided isPlaying and canSetDefault also hold); when both ids are "a" it is
        // left out.
        if (isPlaying
            && canSetDefault
            && candidateStationId != null
            && candidateStationId != defaultStationId
        ) {
            options.add(
                BannerAction(
                    ActionIcon.defaultStation, strings.set_default_station
                        ?: "", ActionType.SET_AS_DEFAULT_STATION, ErrorLogAction(candidateStationId)
                )
            )
        }

        return options
    }


    /**
     * isDownloaded is checked before isDownloading, so an item reported as both gets the delete
     * option. The delete action carries PlayAction and the cancel action carries PauseAction, each
     * wrapping the same request.
     */
    private fun buildDownloadOption(odItem: ContentId): BannerAction {
        val downloadRequest = DownloadRequest(odItem.downloadTitle, odItem = odItem)
        val downloadManager = DownloadManager2
        return when {
            downloadManager.isDownloaded(odItem) -> BannerAction(
                ActionIcon.deleteDownload, strings.podcasts_menu_option_download_delete ?: "",
                ActionType.DELETE_DOWNLOAD, PlayAction(downloadRequest)
            )

            downloadManager.isDownloading(odItem) -> BannerAction(
                ActionIcon.cancelDownload, strings.podcasts_menu_option_download_cancel ?: "",
                ActionType.CANCEL_DOWNLOAD, PauseAction(downloadRequest)
            )

            else -> BannerAction(
                ActionIcon.startDownload, strings.podcasts_menu_option_download_start ?: "",
                ActionType.START_DOWNLOAD
            ) {
                // While downloads are locked for the user, the request is never sent;
                // LoginManager.setLoading(false) is called instead.
                if (StationManager.isDownloadsLockedForUser()) {
                    LoginManager.setLoading(false)
                } else {
                    sendDownloadAction(downloadRequest)
                }
            }
        }
    }

    /**
     * Copies the notification's large-image fields as they are; a null title or message becomes an
     * empty string.
     */
    private fun buildMetaData(currentServiceMetaData: NotificationDetail): BannerInfo {
        return BannerInfo(
            currentServiceMetaData.largeImageUrl, currentServiceMetaData.largeImageErrorUrl,
            currentServiceMetaData.largeImageErrorRes, currentServiceMetaData.messageTitle
                ?: "", currentServiceMetaData.messageText ?: ""
        )
    }

    /**
     * A station opens through the host with autoPlay true, and a station with a null id does
     * nothing. ODItem and Episode start playing directly. Any other MediaService type is ignored.
     */
    private fun openPlayBarItem(item: MediaService, transitionProvider: TransitionProvider) {
        when (item) {
            is Startup.Station -> item.stationId?.let { stationId ->
                playBarHost?.openStation(
                    stationId, true, transitionProvider
                )
            }

            is ODItem, is Episode -> item.play()
        }
    }

    /**
     * True only when the queue holds more than one entry; a missing value gives false. For
     * example, one entry gives false and two give true. hasNext uses the same test, so both flags
     * are always equal.
     */
    private fun hasPrevious(): Boolean {
        return playBarItemsLiveData.value?.let { items -> items.size > 1 }
            ?: false
    }

    private fun hasNext(): Boolean {
        return playBarItemsLiveData.value?.let { items -> items.size > 1 }
            ?: false
    }

    /**
     * The host is stored first so that the calls below, and any later actions, can reach it.
     */
    fun attachHost(playBarHost: PlayBarHost, expand: Boolean = false) {
        this.playBarHost = playBarHost
        tapPlayBarVm.refreshPlayBar()

        playBarItemsLiveData = QueueTracker.entries

        // Posts COLLAPSED unless expand is true.
        playBarStateLiveData.postValue(if (expand) BackToStartBinding.EXPANDED else BackToStartBinding.COLLAPSED)
        // Registers playerListener, which onCleared removes again.
        player.setProgressListener(playerListener)
        // Must come after the queue reference is swapped, because the flags are computed from the
        // new list's current value.
        updateNavigationFlags()
        setStationItem(player.currentService)
        enabledLiveData.postValue(false)
        // True when at least one SLEEP_TIMER feature exists, since only the first match is tested
        // against null.
        sleepTimerLiveDataBacking.postValue(
            StationManager.getFeaturesByType(Startup.FeatureType.SLEEP_TIMER).firstOrNull() != null
        )
        // Registering with activityHost is what routes onBackPressed to this view model.
        activityHost.addObserver(this)
    }

    internal fun setStationItem(item: MediaService?) {
        // Posts true only for Startup.Station; null or any other service gives false.
        isStationItemLiveData.postValue(item is Startup.Station)
    }

    internal fun updateNavigationFlags() {
        hasPreviousLiveDataBacking.postValue(hasPrevious())
        hasNextLiveDataBacking.postValue(hasNext())
    }

    /**
     * Each contact action here does nothing when its StationManager value is null or no host is
     * attached.
     */
    internal fun emailUs() {
        StationManager.email?.let {
            playBarHost?.sendEmail(EmailSender(arrayOf(it)))
        }
    }

    internal fun callStudio() {
        StationManager.telephone?.let {
            playBarHost?.dial(DialerIntent(it))
        }
    }

    internal fun sendText() {
        StationManager.whatsApp?.let {
            playBarHost?.openWhatsApp(WhatsAppSender(it))
        }
    }

    internal fun shareStation() {
        StationManager.smsNumber?.let {
            // The SMS number travels as a DialerIntent, with smsPrefix or an empty string as the
            // message prefix.
            playBarHost?.sendSms(DialerIntent(it), StationManager.smsPrefix ?: "")
        }
    }

    /**
     * Hands every record-audio URL to the host's emailUs, then collapses the bar.
     */
    internal fun collapseAndNotify() {
        playBarHost?.emailUs(StationManager.recordAudioUrls)
        collapsePlayBar()
    }

    fun collapsePlayBar() {
        playBarStateLiveData.postValue(BackToStartBinding.COLLAPSED)
    }

    fun clearSelectedItem() {
        selectedItemLiveDataBacking.postValue(null)
    }

    // The expanded bar's controls (PlayBarBinding): the frame expands and the arrow collapses the
    // bar, the shortcuts open the sleep timer and the schedule, the skip buttons move through the
    // queue, back-to-start seeks to the item's start and back-to-live to the live edge.
    fun onPlayFrameClick() = expand()
    fun onCollapseClick() = collapsePlayBar()
    /**
     * Both shortcuts pass the first feature of their type, or null when the station has none.
     */
    fun onSleepTimerClick() = DefaultNavigator.showPageFor(PageNavigator2.Page.SLEEP_TIMER, StationManager.getFeaturesByType(Startup.FeatureType.SLEEP_TIMER).firstOrNull())
    fun onScheduleClick() = DefaultNavigator.showPageFor(PageNavigator2.Page.SCHEDULE, StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull())
    fun onSkipBackwardClick() = playPreviousItem()
    fun onSkipForwardClick() = playNextItem()
    fun onBackToStartClick() = seekToStart()
    fun onBackToLiveClick() = seekBack()

    /**
     * Also disables the bar, just as attachHost and a service change do.
     */
    fun clearCarousel() {
        carousel?.reset()
        enabledLiveData.postValue(false)
    }

    /**
     * Seeks two seconds before the reported duration, clamped at zero. For example, 90000 ms seeks
     * to 88000, while 1500 ms gives -500, which is clamped to 0.
     */
    fun seekBack() {
        player.seekTo((player.durationMs - 2000).coerceAtLeast(0L))
    }

    fun seekToStart() {
        player.seekTo(0L)
    }

    /**
     * Does nothing unless the player has a current service and the queue has a previous entry with
     * a service. The transition pairs are fetched lazily, when getSharedElements is called, and
     * are empty if no carousel is attached.
     */
    fun playPreviousItem() {
        if (player.currentService != null) {
            QueueTracker.getPreviousEntry()?.service?.let {
                openPlayBarItem(
                    it, object : TransitionProvider {
                        override fun getSharedElements(): List<Pair<View, String>> =
                            carousel?.getTransitionPairsForPreviousItem() ?: emptyList()
                    })
            }
        }
    }

    /**
     * Mirrors playPreviousItem, using the next queue entry and the carousel's next-item pairs.
     */
    fun playNextItem() {
        if (player.currentService != null) {
            QueueTracker.getNextEntry()?.service?.let {
                openPlayBarItem(
                    it, object : TransitionProvider {
                        override fun getSharedElements(): List<Pair<View, String>> =
                            carousel?.getTransitionPairsForNextItem() ?: emptyList()
                    })
            }
        }
    }

    /**
     * Returns early when the item has no playBarSource. If its service equals the player's current
     * service, the banner uses StationManager.currentDetail; that includes the case where both are
     * null. Otherwise the banner is built from the service's images and the item's title and
     * subtitle.
     */
    fun playItem(playBarItemVM: PlayBarItemVM) {
        val item = playBarItemVM.playBarSource ?: return

        val service = playBarItemVM.playBarSource?.service
        playBarHost?.run {
            val bannerMetaData = if (service == player.currentService) {
                val renvoLiaServiceMetaData = StationManager.currentDetail
                buildMetaData(renvoLiaServiceMetaData)
            } else {
                BannerInfo(
                    item.service?.imageUrl,
                    item.service?.imageErrorUrl,
                    item.service?.imageErrorRes,
                    playBarItemVM.title ?: "",
                    playBarItemVM.subtitle ?: ""
                )
            }

            // The menu is built from MetaDataRepo.currentState at the moment of the click, not
            // from any stored state.
            showItemOptions(bannerMetaData, buildMenuOptions(MetaDataRepo.currentState, item))
        }
    }

    fun showQueue() {
        playBarHost?.openQueue()
    }

    internal fun sendDownloadAction(downloadRequest: DownloadRequest) {
        playBarHost?.download(downloadRequest)
    }

    /**
     * Implemented by the screen hosting the bar. Every call reaches it through playBarHost and is
     * skipped while no host is attached.
     */
    interface PlayBarHost {
        fun openStation(stationId: String, autoPlay: Boolean, transitionProvider: TransitionProvider)
        fun openQueue()
        fun showItemOptions(bannerInfo: BannerInfo?, list: List<BannerAction>)
        fun download(downloadRequest: DownloadRequest?)
        fun sendEmail(email: EmailSender)
        fun dial(dialer: DialerIntent)
        fun openWhatsApp(whatsAppSender: WhatsAppSender)
        fun sendSms(number: DialerIntent, prefix: String?)
        fun emailUs(emailAddresses: Array<String>)
        fun share(sheet: ShareSheet)
    }

    /**
     * Given to the carousel view. It keeps the carousel's disposer and reference, and turns item
     * events into selection and enabled updates.
     */
    val playBarListener = object : PlayBarCallback {
        override fun addDisposable(disposer: Disposable) {
            carouselDisposable = disposer
        }

        override fun onPlayBarItemSelected(playBarItem: QueueEntry) {
            enabledLiveData.postValue(playBarItem.type != QueueEntry.EntryType.NOW_PLAYING)
        }

        override fun onItemClick(vm: PlayBarItemVM) {
            setSelectedItem(vm)
        }

        override fun onStationClick(station: Startup.Station, transitionProvider: TransitionProvider) {
            // A station marked LOCKED while the user is logged out is not opened;
            // LoginManager.setLoading(false) is called instead.
            if (station.loginStationVisibility == Startup.LoginFeatureVisibility.LOCKED && !LoginManager.isLoggedIn()) {
                LoginManager.setLoading(false)
            } else {
                station.stationId?.let { playBarHost?.openStation(it, true, transitionProvider) }
            }
        }

        override fun onCarouselAttached(playBarCarouselType: TransitionPairSource) {
            carousel = playBarCarouselType
        }
    }

    /**
     * Given to the PlayBar. Every state change is mirrored into playBarStateLiveData, and the
     * activity host is made interactive only while the bar is expanded.
     */
    val playBarCallback = object : PlayBarStateListener {
        override fun addDisposable(disposer: Disposable) {
            playBarDisposable = disposer
        }

        override fun onStateChanged(state: BackToStartBinding) {
            super.onStateChanged(state)
            playBarStateLiveData.postValue(state)
            activityHost.setInteractive(state == BackToStartBinding.EXPANDED)
        }

        // The bar is kept for later use. If it attaches anywhere but expanded and the stored flag
        // reads false, including a missing key, callToAction runs once and the flag is saved as
        // true. With null preferences the comparison is null == false, so nothing runs; a null app
        // state also skips the step.
        override fun onPlayBarAttached(playBar: PlayBar) {
            this@PhoneAndTabletPlayBarVM.playBar = playBar
            if (playBar.state != BackToStartBinding.EXPANDED) {
                // Expand the collapsed play bar once, as a call-to-action
                AppBootstrap.getState()?.run {
                    if (preferences?.getBoolean(
                            "have_performed_exp_play_bar_cta", false
                        ) == false
                    ) {
                        playBar.callToAction()
                        preferences?.edit {
                            putBoolean("have_performed_exp_play_bar_cta", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * On every service change it refreshes the station flag and skip flags and disables the bar;
     * source selections are ignored.
     */
    private val playerListener = object : SelectionListener {
        override fun onSourceSelected(source: PlaybackSource) {}
        override fun onServiceSelected(service: MediaService) {
            setStationItem(service)
            updateNavigationFlags()
            enabledLiveData.postValue(false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reads the current value, so an EXPANDED state that was posted but not yet applied is not
        // collapsed.
        if (playBarStateLiveData.value == BackToStartBinding.EXPANDED) {
            playBarStateLiveData.postValue(BackToStartBinding.COLLAPSED)
        }
    }

    /**
     * The host is cleared first so that later actions become no-ops. player and activityHost must
     * be initialized by now, since both are used here even if attachHost never ran.
     */
    override fun onCleared() {
        super.onCleared()
        playBarHost = null
        player.removeProgressListener(playerListener)
        playBarDisposable?.dispose()
        playBarDisposable = null
        carouselDisposable?.dispose()
        carouselDisposable = null
        carousel = null
        activityHost.removeListener(this)
    }
}
