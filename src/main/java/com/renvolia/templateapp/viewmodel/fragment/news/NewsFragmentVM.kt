/*
 * Drives the news fragment. setup finds the feature for an id, binds the parent navigator and
 * configures the search view with the primary color and placeholder text. It then decides whether
 * search is enabled, asks the parent for the NEWS_FEEDS page, and notifies the host. setup reads
 * primaryColor and strings, so both must be assigned before it runs. A submitted query is
 * forwarded to the parent as a NEWS_SEARCH page with the query as its content.
 */
package com.renvolia.templateapp.viewmodel.fragment.news

import app.binding.adapters.NewsFeedsCallback
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.extensions.colorInt
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.navigation.PageNavigator2
import app.navigation.PageNavigator2.Page
import app.theme.ColorCode
import aim.ui.ext.SearchListener
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import searchview.SearchViewModelState
import disposable.Disposable as Disposable2

class NewsFragmentVM :
    HostedViewModel<NewsFragmentVM.Navigator>() {

    interface Navigator : ViewModelHost<NewsFragmentVM>

    private var parentNavigator: PageNavigator2? = null

    // feature
    var feature: Startup.Station.Feature? = null
        private set

    // disposable
    private var disposable: Disposable2? = null

    // style
    lateinit var style: Styles.Style

    // strings
    lateinit var strings: Languages.Language.Strings

    // tinting
    lateinit var primaryColor: ColorCode

    // search
    private val searchViewState =
        LazyViewModel(this, SearchViewModelState::class)
    /**
     * On first read, searchViewState creates the SearchViewModelState.
     */
    val searchView: SearchViewModelState
        get() = searchViewState.value
    /**
     * Stays null until setup runs, then holds true only when the feature has a non-empty
     * searchUrl.
     */
    var searchEnabled: Boolean? = null
        private set
    var searchListener = object : SearchListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning true marks the submit as handled, while a null query is left unhandled.
            if (query != null) {
                parentNavigator?.handlePage(
                    Page.NEWS_SEARCH,
                    feature,
                    content = query
                )
                return true
            }
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Text changes are never handled, so only a submit leads to navigation.
            return false
        }
    }
        private set


    var disposerListener = object : NewsFeedsCallback {
        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }
    }
        private set


    /**
     * ========= LIFECYCLE ===========
     */
    override fun onActivated() {
        super.onActivated()
        // Disposes whatever the feeds handed over since the last activation, then clears it so it
        // is not disposed twice.
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
    }


    /**
     * ========= SETUP ===========
     */
    fun setup(
        featureId: String?,
        navigator: PageNavigator2?
    ) {

        // A null featureId skips the lookup and leaves feature null.
        val feature = if (featureId != null)
            StationManager.getFeatureById(featureId) else null

        this.feature = feature

        // bind the parent navigator
        parentNavigator = navigator

        // config the search and see if it is enabled
        searchView.setup(
            primaryColor.color.colorInt(),
            historyEnabled = false,
            hint = strings.rss_search_placeholder
        )
        // With no feature, feature?.searchUrl is null, and isNullOrEmpty is true, so searchEnabled
        // becomes false.
        searchEnabled = !feature?.searchUrl.isNullOrEmpty()

        // show the news page
        navigator?.setPageAndNotifyListeners(
            Page.NEWS_FEEDS,
            feature
        )

        // bump the host
        host?.onViewModelBound(this)

    }

}
