/*
 * The activity hosts the home screen: a drawer, a search toolbar, a play bar and a fragment
 * container driven by playerController. It implements many host and listener interfaces, so
 * fragments, the play bar and HomeActivityVM call straight into it. Each request does one of two
 * things. It pushes a fragment through showFragment or showFragmentWithTransitions, which also
 * close the drawer and report onNavigated to the view model. Or it starts another activity through
 * the single resultLauncher, passing its arguments as Bundle extras. Back presses and goBack read
 * the controller's current and previous fragment to decide whether to finish, pop or defer to the
 * view model.
 */
package com.renvolia.templateapp.view.activity.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import alarm.AlarmFragment
import alarm.PushTokenListener
import app.alarm.settings.AlarmSettingsFragment
import app.alarm.settings.AlarmSettingsHost
import app.cast.CastManager
import app.contacts.ui.ContactsFragment
import app.contacts.ui.ContactsListener
import app.core.internal.StationManager
import core.viewModelLazy
import app.evmetra.EvmeTraFragment
import app.evmetra.EvmeTraListener
import home2.FeatureFilter
import fragmentbase.FragmentHost
import app.frequencies.FrequenciesFragment
import app.frequencies.FrequenciesHost
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds
import app.home.HomeFragment
import app.home.HomeFragmentListener
import app.home2.fragment.Home2Fragment
import app.ui.home2pager.Home2PagerCallbacks
import app.ui.home2pager.Home2PagerFragment
import app.media4.MediaRouteButtonDrawables
import app.navigation.DefaultNavigator as HomePageNavigator
import app.navigation.PageNavigator2
import app.navigation.PageView
import share.DialerIntent
import share.EmailSender
import share.WhatsAppSender
import app.navigation.hideKeyboard
import app.news.IndexerProvider
import app.news.NewsFragment
import app.newsfeed.NewsFeedFragment
import app.newsfeed.NewsFeedHost
import ondemand.ui.OnDemandFragment
import app.ondemand.channels.OnDemandChannelsFragment
import app.ondemand.channels.OnDemandChannelsHost
import ondemanddetail.OnDemandDetailFragment
import ondemand.searchresult.OnDemandSearchResultFragment
import ondemand.OnDemandSearchFragment
import ondemand.OnDemandSearchHost
import app.otherapps.OtherAppsFragment
import app.otherapps.OtherAppsHost
import app.consent.ConsentManager
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator as lazyPlayerBarNavigator
import app.recordmessage.RecordMessageFragment
import app.recordmessage.RecordMessageListener
import app.search.SearchRepo
import fragmentbase.ScheduleFragment
import fragmentbase.ScheduleHost
import app.search.ui.SearchFragment
import app.sleeptimer.ui.SleepTimerFragment
import app.sleeptimer.ui.SleepTimerListener
import social2.SocialFragment
import social2.SocialFragmentCallbacks
import app.stations.StationsFragment
import app.stations.StationsListener
import app.tracks.TracksFragment
import app.tracks.TracksHost
import app.binding.text.ActivityBindingDelegate
import app.web.WebDetailFragment
import app.web.WebDetailHost
import app.web.WebViewFragment
import app.web.WebViewHost
import webfeed.AppSettingsHost
import webfeed.WebFeedFragment
import youtube.detail.YouTubeDetailFragment
import app.youtube.feed.FeedHost
import youtubedetail.YouTubeDetailHost
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import app.databinding.HomeActivityBinding as ActivityHomeBinding
import com.renvolia.templateapp.view.activity.alarmsettings.AlarmSettingsActivity
import com.renvolia.templateapp.view.activity.areas.AreasActivity
import com.renvolia.templateapp.view.activity.categories.CategoriesActivity
import com.renvolia.templateapp.view.activity.defaultstationselection.DefaultStationSelectionActivity
import com.renvolia.templateapp.view.activity.news.NewsActivity
import com.renvolia.templateapp.view.activity.ondemand.OnDemandActivity
import com.renvolia.templateapp.view.activity.schedule.ScheduleActivity
import com.renvolia.templateapp.view.activity.webview.WebViewActivity
import com.renvolia.templateapp.view.activity.youtube.YouTubeActivity
import com.renvolia.templateapp.viewmodel.activity.home.HomeActivityVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.view.activity.video.VideoActivity
import banner.BannerAction
import banner.BannerInfo
import download.DownloadRequest
import login.LoginManager
import login.SsoLoginService
import share.ShareSheet

class HomeActivity : Hilt_HomeActivity(),
    HomeActivityVM.HostCallbacks,
    AlarmSettingsHost,
    HomeFragmentListener,
    TracksHost,
    OnDemandChannelsHost,
    NewsFeedHost,
    IndexerProvider,
    ContactsListener,
    FrequenciesHost,
    SocialFragmentCallbacks,
    ScheduleHost,
    WebViewHost,
    FragmentHost,
    AppSettingsHost,
    YouTubeDetailHost,
    OtherAppsHost,
    RecordMessageListener,
    SleepTimerListener,
    StationsListener,
    Home2PagerCallbacks,
    EvmeTraListener,
    PushTokenListener,
    WebDetailHost,
    PhoneAndTabletPlayBarVM.PlayBarHost,
    FeedHost,
    OnDemandSearchHost,
    PageView {

    companion object {}

    /**
     * Drawer calls on this binding use safe calls on drawerLayout throughout. When the layout has
     * no drawer, every close and open check is a no-op, and the back handler falls through to the
     * fragment checks.
     */
    private val binding by ActivityBindingDelegate<ActivityHomeBinding>(LayoutIds.home_activity)

    private val viewModel by viewModelLazy<HomeActivityVM>()

    /**
     * The launcher is registered in a field initializer, so registration happens before the
     * activity reaches STARTED, as AndroidX requires. Its result callback is empty, so every
     * activity started through it returns nothing that this class reads.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    // The root fragment depends on the hero feature's type
    override val playerController: PlayerBarController by lazyPlayerBarNavigator(
        1,
        ViewIds.fragmentContainer
    ) {
        // A missing hero feature gives a null type and falls to the else branch, so the root is
        // HomeFragment. For HOME2, three home page features give Home2PagerFragment, while one or
        // zero give a single Home2Fragment.
        when (StationManager.getHeroFeature()?.type) {
            Startup.FeatureType.HOME -> HomeFragment()
            Startup.FeatureType.HOME2 -> if (FeatureFilter.getHomePageFeatures().size > 1) {
                Home2PagerFragment()
            } else {
                Home2Fragment()
            }
            else -> HomeFragment()
        }
    }

    /**
     * Setting lifecycleOwner is what lets the layout's data-binding expressions observe LiveData
     * on the view model; without it the bound views would not update after the first bind.
     */
    override fun onViewModelBound(vm: HomeActivityVM) {
        binding.viewModel = vm
        binding.lifecycleOwner = this
    }

    /**
     * The callback is created enabled and tied to this activity's lifecycle, so the dispatcher
     * drops it when the activity is destroyed.
     */
    override fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    // An open drawer takes priority: the first back press only closes it, and the
                    // fragment checks below run on the next press.
                    if (binding.drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                        binding.drawerLayout?.closeDrawer(GravityCompat.START)
                        return
                    }

                    when {
                        // Any of the three possible root fragments ends the activity. This check
                        // comes first, so a root screen never reaches popBack or the view model's
                        // back handling.
                        playerController.currentState.fragment is HomeFragment ||
                                playerController.currentState.fragment is Home2Fragment ||
                                playerController.currentState.fragment is Home2PagerFragment -> {
                            finish()
                        }

                        // A page opened from search, or an on-demand detail with something beneath
                        // it, is popped off the controller's stack directly. For example, a detail
                        // opened from search results has previousFragment SearchFragment and pops.
                        // A detail opened as the first page after a root has a non-null previous
                        // fragment and also pops.
                        playerController.currentState.previousFragment is SearchFragment ||
                                (playerController.currentState.fragment is OnDemandDetailFragment && playerController.currentState.previousFragment != null) -> playerController.popBack()

                        // Leaving the search page itself also clears the toolbar query. The false
                        // argument sets the text without submitting it, so onSearchQueryChanged is
                        // not driven by a submit.
                        playerController.currentState.fragment is SearchFragment -> {
                            viewModel.onBackPressed()
                            binding.searchView?.setQuery(null, false)
                        }

                        else -> {
                            viewModel.onBackPressed()
                            return
                        }
                    }
                }

            }
        )
    }

    /**
     * When isCoreMissing is true, the method returns right after super.onCreate, so no host, setup
     * or toolbar work runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreMissing) return

        // The host is attached before setup is called, so the view model already has this activity
        // as its callback target while setup runs.
        viewModel.setHost(this)
        // Intent arguments fall back when absent. No extras gives open_play_bar false, a
        // launch_on_page of -1 passed to Page.fromValue, and a null content_id.
        viewModel.setup(
            StationManager.getLayoutType(),
            this,
            this,
            intent.extras?.getBoolean("open_play_bar") ?: false,
            PageNavigator2.Page.fromValue(
                intent?.extras?.getInt("launch_on_page", -1) ?: -1
            ),
            intent?.extras?.getString("content_id")
        )

        // The transition name set here is the toolbar's own. onSearchQueryChanged pairs the same
        // view with the name "search_edit_text" when it opens the search page.
        binding.searchView.let { searchToolBar ->
            ViewCompat.setTransitionName(searchToolBar as View, "search_toolbar")
        }
    }

    /**
     * The cast button gets its indicator drawable before it is attached to the cast manager.
     * jumpDrawablesToCurrentState then shows the drawable's current state at once instead of
     * animating into it. onPlayerChanged runs this whole sequence again.
     */
    override fun setupMediaRouter() {
        binding.drawerHeaderBinding.castButton.setRemoteIndicatorDrawable(
            MediaRouteButtonDrawables.getDrawableOf(
                this
            )
        )

        CastManager.attachMediaRouteButton(binding.drawerHeaderBinding.castButton)
        CastManager.refreshRoute()
        binding.drawerHeaderBinding.castButton.jumpDrawablesToCurrentState()
    }

    override fun onSettingsClosed() = resultLauncher.launch(Intent(this, AlarmSettingsActivity::class.java))

    override fun getNavigator(): PageNavigator2 = HomePageNavigator

    // The video feed pages load with home's navigator.
    override val source: PageNavigator2 get() = HomePageNavigator

    override fun hideSoftKeyboard() = hideKeyboard()

    /**
     * The search category chooses the page: in the YOUTUBE category the URL is the first argument
     * of YouTubeDetailFragment.newInstance; every other category opens WebFeedFragment.
     */
    override fun openWebUrl(url: String?) {
        if (SearchRepo.currentCategory == SearchRepo.SearchCategory.YOUTUBE) {
            showFragment(YouTubeDetailFragment.newInstance(url, null, null))
            return
        }
        showFragment(WebFeedFragment.newInstance(url))
    }

    /**
     * The page type travels as an enum ordinal. Reordering WebViewActivity.ContentType or
     * PageNavigator2.Page changes the integer the receiving activity reads, here and in every
     * launch below that puts a page_ordinal.
     */
    override fun openFavourites(webUrl: String?, title: String?) =
        resultLauncher.launch(
            Intent(this, WebViewActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putString("title", title)
                        putString("url", webUrl)
                        putInt("type", WebViewActivity.ContentType.NEWS_ARTICLE.ordinal)
                    }
                )
            }
        )

    override fun showSocial() = showFragment(SocialFragment())

    override fun showSleepTimer() {
        showFragment(SleepTimerFragment())
    }

    override fun showEvmeTra() {
        showFragment(EvmeTraFragment())
    }

    override fun showRecordMessage() {
        showFragment(RecordMessageFragment())
    }

    override fun showSearch() {
        showFragment(SearchFragment())
    }

    override fun showOtherApps() {
        showFragment(OtherAppsFragment())
    }

    override fun showSchedule() = showFragment(ScheduleFragment())

    override fun showContacts() {
        showFragment(ContactsFragment())
    }

    override fun showFrequencies() {
        showFragment(FrequenciesFragment())
    }
    /**
     * The feature id goes unchanged to WebDetailFragment.create; a null id is passed through as
     * null.
     */
    override fun showCategory(featureId: String?) {
        showFragment(WebDetailFragment.create(featureId))
    }

    override fun showTracks() {
        showFragment(TracksFragment())
    }

    override fun showAreaSettings() = resultLauncher.launch(Intent(this, AreasActivity::class.java))

    override fun onConfigurationChanged(newConfig: Configuration) =
        super.onConfigurationChanged(newConfig)

    override fun showAlarmSettings() = showFragment(AlarmSettingsFragment())

    /**
     * The settings' privacy choices (CMP_PREFERENCES): the consent platform's preferences screen.
     */
    override fun showCmpPreferences() = ConsentManager.revokeConsent()

    override fun showAlarm() = showFragment(AlarmFragment())

    override fun showStations() = showFragment(StationsFragment())

    override fun showOnDemandSearchResults() = showFragment(OnDemandSearchResultFragment.create())

    override fun showDefaultStationSettings() = resultLauncher.launch(Intent(this, DefaultStationSelectionActivity::class.java))

    /**
     * Both news launches target NewsActivity and differ in page_ordinal. A search sends
     * NEWS_SEARCH with the query, while an item sends NEWS_ITEM_DETAIL with pager_start_idx.
     */
    override fun openNewsFeed(query: String?, featureId: String?) =
        resultLauncher.launch(
            Intent(this, NewsActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putString("search_query", query)
                        putString("feature_id", featureId)
                        putInt("page_ordinal", PageNavigator2.Page.NEWS_SEARCH.ordinal)
                    }
                )
            }
        )

    override fun openNewsItem(featureId: String?, feedId: String?, startIdx: Int) =
        resultLauncher.launch(
            Intent(this, NewsActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putString("feature_id", featureId)
                        putString("feed_id", feedId)
                        putInt("page_ordinal", PageNavigator2.Page.NEWS_ITEM_DETAIL.ordinal)
                        putInt("pager_start_idx", startIdx)
                    }
                )
            }
        )

    /**
     * Nothing in this activity scrolls. The day of the year and the index go as start_idx and
     * day_of_the_year extras to ScheduleActivity.
     */
    override fun scrollToPosition(dayOfTheYear: Int, index: Int) {
        val payLoad = Bundle().apply {
            putInt("start_idx", index)
            putInt("day_of_the_year", dayOfTheYear)
        }
        resultLauncher.launch(
            Intent(this, ScheduleActivity::class.java).apply {
                putExtras(payLoad)
            }
        )
    }

    /**
     * The current page decides where a feed opens. From the on-demand channels page it opens in
     * OnDemandActivity, and the drawer is closed here because showFragment is not used. From any
     * other page, OnDemandFragment is pushed in this activity.
     */
    override fun openOnDemandFeed(featureId: String?, feedId: String?) {
        if (playerController.currentState.fragment is OnDemandChannelsFragment) {
            resultLauncher.launch(
                Intent(this, OnDemandActivity::class.java).apply {
                    putExtras(
                        Bundle().apply {
                            putInt("page_ordinal", PageNavigator2.Page.ON_DEMAND.ordinal)
                            putString("feature_id", featureId)
                            putString("feed_id", feedId)
                        }
                    )
                }
            )
            binding.drawerLayout?.closeDrawer(GravityCompat.START)
        } else showFragment(OnDemandFragment.newInstance(featureId, feedId))
    }

    /**
     * Unlike the other activity launches, this one reports onNavigated to the view model before
     * starting OnDemandActivity on its downloads page.
     */
    override fun showIxriRia() {
        viewModel.onNavigated()
        resultLauncher.launch(
            Intent(this, OnDemandActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putInt("page_ordinal", PageNavigator2.Page.ON_DEMAND_DOWNLOADS.ordinal)
                    }
                )
            }
        )
        binding.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    override fun showCategorySettings() = resultLauncher.launch(Intent(this, CategoriesActivity::class.java))

    override fun openFeedDetail(featureId: String?) {
        showFragment(WebViewFragment.create(null, featureId))
    }

    override fun closeDrawer() {
        binding.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * The RSS search category opens NewsFeedFragment with a null second argument; any other
     * category, including none, opens NewsFragment.
     */
    override fun openUrl(url: String?) {
        if (SearchRepo.currentCategory == SearchRepo.SearchCategory.RSS) {
            showFragment(NewsFeedFragment.newInstance(url, null))
            return
        }

        showFragment(NewsFragment.newInstance(url))
    }

    /**
     * Each query change pushes a fresh SearchFragment carrying the query, with the search view
     * shared as the "search_edit_text" element in the transition.
     */
    override fun onSearchQueryChanged(query: String) {
        showFragmentWithTransitions(
            fragment = SearchFragment.newInstance(query),
            transitions = listOf((binding.searchView as View) to "search_edit_text")
        )
    }

    /**
     * Only HomeFragment counts as already home here. With a Home2 or pager root, popToRoot runs on
     * every call. The query is cleared whether or not a pop happened.
     */
    override fun goBack() {
        if (playerController.currentState.fragment !is HomeFragment) {
            playerController.popToRoot()
        }
        binding.searchView?.setQuery(null, false)
        binding.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Only Home2Fragment counts as already home. Unlike goBack, this leaves the search toolbar's
     * query as it is.
     */
    override fun goBackToHome2() {
        if (playerController.currentState.fragment !is Home2Fragment) {
            playerController.popToRoot()
        }
        binding.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    override fun openOnDemandChannel(featureId: String?) {
        showFragment(OnDemandChannelsFragment.newInstance(featureId))
    }

    override fun showOnDemandDetail(odItem: ODItem) {
        showFragment(OnDemandDetailFragment.newInstance(odItem))
    }

    // A search typed on an on-demand page opens the search page here, whose results act as on the on-demand screen.
    override fun searchOnDemand(query: String?, featureId: String?) = showFragment(OnDemandSearchFragment.newInstance(featureId, query))

    override fun selectOdItem(odItem: ODItem) = showOnDemandDetail(odItem)

    override fun showActions(metadata: BannerInfo, actions: List<BannerAction>) = showMetadata(metadata, actions)

    override fun enqueueDownload(downloadRequest: DownloadRequest) = download(downloadRequest)

    /**
     * The YouTube launch reuses the NEWS_ITEM_DETAIL page ordinal, but it puts the start position
     * under start_idx rather than the pager_start_idx key used for news items.
     */
    override fun openYouTubeItem(featureId: String?, feedId: String?, start: Int) {
        val bundle = Bundle().apply {
            putString("feature_id", featureId)
            putString("feed_id", feedId)
            putInt("page_ordinal", PageNavigator2.Page.NEWS_ITEM_DETAIL.ordinal)
            putInt("start_idx", start)
        }
        resultLauncher.launch(
            Intent(this, YouTubeActivity::class.java).apply {
                putExtras(bundle)
            }
        )
    }

    // Contact actions of the play bar and the pages: each hands the request to its share helper.
    override fun dial(dialer: DialerIntent) { dialer.dial(this) }

    /**
     * callTelephone does the same as dial; both call the same dial method on the DialerIntent with
     * this activity.
     */
    override fun callTelephone(number: DialerIntent) { number.dial(this) }

    override fun sendSms(number: DialerIntent, message: String?) { number.sendSms(this, message) }

    override fun sendEmail(email: EmailSender) { email.send(this) }

    override fun openEmail(email: EmailSender) { email.send(this) }

    override fun openWhatsApp(whatsAppSender: WhatsAppSender) { whatsAppSender.openChat(this) }

    // Page hosts: sharing, downloads and the one-argument contact calls go to the play bar host's
    // actions.
    override fun shareTrack(shareTask: ShareSheet) = share(shareTask)

    override fun onDownload(downloadRequest: DownloadRequest) = download(downloadRequest)

    override fun dialPhone(telephone: DialerIntent) = dial(telephone)

    /**
     * The one-argument form calls the two-argument sendSms with a null message, so no text is
     * prefilled by this class.
     */
    override fun sendSms(telephone: DialerIntent) = sendSms(telephone, null)

    /**
     * A video URL plays in the video activity; anything else is a YouTube video id, shown on a
     * YouTube detail page.
     */
    override fun playVideo(title: String?, url: String?, icon: String?, is_video_url: Boolean) {
        // In the YouTube case the URL is the third argument of newInstance, with the first two
        // null, which differs from openWebUrl, where the URL is the first.
        if (!is_video_url) {
            showFragment(YouTubeDetailFragment.newInstance(null, null, url))
            return
        }
        // The video activity gets its URL, title and image as plain extras, with autoplay always
        // true.
        resultLauncher.launch(
            Intent(this, VideoActivity::class.java).apply {
                putExtra("video_url", url)
                putExtra("title", title)
                putExtra("image_url", icon)
                putExtra("autoplay", true)
            }
        )
    }

    // Toolbar and drawer events of the view model: a player change (the toolbar binds it as home
    // sets up) sets up the media route button again, the live indicator opens the play bar.
    override fun onPlayerChanged() = setupMediaRouter()

    override fun onLiveIndicatorClicked() = binding.playBar.expand()

    // The drawer header's login: the SSO login's page when the startup feed has one, as the start opens it.
    override fun showLoginScreen() = if (StationManager.hasSsoLogin()) SsoLoginService.startLoginProcess(this, null) else LoginManager.startLogin()

    /**
     * Every fragment change in this class ends here or in showFragmentWithTransitions. The steps
     * run in order: navigate, close the drawer, then report onNavigated, so the view model hears
     * of a navigation only after the controller has moved.
     */
    private fun showFragment(frag: Fragment) {
        playerController.navigateTo(frag)
        binding.drawerLayout?.closeDrawer(GravityCompat.START)
        viewModel.onNavigated()
    }

    /**
     * This mirrors showFragment in the same order, except that it passes view and transition-name
     * pairs for shared-element transitions to navigateWithTransitions.
     */
    private fun showFragmentWithTransitions(
        fragment: Fragment,
        transitions: List<Pair<View, String>>
    ) {
        playerController.navigateWithTransitions(fragment, transitions)
        binding.drawerLayout?.closeDrawer(GravityCompat.START)
        viewModel.onNavigated()
    }
}
