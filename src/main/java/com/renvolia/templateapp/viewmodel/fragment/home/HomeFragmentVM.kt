/*
 * View model of the home page. setup() wires the hero sub-model, picks a background colour,
 * reports the HOME page, binds the sleep timer and mirrors VeltaRioRepo.homeFeatures into a
 * holder. It serves as host for HomeHeroVM, turning hero actions into host calls or navigator
 * pages, while HomeListener does the same for the belt adapters. Belt disposers collect in a list
 * that onActivated disposes and clears; the features observer is detached both there and in
 * onCleared. style must be set before setup, and strings before any track share.
 */
package com.renvolia.templateapp.viewmodel.fragment.home

import app.binding.adapters.VeltaRioCallback as ContentBeltCallback
import androidx.lifecycle.Observer
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.viewmodel.view.HomeHeroVM
import app.talbelix.VeltaRioRepo
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import disposable.Disposable
import download.DownloadRequest
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.DefaultNavigator
import app.navigation.PageNavigator2.Page
import app.navigation.trackShare
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender
import app.shell.TransitionProvider
import sleeptimer.SleepTimerViewModel
import app.social.SocialLink
import app.theme.ColorCode
import app.sleeptimer.SleepTimer

class HomeFragmentVM : HostedViewModel<HomeFragmentVM.HomeView>(), HomeHeroVM.Host {

    interface HomeView : HostedViewModel.ViewModelHost<HomeFragmentVM> {
        fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
        fun share(shareSheet: ShareSheet)
        fun requestDownload(downloadRequest: DownloadRequest)
        fun openUrl(url: String)
        fun dial(telephone: DialerIntent)
        fun sendSms(telephone: DialerIntent)
        fun composeEmail(email: EmailSender)
        fun sendEmail(email: EmailSender)
        fun callTelephone(telephone: DialerIntent)
        fun sendSms(telephone: DialerIntent, smsPrefix: String)
        fun openWebPage(whatsApp: WhatsAppSender)
        fun sendEmailToAll(emailAddresses: Array<String>)
        fun showDialog(title: String?, message: String?, action: String?, cancelable: Boolean)
        fun openLink(link: String, title: String?)
    }

    // data
    private val disposables = mutableListOf<Disposable>()
    private var layoutType: Startup.LayoutType? = null
    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    private var navigator: DefaultNavigator? = null

    /**
     * A null disposable is ignored.
     */
    fun setDisposable(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

    override fun onActivated() {
        super.onActivated()
        disposables.forEach { it.dispose() }
        disposables.clear()
        featuresObserver?.let { VeltaRioRepo.homeFeatures.removeObserver(it) }
    }

    override fun onCleared() {
        featuresObserver?.let { VeltaRioRepo.homeFeatures.removeObserver(it) }
        featuresObserver = null
        super.onCleared()
    }

    // models
    val homeHero: HomeHeroVM by LazyViewModel(this, HomeHeroVM::class)
    val sharedVm: SleepTimerViewModel by LazyViewModel(this, SleepTimerViewModel::class)

    // live data
    var backgroundColor: String? = null
        private set
    var features: LiveDataHolder<List<Startup.Station.Feature>>? = null
        private set

    /**
     * Kept so that the same observer instance can be removed in onActivated and onCleared.
     */
    private var featuresObserver: Observer<List<Startup.Station.Feature>>? = null

    // setup
    fun setup(type: Startup.LayoutType?, hpi: DefaultNavigator) {
        this.layoutType = type
        this.navigator = hpi

        // setup view models
        homeHero.host = this
        homeHero.setFeatureType(Startup.FeatureType.HOME)

        // background color
        backgroundColor = if (style.type == Styles.StyleType.LIGHT) {
            if (type == Startup.LayoutType.THEME_TWO ||
                    type == Startup.LayoutType.THEME_THREE) style.cardThemeBackgroundColor
            else style.primaryBackgroundColor
        } else style.primaryBackgroundColor

        hpi.setPageAndNotifyListeners(
                Page.HOME,
                StationManager.getHeroFeature()
        )
        sharedVm.bindSleepTimer(SleepTimer)
        // Host is bound before features is assigned, so on a first setup features is still null
        // during this call.
        host?.onViewModelBound(this)

        // keep the feature list in step with the repository
        features = LiveDataHolder<List<Startup.Station.Feature>>().apply {
            data = VeltaRioRepo.homeFeatures
        }
        featuresObserver = Observer<List<Startup.Station.Feature>> {
            // The emitted list is ignored; the holder is simply reassigned the repository's live
            // data.
            features?.data = VeltaRioRepo.homeFeatures
        }.also {
            // observeForever has no lifecycle owner, so only the removeObserver calls in
            // onActivated and onCleared detach it.
            VeltaRioRepo.homeFeatures.observeForever(it)
        }
    }

    // links
    fun startSleepTimer() {
        // first() throws when the station has no sleep timer feature.
        navigator?.showPageFor(
                Page.SLEEP_TIMER,
                StationManager.getFeaturesByType(Startup.FeatureType.SLEEP_TIMER).first()
        )
    }

    override fun openScheduleEpisode(dayOfTheYear: Int, index: Int) {
        // Without a schedule feature this does nothing.
        StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull().let {
            if (it != null) {
                navigator?.handlePage(
                        Page.SCHEDULE_DETAIL,
                        feature = it,
                        content = Pair(dayOfTheYear, index)
                )
            }
        }
    }

    override fun showHeroMenu(metadata: BannerInfo, actions: List<BannerAction>) {
        host?.showMetadata(metadata, actions)
    }

    override fun openDialog(shareTask: ShareSheet) {
        host?.share(shareTask)
    }

    override fun startDownload(downloadRequest: DownloadRequest) {
        host?.requestDownload(downloadRequest)
    }

    override fun openWebsite(url: String) {
        host?.openUrl(url)
    }

    override fun sendEmail(email: EmailSender) {
        host?.sendEmail(email)
    }

    override fun callNumber(telephone: DialerIntent) {
        // A telephone from the hero goes to callTelephone, not dial or sendSms.
        host?.callTelephone(telephone)
    }

    override fun openWhatsApp() {
        // When no WhatsApp value is configured, nothing opens.
        StationManager.getWhatsApp()?.let {
            host?.openWebPage(WhatsAppSender(it))
        }
    }

    override fun playOnDemand(odItem: ODItem) {
        navigator?.handlePage(
                Page.ON_DEMAND,
                feature = odItem.feature,
                feed = odItem.feed,
                content = odItem
        )
    }

    override fun recordMessage() {
        // The array from getRecordAudioUrls is passed as the address list for sendEmailToAll.
        host?.sendEmailToAll(StationManager.getRecordAudioUrls())
    }

    /**
     * Shows a dialog built from these fields instead of a share sheet.
     */
    override fun shareContent(title: String?, message: String?, action: String?, cancelable: Boolean) {
        host?.showDialog(title, message, action, cancelable)
    }

    override fun openLink(link: String, title: String?) {
        host?.openLink(link, title)
    }

    override fun textNumber(telephone: DialerIntent) {
        // A missing SMS prefix becomes an empty string.
        host?.sendSms(telephone, StationManager.getSmsPrefix() ?: "")
    }

    // listeners
    inner class HomeListener : ContentBeltCallback {
        override fun addDisposable(disposer: Disposable) {
            // Each belt's disposer is kept; onActivated disposes them.
            this@HomeFragmentVM.setDisposable(disposer)
        }

        override fun showActionSheet(metadata: BannerInfo, actions: List<BannerAction>) {
            host?.showMetadata(metadata, actions)
        }

        override fun sendEmail(email: EmailSender) {
            // Belt emails go to composeEmail, while hero emails go to sendEmail.
            host?.composeEmail(email)
        }

        override fun shareTrack(track: TrackType) {
            // The link is the store URL, as the Tracks page shares a track.
            host?.share(trackShare(strings.share_track_text ?: "",
                    track.title,
                    track.artist,
                    StationManager.getCurrentStation()?.name,
                    StationManager.getTwitterHandle(),
                    StationManager.getPlayStoreUrl() ?: ""))
        }

        override fun openLink(url: String) {
            host?.openUrl(url)
        }

        override fun dialNumber(telephone: DialerIntent) {
            host?.dial(telephone)
        }

        override fun sendSms(telephone: DialerIntent) {
            host?.sendSms(telephone)
        }

        override fun onStationClick(station: Startup.Station, transitionProvider: TransitionProvider?) {
            navigator?.handlePage(
                    Page.STATION_CHANGE,
                    content = station.stationId,
                    transitionPairProvider = transitionProvider
            )
        }

        override fun onItemClick(item: NewsItem) {
            navigator?.handlePage(
                    Page.NEWS_ITEM_DETAIL,
                    feature = item.feature,
                    feed = item.feed,
                    content = item
            )
        }

        override fun onFeatureSelected(feature: Startup.Station.Feature) {
            // WEB features are opened on WEB_DETAIL explicitly; for any other feature the
            // navigator picks the page from the feature alone.
            if (feature.type == Startup.FeatureType.WEB) {
                navigator?.showPageFor(
                        Page.WEB_DETAIL,
                        feature
                )
            } else {
                navigator?.showPageFor(feature = feature)
            }
        }

        override fun onChannelSelected(channel: Startup.Station.Feed, feature: Startup.Station.Feature) {
            navigator?.showPageFor(Page.ON_DEMAND, feature, channel)
        }

        override fun onEpisodeClicked(item: Episode) {
            // Unlike openScheduleEpisode, first() throws when there is no schedule feature. The
            // index is the episode's position in its day: with a day list of [a, b, c] and item b,
            // the content is (dayOfTheYear, 1); an episode missing from the list gives -1.
            val feature = StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).first()
            val day = ScheduleFeedRepo.getEpisodesForDay(item.dayOfTheYear)
            navigator?.handlePage(
                    Page.SCHEDULE_DETAIL,
                    feature = feature,
                    content = Pair(item.dayOfTheYear, day.indexOf(item))
            )
        }

        override fun onItemSelected(odItem: ODItem) {
            navigator?.handlePage(
                    Page.ON_DEMAND_DETAIL,
                    feature = odItem.feature,
                    content = odItem
            )
        }

        override fun onProfileClicked(socialProfile: SocialLink?) {
            // Returns without opening anything when the profile or its link is null.
            val link = socialProfile?.getLink() ?: return
            navigator?.view?.openExternalBrowser(link)
        }

        override fun onLinkSelected(link: Startup.Station.Link, feature: Startup.Station.Feature) {
            navigator?.handlePage(
                    Page.WEB,
                    feature = feature,
                    content = link
            )
        }

        override fun onSocialItemClick(socialItem: SocialItem?, feature: Startup.Station.Feature) {
            navigator?.handlePage(
                    Page.WEB,
                    feature = feature,
                    feed = null,
                    content = socialItem
            )
        }

        /**
         * Requests for more items are ignored.
         */
        override fun onMoreRequested() {}

        override fun onItemClick(youTubeItem: YouTubeItem) {
            navigator?.handlePage(
                    Page.YOU_TUBE_ITEM_DETAIL,
                    feature = youTubeItem.feature,
                    feed = youTubeItem.feed,
                    content = youTubeItem
            )
        }
    }

    /**
     * One listener instance per model, shared by every belt adapter given it.
     */
    val listener = HomeListener()
}
