/*
 * Drives the home screen's toolbar by turning navigator page changes into visibility flags and
 * titles, both on itself and on a child ToolbarViewVM. attachNavigator must run first. It hosts
 * the child with a listener that forwards player, live-indicator and back events to this view
 * model's host and sends search requests to the navigator's view. It also registers for page
 * changes and observes the login state with no lifecycle owner. Each page change is handled by
 * bindPage, and each login-state change re-applies the child's search visibility on on-demand
 * pages. onCleared removes both registrations.
 */
package com.renvolia.templateapp.viewmodel.view.toolbar.hometoolbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup.FeatureType.SEARCH
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Feed
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import station.StationIdNumber
import app.livedata.HostedViewModel
import login.LoginManager
import app.navigation.DefaultNavigator
import app.navigation.PageNavigator2.Page
import app.navigation.PageNavigator2.Page.ALARM
import app.navigation.PageNavigator2.Page.HOME
import app.navigation.PageNavigator2.Page.HOME2
import app.navigation.PageNavigator2.Page.HOME2PAGER
import app.navigation.PageNavigator2.Page.NEWS_FEEDS
import app.navigation.PageNavigator2.Page.ON_DEMAND
import app.navigation.PageNavigator2.Page.ON_DEMAND_CHANNELS
import app.navigation.PageNavigator2.Page.ON_DEMAND_DETAIL
import app.navigation.PageNavigator2.Page.RECORD_MESSAGE
import app.navigation.PageNavigator2.Page.SCHEDULE
import app.navigation.PageNavigator2.Page.SETTINGS
import app.navigation.PageNavigator2.PageListener
import app.search.SearchRepo
import app.search.SearchRepo.SearchCategory.ON_DEMAND_EPISODE
import app.search.SearchRepo.SearchCategory.RSS
import aim.ui.ext.SearchListener

class HomeToolbarViewVM :
    HostedViewModel<HomeToolbarViewVM.HomeToolbarListener>(),
    PageListener {

    /** The UI state of the view */
    private var visibilitySource: MutableLiveData<Boolean>? = null
    /**
     * Starts empty. bindPage overwrites it on every page change with the title of the station's
     * first SEARCH feature, which may be null.
     */
    val titleData: MutableLiveData<String?> = MutableLiveData("")
    var stationLabel: String? = null
        private set
    /**
     * Filled by attachNavigator from the current station's id, and left null when there is no
     * current station.
     */
    private var stationIdNumber: Int? = null
    val searchAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val homeVisible: MutableLiveData<Boolean> = MutableLiveData()
    val nonHomeVisible: MutableLiveData<Boolean> = MutableLiveData()
    val toolbarVisible: MutableLiveData<Boolean?> = MutableLiveData()
    private var currentPage: Page? = null

    /** Listeners */
    private var homeNavigator: DefaultNavigator? = null
    /**
     * Becomes the child's host in attachNavigator. Events it forwards are dropped while this view
     * model has no host or no navigator.
     */
    private var toolbarListener: ToolbarViewVM.ToolbarListener =
        object : ToolbarViewVM.ToolbarListener {
            override fun onSearchRequested() {
                homeNavigator?.view?.showIxriRia()
            }

            override fun onPlayerChanged() {
                host?.onPlayerChanged()
            }

            override fun onLiveIndicatorClicked() {
                host?.onLiveIndicatorClicked()
            }

            override fun onBackPressed() {
                host?.onBackPressed()
            }
        }

    /** The child view models */
    val toolbarVM by LazyViewModel(this, ToolbarViewVM::class)
    /**
     * Runs on every login-state change and re-applies the child's search visibility through
     * updateToolbarVisibility.
     */
    private val visibilityObserver: Observer<Boolean> =
        Observer<Boolean> { isVisible ->
            updateToolbarVisibility(this, isVisible)
        }

    companion object {
        private fun updateToolbarVisibility(
            aVM: HomeToolbarViewVM,
            aIsVisible: Boolean
        ) {
            // On ON_DEMAND_CHANNELS and ON_DEMAND, search is shown exactly when downloads are
            // enabled. Any other page, or a missing navigator, leaves the child's search
            // visibility as it was.
            when (aVM.homeNavigator?.getCurrentPage()) {
                ON_DEMAND_CHANNELS,
                ON_DEMAND -> aVM.toolbarVM.setSearchVisible(StationManager.isDownloadsEnabled())
                else -> {}
            }
        }
    }

    private fun bindPage(
        aPage: Page,
        aFeature: Feature?,
        aFeed: Feed?
    ) {
        // NEWS_FEEDS, SCHEDULE, HOME2PAGER and ON_DEMAND_DETAIL hide the toolbar, and every other
        // page shows it.
        val showToolbar =
            when (aPage) {
                NEWS_FEEDS,
                SCHEDULE,
                HOME2PAGER,
                ON_DEMAND_DETAIL -> false
                else -> true
            }
        toolbarVisible.setValue(showToolbar)
        // homeVisible and nonHomeVisible are always opposite. For example, HOME2PAGER gives
        // homeVisible true, nonHomeVisible false and toolbarVisible false.
        homeVisible.setValue(aPage == HOME || aPage == HOME2 || aPage == HOME2PAGER)
        nonHomeVisible.setValue(aPage != HOME && aPage != HOME2 && aPage != HOME2PAGER)
        // Search is offered only on the three home pages, and only when hasSearchFeature is true.
        searchAvailable.setValue(
            hasSearchFeature() &&
                (aPage == HOME || aPage == HOME2 || aPage == HOME2PAGER)
        )
        val globalSearchTitle = StationManager.currentStation?.getFeatureByType(SEARCH)?.firstOrNull()?.title
        titleData.setValue(globalSearchTitle)
        // Sets the child's title and search visibility per page. SETTINGS, ALARM, RECORD_MESSAGE
        // and NEWS_FEEDS keep the child's previous search visibility.
        when (aPage) {
            ON_DEMAND_CHANNELS -> {
                toolbarVM.setSearchVisible(StationManager.isDownloadsEnabled())
                // A null feature keeps the child's previous title.
                if (aFeature != null) toolbarVM.setTitle(aFeature.title)
            }
            ON_DEMAND -> {
                toolbarVM.setSearchVisible(StationManager.isDownloadsEnabled())
                // An episode search category overrides the feed and feature titles.
                if (SearchRepo.currentCategory == ON_DEMAND_EPISODE) {
                    toolbarVM.setTitle("Podcast Episodes")
                } else {
                    // The feed title wins over the feature title, so feed "A" with feature "B"
                    // gives "A". When both are null, the title is set to null.
                    toolbarVM.setTitle(aFeed?.title ?: aFeature?.title)
                }
            }
            NEWS_FEEDS -> {
                if (SearchRepo.currentCategory == RSS) {
                    toolbarVM.setTitle("News")
                } else {
                    toolbarVM.setTitle(aFeature?.title)
                }
            }
            ON_DEMAND_DETAIL -> {
                toolbarVM.setSearchVisible(true)
                // Unlike ON_DEMAND, when both titles are null the child's previous title is kept.
                aFeed?.title?.let {
                    toolbarVM.setTitle(it)
                } ?: aFeature?.title?.let { toolbarVM.setTitle(it) }
            }
            SETTINGS -> toolbarVM.setTitle(LanguagesFeedRepo.strings.settings_page_title)
            ALARM -> toolbarVM.setTitle(LanguagesFeedRepo.strings.alarm_page_title)
            RECORD_MESSAGE -> toolbarVM.setTitle(LanguagesFeedRepo.strings.record_page_title)
            else -> {
                // Any other page hides search and keeps the previous title when the feature is
                // null.
                if (aFeature != null) toolbarVM.setTitle(aFeature.title)
                toolbarVM.setSearchVisible(false)
            }
        }
    }

    /**
     * True only when the current station has at least one SEARCH feature with showOnHomePage set.
     * It is false when there is no station.
     */
    private fun hasSearchFeature(): Boolean =
        StationManager.currentStation?.getFeatureByType(SEARCH)?.any { it.showOnHomePage } == true

    /**
     * PAGE NAVIGATION LISTENER
     */
    override fun onPageChanged(
        aPage: Page,
        feature: Feature?,
        feed: Feed?
    ) {
        // Recorded before binding, so the stored page always matches the last page bound.
        currentPage = aPage
        bindPage(aPage, feature, feed)
    }

    override fun onCleared() {
        super.onCleared()
        // Both listeners attached in attachNavigator are removed here, so the navigator and the
        // login state stop holding this view model.
        homeNavigator?.removeListener(this)
        visibilitySource?.removeObserver(visibilityObserver)
    }

    fun getSearchListener(): SearchListener = searchListener

    private val searchListener: SearchListener =
        object : SearchListener {
            // Null or empty text is not forwarded, and the change is reported as handled either
            // way.
            override fun onQueryTextChange(s: String?): Boolean {
                if (s?.isNotEmpty() == true) host?.onSearchQueryChanged(s)
                return true
            }

            // Submission is reported as not handled and is not forwarded.
            override fun onQueryTextSubmit(s: String?): Boolean = false
        }

    interface HomeToolbarListener :
        HostedViewModel.ViewModelHost<HomeToolbarViewVM> {
        fun onPlayerChanged()

        fun onViewModelAttached(vm: HomeToolbarViewVM) {}

        fun onLiveIndicatorClicked()

        fun onSearchQueryChanged(s: String)

        fun onBackPressed()
    }

    /**
     * The child's host must be set before showTitle, so the child's onPlayerChanged and
     * onViewModelAttached calls reach toolbarListener rather than a missing host.
     */
    fun attachNavigator(navigator: DefaultNavigator = DefaultNavigator) {
        toolbarVM.host = toolbarListener
        toolbarVM.showTitle(null)
        stationLabel = StationManager.getHeaderLogoUrl()
        stationIdNumber = StationManager.currentStation?.stationId?.let { StationIdNumber(it).toNumber() }
        homeNavigator = navigator
        navigator.addListener(this)
        // observeForever has no lifecycle owner, so the source is stored for onCleared to remove
        // the observer.
        LoginManager.loginState2.let {
            it.observeForever(visibilityObserver)
            visibilitySource = it
        }
        // The host is told last, once the label, id, navigator and observer are all in place.
        host?.onViewModelAttached(this)
    }
}
