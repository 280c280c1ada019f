/*
 * Drives the shared toolbar view model for the on-demand pages. attach routes the toolbar's
 * callbacks to this view model's host, shows the title, listens to the navigator's page changes
 * and observes LoginManager.loginState2 forever. Each page change sets the toolbar title, search
 * visibility and the loading flag. Each login state emission re-checks search visibility on the
 * channels and on-demand pages. onCleared removes both the page listener and the observer, and
 * strings must be set before the downloads page is shown.
 */
package com.renvolia.templateapp.viewmodel.view.toolbar.odtoolbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.OnDemandPageNavigator
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM
import login.LoginManager

class OnDemandToolbarViewVM : HostedViewModel<OnDemandToolbarViewVM.Callbacks>(),
    PageNavigator2.PageListener {

    interface Callbacks :
        HostedViewModel.ViewModelHost<OnDemandToolbarViewVM> {
        fun onAttached(vm: OnDemandToolbarViewVM) {}
        fun onToolbarPlayerChanged()

        fun onBackPressed()
    }

    /**
     * Created through LazyViewModel on the first read of toolbarVm, so merely building this view
     * model does not create the toolbar one.
     */
    private val toolbarLazy: Lazy<ToolbarViewVM> = LazyViewModel(this, ToolbarViewVM::class)
    val toolbarVm: ToolbarViewVM
        get() = toolbarLazy.value
    /**
     * Read only in the ON_DEMAND_DOWNLOADS branch of showPage; showing that page before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var strings: Languages.Language.Strings
    /**
     * Null until attach runs, so search requests and state changes arriving earlier take no
     * navigation or page branch.
     */
    private var navigator: OnDemandPageNavigator? = null

    /**
     * Set on every page change: ON_DEMAND_CHANNELS gives true, ON_DEMAND gives false, and
     * ON_DEMAND_DETAIL is set true then reset to false in its own branch.
     */
    val loading = MutableLiveData<Boolean>()

    private val toolbarListener = object : ToolbarViewVM.ToolbarListener {
        override fun onSearchRequested() {
            // A search request from the toolbar opens the on-demand downloads page.
            navigator?.showPageFor(PageNavigator2.Page.ON_DEMAND_DOWNLOADS)

        }

        override fun onPlayerChanged() {
            host?.onToolbarPlayerChanged()
        }

        override fun onBackPressed() {
            host?.onBackPressed()
        }

    }

    // Refreshes the search button on the pages that depend on the observed state
    private fun handleStateChange(status: Boolean) {
        // The current page, not the emitted value, chooses the branch; on any other page the
        // search button keeps whatever showPage last set.
        when (navigator?.getPage()) {
            PageNavigator2.Page.ON_DEMAND_CHANNELS -> {
                toolbarVm.setSearchVisible(StationManager.isDownloadsEnabled())
            }
            PageNavigator2.Page.ON_DEMAND -> {
                toolbarVm.setSearchVisible(StationManager.isDownloadsEnabled())

            }
            else -> {
            }
        }
    }

    private fun showPage(
        page: PageNavigator2.Page,
        currentFeature: Startup.Station.Feature? = null,
        currentFeed: Startup.Station.Feed? = null
    ) {
        loading.value = page != PageNavigator2.Page.ON_DEMAND
        when (page) {
            PageNavigator2.Page.ON_DEMAND_CHANNELS -> {
                toolbarVm.setTitle(currentFeature?.title)
                toolbarVm.setSearchVisible(StationManager.isDownloadsEnabled())
            }
            PageNavigator2.Page.ON_DEMAND -> {
                toolbarVm.setTitle(currentFeed?.title)
                toolbarVm.setSearchVisible(StationManager.isDownloadsEnabled())
            }
            PageNavigator2.Page.ON_DEMAND_DOWNLOADS -> {
                // Uses the lateinit strings, so they must be assigned before the navigator reports
                // this page.
                toolbarVm.setTitle(strings.podcasts_downloads)
                toolbarVm.setSearchVisible(false)
            }
            PageNavigator2.Page.ON_DEMAND_SEARCH -> {
                toolbarVm.setTitle(currentFeature?.title)
                toolbarVm.setSearchVisible(false)
            }
            PageNavigator2.Page.ON_DEMAND_DETAIL -> {
                loading.value = false
                toolbarVm.setSearchVisible(true)
                // Feed title wins over feature title; if both are null the title set by the
                // previous page stays, e.g. feed null and feature "News" shows "News".
                if (currentFeed?.title != null)
                    toolbarVm.setTitle(currentFeed?.title)
                else if (currentFeature?.title != null)
                    toolbarVm.setTitle(currentFeature?.title)
            }
            else -> {
            }

        }
    }

    override fun onPageChanged(
        page: PageNavigator2.Page,
        currentFeature: Startup.Station.Feature?,
        currentFeed: Startup.Station.Feed?
    ) {
        showPage(page, currentFeature, currentFeed)
    }


    private var stateLiveData: MutableLiveData<Boolean>? = null
    fun attach(title: String?, onDemandNavigator: OnDemandPageNavigator) {
        // Toolbar events go to toolbarListener, which forwards player changes and back presses to
        // this view model's host.
        toolbarVm.host = toolbarListener
        toolbarVm.showTitle(title)
        this.navigator = onDemandNavigator
        // Paired with removeListener in onCleared so the navigator drops this view model when it
        // is cleared.
        onDemandNavigator.addListener(this)
        stateLiveData = LoginManager.loginState2
        // observeForever has no lifecycle owner, so the observer stays until onCleared removes it
        // from the saved stateLiveData.
        stateLiveData?.observeForever(pageObserver)
        // The host hears about attachment only after the toolbar, navigator and observer are
        // wired.
        host?.onAttached(this)
    }

    /**
     * Initialized during construction, so it already exists when attach hands it to
     * observeForever.
     */
    private val pageObserver = Observer<Boolean> {
        handleStateChange(it)
    }

    override fun onCleared() {
        super.onCleared()
        navigator?.removeListener(this)
        stateLiveData?.removeObserver(pageObserver)
    }
}
