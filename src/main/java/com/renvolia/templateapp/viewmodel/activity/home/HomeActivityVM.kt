/*
 * Coordinates the home screen by owning the drawer, toolbar, play bar and analytics child view
 * models, building advert models from the current station's configuration, and forwarding child
 * events to the activity host. The host must call setup first. It stores the layout type and page
 * view, initialises the shared DefaultNavigator with the hero feature, and attaches the toolbar,
 * play bar and drawer. It then loads adverts, reports itself bound, and opens either a requested
 * page or a pending notification. Disposables gathered through adRequestListener live until
 * onCleared, which also resets the navigator when it still shows this screen's page view.
 */
package com.renvolia.templateapp.viewmodel.activity.home

import adrequest.AdRequest2
import adrequest.AdRequestResult
import adverts.AdEvent
import adverts.AdModel
import ads.AdProvider
import analytics.AnalyticsViewModel
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.core.internal.replaceAreaTokens
import com.renvolia.framework.adverts.aim.AdProviderAIM
import com.renvolia.framework.adverts.google.admanager.AdManagerProvider
import com.renvolia.framework.adverts.google.admob.AdMobProvider
import com.renvolia.framework.adverts.triton.TritonAdvertFactory
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.viewmodel.view.DrawerVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.hometoolbar.HomeToolbarViewVM
import app.navigation.DefaultNavigator
import app.navigation.PageNavigator2
import app.navigation.PageView
import app.rating.RatingManager
import disposable.Disposable2
import app.station.StationSelector
import app.theme.ColorCode
import app.shell.TransitionProvider
import app.livedata.HostedViewModel
import java.util.ArrayList

/**
 * Every call on host uses a safe call, so events arriving while no host is attached are dropped
 * silently.
 */
class HomeActivityVM: HostedViewModel<HomeActivityVM.HostCallbacks>() {
    /**
     * The host receives the events forwarded by the toolbar and drawer listeners, plus the sleep
     * timer and on-demand detail screens opened from a requested page.
     */
    interface HostCallbacks: HostedViewModel.ViewModelHost<HomeActivityVM>, StationSelector {
        fun onPlayerChanged()
        fun showSleepTimer()
        fun onLiveIndicatorClicked()
        fun onSearchQueryChanged(query: String)
        fun showLoginScreen()
        fun onBackPressed()
        fun showOnDemandDetail(itemForId: ODItem)
    }

    /**
     * These advert models stay null until loadAdverts finds an advert with a matching source; only
     * this class can assign them. When several adverts share a source, each one overwrites the
     * field, so the last one wins.
     */
    var adManagerBanner: AdModel? = null
        private set
    var adMobBanner: AdModel? = null
        private set
    var aimBanner: AdModel? = null
        private set
    var aimAudioPreRoll: AdModel? = null
        private set
    var tritonBanner: AdModel? = null
        private set
    var oblenoCompanion: AdModel? = null
        private set

    /**
     * Kept so onCleared can tell whether the navigator still points at this screen's page view.
     */
    private var pageView: PageView? = null

    /**
     * These are never assigned in this class; reading one before something else sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    private var layoutType: Startup.LayoutType? = null

    /**
     * Child view models are obtained through LazyViewModel and are only created on first access of
     * the public getter.
     */
    private val drawerLazy: Lazy<DrawerVM> = LazyViewModel(this, DrawerVM::class)
    val drawerVM: DrawerVM
        get() = drawerLazy.value

    private val homeToolbarLazy: Lazy<HomeToolbarViewVM> = LazyViewModel(this, HomeToolbarViewVM::class)
    val homeToolbarVM: HomeToolbarViewVM
        get() = homeToolbarLazy.value

    private val playBarLazy: Lazy<PhoneAndTabletPlayBarVM> = LazyViewModel(this, PhoneAndTabletPlayBarVM::class)
    val playBarVM: PhoneAndTabletPlayBarVM
        get() = playBarLazy.value

    /**
     * Filled by adRequestListener.addDisposable and disposed in onCleared.
     */
    private var disposables: MutableList<Disposable2> = ArrayList()



    private fun handlePendingNotification() {
        // Open notification if there is one
        NotificationRepo.run {
            // Only the "rss" and "web" types are acted on; any other type leaves the notification
            // untouched. For "rss", nothing opens when the news item id and article id do not
            // resolve to an item.
            getPendingNotification()?.let { msg ->
                when (msg.type) {
                    "rss" -> {
                        NewsFeedRepo.getNewsItemForId(msg.id, msg.articleId)?.let {
                            DefaultNavigator.handlePage(PageNavigator2.Page.NEWS_ITEM_DETAIL, msg.feature, msg.feed, it)
                        }
                    }
                    "web" -> {
                        // The web page needs no configured feature, so a throwaway Feature of type
                        // WEB and a Link carrying the notification's URL are built on the spot.
                        DefaultNavigator.handlePage(
                                PageNavigator2.Page.WEB,
                                Startup.Station.Feature().apply { type = Startup.FeatureType.WEB },
                                content = Startup.Station.Link().apply { url = msg.url }
                                           )
                        // Only the web branch calls clearNotificationIfMatches.
                        clearNotificationIfMatches(msg)
                    }
                }
            }
        }
    }

    /**
     * Only SLEEP_TIMER and ON_DEMAND_DETAIL do anything; every other page is ignored.
     */
    private fun handleRequestedPage(page: PageNavigator2.Page, itemId: String?) {
        when(page) {
            PageNavigator2.Page.SLEEP_TIMER -> {
                host?.showSleepTimer()
            }
            PageNavigator2.Page.ON_DEMAND_DETAIL -> {
                // Needs both a non-null itemId and an on-demand item with that exact id. For
                // example, an itemId of "42" with no item whose id is "42" shows nothing.
                itemId?.let { itemId ->
                    ODFeedRepo.getODItems().find { it.id == itemId }?.let{ odItem ->
                        host?.showOnDemandDetail(odItem)
                    }
                }
            }
            else -> {

            }
        }
    }

    private fun setupDrawer(navigator: DefaultNavigator) {
        // The listener is attached before setup is called on the drawer.
        drawerVM.setHost(drawerListener)
        drawerVM.setup(layoutType, navigator)
    }

    /**
     * Passes the host view and the initial visibility straight to the play bar view model.
     */
    private fun setupPlayBar(
            playBarHostView: PhoneAndTabletPlayBarVM.PlayBarHost,
            playBarVisible: Boolean
                            ) = playBarVM.attachHost(playBarHostView, playBarVisible)


    private fun setupToolbar() {
        homeToolbarVM.setHost(toolbarListener)
        homeToolbarVM.attachNavigator()
    }

    private fun showRatingPrompt() {
        RatingManager.showPromptIfNeeded()
    }

    /**
     * Runs three passes over the station's adverts: banners, audio pre-rolls and server-side
     * adverts. A null advert has a null source and falls into the else branch.
     */
    private fun loadAdverts() {
        StationManager.getAdverts(Startup.AdvertType.BANNER).forEach { advert ->
            when (advert?.source) {
                Startup.AdvertSource.DFP -> {
                    // The ad manager banner offers two sizes. Its custom parameters are copied
                    // into an ArrayList, and each null key or value becomes an empty string before
                    // the value goes through replaceAreaTokens. For example, a parameter with key
                    // null and value null yields key "" and value "".replaceAreaTokens().
                    adManagerBanner =
                            AdModel(
                                    provider = AdManagerProvider,
                                    adType = AdManagerProvider.AdManagerFormat.BANNER,
                                    sizes = listOf(
                                            AdManagerProvider.AdManagerSize.BANNER,
                                            AdManagerProvider.AdManagerSize.LARGE_BANNER
                                                  ),
                                    params = hashMapOf<String, Any?>(
                                            "ad_unit_id" to advert?.publisherId,
                                            "ad_params" to advert?.customParameters.orEmpty().map {
                                                AdManagerProvider.AdManagerCustomParam(
                                                        key = it.key ?: "",
                                                        value = (it.value ?: "").replaceAreaTokens()
                                                                                      )
                                            }.let { result -> ArrayList<AdManagerProvider.AdManagerCustomParam>(result) }
                                                                   )
                                           )
                }
                Startup.AdvertSource.ADMOB -> {
                    // Same parameter mapping as the DFP branch, but with a single banner size.
                    adMobBanner =
                            AdModel(
                                    provider = AdMobProvider,
                                    adType = AdMobProvider.AdMobFormat.BANNER,
                                    sizes = listOf(
                                            AdMobProvider.AdMobSize.BANNER
                                                  ),
                                    params = hashMapOf<String, Any?>(
                                            "ad_unit_id" to advert?.publisherId,
                                            "ad_params" to advert?.customParameters.orEmpty().map {
                                                AdMobProvider.AdMobCustomParam(
                                                        key = it.key ?: "",
                                                        value = (it.value ?: "").replaceAreaTokens()
                                                                              )
                                            }.let { result -> ArrayList<AdMobProvider.AdMobCustomParam>(result) }
                                                                   )
                                           )
                }
                Startup.AdvertSource.AIM_AD_SERVER -> {
                    // The AIM banner carries no sizes or params, unlike the other banner sources.
                    aimBanner =
                            AdModel(
                                    provider = AdProviderAIM,
                                    adType = AdProviderAIM.AdType.BANNER
                                   )
                }
                Startup.AdvertSource.TRITON -> {
                    // Only set when the current station has a Triton banner size
                    StationManager.currentStation?.getHQTritonSDKConfig()?.bannerSize?.let { it ->
                        tritonBanner = AdModel(
                                provider = TritonAdvertFactory,
                                adType = TritonAdvertFactory.AdType.BANNER,
                                sizes = listOf(
                                        TritonAdvertFactory.AdOffset.BANNER.apply {
                                            // The station's banner width and height are written
                                            // into x and y of AdOffset.BANNER before it goes into
                                            // the size list.
                                            x = it.width
                                            y = it.height
                                        }
                                              )
                               )
                    }
                }
                else -> {
                    // Nothing
                }
            }
        }
        // Only AIM is handled for pre-rolls; all other sources are skipped.
        StationManager.getAdverts(Startup.AdvertType.AUDIO_PREROLL).forEach { advert ->
            when (advert?.source) {
                Startup.AdvertSource.AIM_AD_SERVER -> {
                    aimAudioPreRoll =
                            AdModel(
                                    provider = AdProviderAIM,
                                    adType = AdProviderAIM.AdType.LIVE_AUDIO_PRE_ROLL
                                   )
                }
                else -> {
                    // Nothing
                }
            }
        }
        StationManager.getAdverts(Startup.AdvertType.OBLENO_SERVER_SIDE).forEach { advert ->
            when (advert?.source) {
                // The ObleNo companion model is built only from OBLENO_SDK sources listed under
                // the server-side advert type. Server host and display zone are passed through
                // even if they are null.
                Startup.AdvertSource.OBLENO_SDK -> {
                    oblenoCompanion =
                            AdModel(
                                    provider = AdProvider,
                                    adType = AdProvider.AdType.AD_COMPANION,
                                    params = hashMapOf<String, Any?>(
                                            "ad_server_host" to advert?.serverHost,
                                            "display_zone" to advert?.displayZone
                                                                   )
                                   )
                }
                else -> {
                    // Nothing
                }
            }
        }
    }

    /**
     * The order of steps matters. The layout type is stored before setupDrawer reads it, and the
     * navigator is initialised before the drawer receives it. The host is told it is bound before
     * any requested page or notification is opened.
     */
    fun setup(
            layoutType: Startup.LayoutType?,
            fpi: PageView,
            playBarHostView: PhoneAndTabletPlayBarVM.PlayBarHost,
            playBarVisible: Boolean,
            page: PageNavigator2.Page?,
            itemId: String?
             ) {
        this.layoutType = layoutType

        this.pageView = fpi

        // Reading analyticsVM forces its lazy creation, and the current host, possibly null, is
        // handed on to it.
        val analyticsVM = analyticsVM
        analyticsVM.setHost(host)

        // With no hero feature, the navigator is not initialised here, and onBackPressed does
        // nothing either.
        StationManager.heroFeature?.let {
            DefaultNavigator.init(fpi, PageNavigator2.Page.HOME, it)
        }

        showRatingPrompt()

        setupToolbar()

        setupPlayBar(playBarHostView, playBarVisible)

        setupDrawer(DefaultNavigator)

        loadAdverts()

        // Notify host that we've been set up
        host?.onViewModelBound(this)

        // A requested page takes precedence, so a pending notification is only checked when no
        // page was requested.
        if (page != null) {
            handleRequestedPage(page, itemId)
        } else {
            handlePendingNotification()
        }
    }

    /**
     * Back on a page goes to the hero feature's home page; does nothing when there is no hero
     * feature.
     */
    fun onBackPressed() {
        StationManager.heroFeature?.let {
            DefaultNavigator.showPageFor(PageNavigator2.Page.HOME, it)
        }
    }

    /**
     * Any navigation collapses the play bar.
     */
    fun onNavigated() = playBarVM.collapsePlayBar()

    /**
     * Like the other children, analytics is created lazily; setup is its first reader in this
     * class.
     */
    private val analyticsLazy: Lazy<AnalyticsViewModel> = LazyViewModel(this, AnalyticsViewModel::class)
    val analyticsVM: AnalyticsViewModel
        get() = analyticsLazy.value

    /**
     * Selecting a station is routed through the navigator as a STATION_CHANGE page, with the
     * station id as content and an optional transition. Login requests go to the host.
     */
    private var drawerListener: DrawerVM.View = object :
            DrawerVM.View {
        override fun onStationSelected(stationItem: Startup.Station, transition: TransitionProvider?) {
            DefaultNavigator.handlePage(PageNavigator2.Page.STATION_CHANGE, content = stationItem.stationId, transitionPairProvider = transition)
        }

        override fun showLoginScreen() {
            host?.showLoginScreen()
        }
    }

    /**
     * Each toolbar event is passed to the host unchanged.
     */
    private var toolbarListener: HomeToolbarViewVM.HomeToolbarListener = object :
            HomeToolbarViewVM.HomeToolbarListener {
        override fun onPlayerChanged() {
            host?.onPlayerChanged()
        }

        override fun onLiveIndicatorClicked() {
            host?.onLiveIndicatorClicked()
        }

        override fun onSearchQueryChanged(query: String) {
            host?.onSearchQueryChanged(query)
        }

        override fun onBackPressed() {
            host?.onBackPressed()
        }
    }

    /**
     * Collects disposables from ad requests for onCleared, cancels every non-null request result
     * as soon as it arrives, and ignores ad events. It can only be replaced from within this
     * class.
     */
    var adRequestListener: AdRequest2 = object :
            AdRequest2 {
        override fun addDisposable(disposer: Disposable2) {
            disposables.add(disposer)
        }

        override fun onAdRequestResult(result: AdRequestResult?) {
            result?.cancel()
        }

        override fun onAdEvent(event: AdEvent) {

        }
    }
        private set

    override fun onCleared() {
        super.onCleared()

        // Refresh the navigator if it still holds this screen's page view
        DefaultNavigator.run {
            // The reset is skipped when another screen has already given the navigator a different
            // view.
            if (view == pageView) reset()
            pageView = null
        }

        // Clean up everything
        disposables.forEach {
            // Every disposable collected by adRequestListener is disposed here.
            it.dispose()
        }
    }

}
