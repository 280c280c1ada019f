/*
 * Routes the actions of a home screen to one of two places: the page navigator, or the hosted
 * view. Taps come from the hero banner through the HomeHeroVM.Host overrides, and from content
 * belts through the shared Listener. initialize must run before anything else, because it stores
 * the navigator, makes this object the hero view model's host, derives the background colour from
 * style and builds the features holder. Disposables that belts hand over are collected in a list
 * and released on the next onActivated. Calls through a null navigator or host do nothing.
 */
package com.renvolia.templateapp.viewmodel.fragment.home2

import app.binding.adapters.VeltaRioCallback as ContentBeltCallback
import app.talbelix.VeltaRioRepo
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2
import app.navigation.trackShare
import app.shell.TransitionProvider
import app.social.SocialLink
import app.theme.ColorCode
import banner.BannerAction
import banner.BannerInfo
import disposable.Disposable as Disposable2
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
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender
import sleeptimer.SleepTimerViewModel

class Home2FragmentVM : HostedViewModel<Home2FragmentVM.View2>(), HomeHeroVM.Host {

    /**
     * Stays null until initialize stores it, so every navigator call before that does nothing.
     */
    private var navigator: PageNavigator2? = null
    lateinit var strings: Languages.Language.Strings
    /**
     * Must be assigned before initialize, which reads it to pick the background colour; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode
    val dataViewModel: SleepTimerViewModel by LazyViewModel(this, SleepTimerViewModel::class)
    val heroViewModel: HomeHeroVM by LazyViewModel(this, HomeHeroVM::class)

    override fun openScheduleEpisode(dayOfTheYear: Int, index: Int) {
        // Takes the first SCHEDULE feature; when there is none, nothing is opened.
        StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()?.let {
            navigator?.handlePage(
                PageNavigator2.Page.SCHEDULE_DETAIL,
                it,
                content = Pair(dayOfTheYear, index)
            )
        }
    }

    /**
     * The disposables handed over by the content belts are released when the view model is
     * activated again. They are cleared so the same instance is not disposed twice.
     */
    override fun onActivated() {
        super.onActivated()
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    override fun showHeroMenu(metadata: BannerInfo, actions: List<BannerAction>) {
        host?.showMetadata(metadata, actions)
    }

    override fun openDialog(shareTask: ShareSheet) {
        host?.share(shareTask)
    }

    override fun startDownload(downloadRequest: DownloadRequest) {
        host?.download(downloadRequest)
    }

    override fun openWebsite(url: String) {
        host?.openUrl(url)
    }

    override fun openLink(link: String, text: String?) {
        host?.openExternalLink(link, text)
    }

    override fun sendEmail(email: EmailSender) {
        host?.composeEmail(email)
    }

    override fun callNumber(telephone: DialerIntent) {
        host?.callTelephone(telephone)
    }

    override fun openWhatsApp() {
        // Nothing opens when no WhatsApp number is configured.
        StationManager.whatsAppNumber?.let {
            host?.openWhatsApp(WhatsAppSender(it))
        }
    }

    override fun playOnDemand(odItem: ODItem) {
        navigator?.handlePage(
            PageNavigator2.Page.ON_DEMAND,
            odItem.feature,
            odItem.feed,
            odItem
        )
    }

    override fun recordMessage() {
        // The address array goes to the host as it is and may be null, since composeEmailTo
        // accepts Array<String>?.
        host?.composeEmailTo(StationManager.contactEmailAddresses)
    }

    override fun shareContent(title: String?, artist: String?, station: String?, live: Boolean) {
        host?.showTrack(title, artist, station, live)
    }

    override fun textNumber(telephone: DialerIntent) {
        // A missing message body becomes an empty string, so the SMS still opens with no text.
        host?.sendSms(telephone, StationManager.textMessageBody ?: "")
    }

    fun openSleepTimer() {
        // Uses the last SLEEP_TIMER feature and passes null when none exists.
        navigator?.showPageFor(
            PageNavigator2.Page.SLEEP_TIMER,
            StationManager.getFeaturesByType(Startup.FeatureType.SLEEP_TIMER).lastOrNull()
        )
    }

    /**
     * sendSms has two overloads: the one-argument form is used by Listener, and the two-argument
     * form by textNumber.
     */
    interface View2 : HostedViewModel.ViewModelHost<Home2FragmentVM> {
        fun showMetadata(
            metadata: BannerInfo,
            actions: List<BannerAction>
        )

        fun share(shareTask: ShareSheet)
        fun download(downloadRequest: DownloadRequest)
        fun openUrl(url: String)
        fun dialNumber(telephone: DialerIntent)
        fun sendSms(telephone: DialerIntent)
        fun sendEmail(email: EmailSender)
        fun composeEmail(email: EmailSender)
        fun callTelephone(telephone: DialerIntent)
        fun sendSms(telephone: DialerIntent, message: String)
        fun openWhatsApp(sender: WhatsAppSender)
        fun composeEmailTo(emailAddresses: Array<String>?)
        fun showTrack(title: String?, artist: String?, station: String?, live: Boolean)
        fun openExternalLink(link: String, text: String?)
    }

    fun initialize(
        type: Startup.LayoutType?,
        navigator: PageNavigator2?
    ) {
        // The HOME2 page is announced before the navigator is stored; a null argument also clears
        // any earlier navigator.
        navigator?.setPageAndNotifyListeners(
            PageNavigator2.Page.HOME2,
            StationManager.heroFeature
        )

        this.navigator = navigator

        // Sets this object as the hero view model's host, so its callbacks reach the Host
        // overrides in this class.
        heroViewModel.host = this
        heroViewModel.setFeatureType(Startup.FeatureType.HOME2)

        // A LIGHT style with THEME_TWO or THEME_THREE gives cardThemeBackgroundColor. A LIGHT
        // style with any other layout, including null, gives primaryBackgroundColor. Any other
        // style type gives primaryBackgroundColor whatever the layout.
        backgroundColor = if (style.type == Styles.StyleType.LIGHT) {
            when (type) {
                Startup.LayoutType.THEME_TWO -> style.cardThemeBackgroundColor
                Startup.LayoutType.THEME_THREE -> style.cardThemeBackgroundColor
                else -> style.primaryBackgroundColor
            }
        } else {
            style.primaryBackgroundColor
        }

        // features is assigned only after this call, so at this point it still holds the previous
        // holder, or null on the first call.
        host?.onViewModelBound(this)
        // A fresh holder is created on every call, replacing any earlier one. It is seeded with
        // the current home features from VeltaRioRepo.
        features = LiveDataHolder<List<Startup.Station.Feature>>().also { features ->
            features.data = VeltaRioRepo.homeFeatures
        }
    }

    /**
     * Only initialize writes this, so it reads null until then.
     */
    var backgroundColor: String? = null
        private set

    /**
     * A single instance is shared by all belts; because Listener is an inner class, it can reach
     * navigator, host and strings.
     */
    val listener = Listener()

    inner class Listener : ContentBeltCallback {
        override fun onProfileClicked(socialProfile: SocialLink?) {
            // A null profile is ignored. The link opens through the navigator's view, not through
            // host.
            socialProfile?.let { navigator?.view?.openExternalBrowser(it.getLink()) }
        }

        // Sends belt disposables into the same list that onActivated empties.
        override fun addDisposable(disposer: Disposable2) =
            setDisposable(disposer)

        override fun showActionSheet(
            metadata: BannerInfo,
            actions: List<BannerAction>
        ) {
            host?.showMetadata(
                metadata,
                actions
            )
        }

        override fun openLink(url: String) {
            host?.openUrl(url)
        }

        override fun onMoreRequested() {
            // not used.
        }

        override fun dialNumber(telephone: DialerIntent) {
            host?.dialNumber(telephone)
        }

        override fun sendSms(telephone: DialerIntent) {
            host?.sendSms(telephone)
        }

        override fun onChannelSelected(
            channel: Startup.Station.Feed,
            feature: Startup.Station.Feature
        ) {
            navigator?.showPageFor(
                PageNavigator2.Page.ON_DEMAND_CHANNELS,
                feature,
                channel
            )
        }

        override fun sendEmail(email: EmailSender) {
            host?.sendEmail(email)
        }

        override fun onEpisodeClicked(item: Episode) {
            // Uses the last SCHEDULE feature, which may be null and is passed on as it is.
            val schedule = StationManager.getFeaturesByType(
                Startup.FeatureType.SCHEDULE
            ).lastOrNull()

            val day = item.dayOfTheYear

            // The index is the episode's position in that day's list. If the episode is third,
            // content is Pair(day, 2). If indexOf cannot find it, -1 is passed on.
            val schedulesForToday = ScheduleFeedRepo.getEpisodesForDay(day)

            navigator?.handlePage(
                PageNavigator2.Page.SCHEDULE_DETAIL,
                schedule,
                content = Pair(
                    item.dayOfTheYear,
                    schedulesForToday.indexOf(item)
                )
            )
        }

        override fun onItemSelected(odItem: ODItem) {
            navigator?.handlePage(
                PageNavigator2.Page.ON_DEMAND_DETAIL,
                odItem.feature,
                content = odItem
            )
        }

        override fun onStationClick(station: Startup.Station, transition: TransitionProvider?) {
            // No feature is given; the page receives only the station id, plus an optional
            // transition.
            navigator?.handlePage(
                PageNavigator2.Page.STATION_CHANGE,
                content = station.stationId,
                transitionPairProvider = transition
            )
        }

        override fun onItemClick(item: NewsItem) {
            navigator?.handlePage(
                PageNavigator2.Page.NEWS_ITEM_DETAIL,
                item.feature,
                item.feed,
                content = item
            )
        }

        override fun onLinkSelected(link: Startup.Station.Link, feature: Startup.Station.Feature) {
            navigator?.handlePage(
                PageNavigator2.Page.WEB,
                feature,
                content = link
            )
        }

        override fun onSocialItemClick(socialItem: SocialItem?, feature: Startup.Station.Feature) {
            // The feed argument is explicitly null, and the social item, which may itself be null,
            // goes as content.
            navigator?.handlePage(
                PageNavigator2.Page.WEB,
                feature,
                null,
                content = socialItem
            )
        }

        override fun shareTrack(track: TrackType) {
            // A missing share text or store URL becomes an empty string. The station name and
            // Twitter handle go to trackShare even when null.
            val url = StationManager.playStoreUrl
            host?.share(
                trackShare(
                    strings.share_track_text ?: "",
                    track.title,
                    track.artist,
                    StationManager.getCurrentStation()?.name,
                    StationManager.twitterHandle,
                    url ?: ""
                )
            )
        }

        override fun onItemClick(youTubeItem: YouTubeItem) {
            navigator?.handlePage(
                PageNavigator2.Page.YOU_TUBE_ITEM_DETAIL,
                youTubeItem.feature,
                youTubeItem.feed,
                content = youTubeItem
            )
        }

        override fun onFeatureSelected(feature: Startup.Station.Feature) {
            // WEB features open WEB_DETAIL; for every other type the navigator picks the page from
            // the feature alone.
            when (feature.type) {
                Startup.FeatureType.WEB -> {
                    navigator?.showPageFor(
                        PageNavigator2.Page.WEB_DETAIL,
                        feature
                    )
                }
                else -> navigator?.showPageFor(feature = feature)
            }
        }
    }

    /**
     * Replaced by a new holder on each initialize call, and null before the first call.
     */
    var features: LiveDataHolder<List<Startup.Station.Feature>>? = null
        private set

    /**
     * Keeps the disposables received since the last onActivated.
     */
    private val disposables = mutableListOf<Disposable2>()

    /**
     * This only stores the reference, beside those of the other belts. Releasing it happens in
     * onActivated.
     */
    fun setDisposable(disposable: Disposable2?) {
        // Null is ignored. Duplicates are not checked, so each entry is disposed once on the next
        // onActivated, however many entries point to the same instance.
        disposable?.let { disposables.add(it) }
    }
}
