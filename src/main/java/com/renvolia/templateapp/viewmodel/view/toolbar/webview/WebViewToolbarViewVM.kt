/*
 * Binds the shared toolbar to a host for the web view page. attach points the toolbar's callbacks
 * at a listener that forwards player changes and back presses to this host, shows the title once
 * and registers through PageNavigator2.PageNavigatorDefaults. Page changes reach handlePage, which
 * leaves the toolbar as is.
 */
package com.renvolia.templateapp.viewmodel.view.toolbar.webview

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import app.navigation.HomeNavigator
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM

/**
 * Toolbar for the web view page; it shows a fixed title and hears the navigator's page changes
 * while alive.
 */
class WebViewToolbarViewVM : HostedViewModel<WebViewToolbarViewVM.Callbacks>(),
    PageNavigator2.PageListener {

    interface Callbacks :
        HostedViewModel.ViewModelHost<WebViewToolbarViewVM> {
        /**
         * Has no default body, so every host must implement it.
         */
        fun onAttached(vm: WebViewToolbarViewVM)
        fun onToolbarPlayerChanged()

        fun onBackPressed()
    }

    private val toolbarLazy: Lazy<ToolbarViewVM> = LazyViewModel(this, ToolbarViewVM::class)
    val toolbarVm: ToolbarViewVM
        get() = toolbarLazy.value
    lateinit var strings: Languages.Language.Strings
    /**
     * Saved only so onCleared can remove the listener; if attach never ran, nothing is removed.
     */
    private var navigator: HomeNavigator? = null


    private val toolbarListener = object : ToolbarViewVM.ToolbarListener {
        // Search requests from the toolbar are ignored here.
        override fun onSearchRequested() {

        }

        override fun onPlayerChanged() {
            host?.onToolbarPlayerChanged()
        }

        override fun onBackPressed() {
            host?.onBackPressed()
        }

    }


    // Page changes do not affect this toolbar
    private fun handlePage(
        page: PageNavigator2.Page,
        currentFeature: Startup.Station.Feature? = null,
        currentFeed: Startup.Station.Feed? = null
    ) {
    }

    override fun onPageChanged(
        page: PageNavigator2.Page,
        currentFeature: Startup.Station.Feature?,
        currentFeed: Startup.Station.Feed?
    ) {
        handlePage(page, currentFeature, currentFeed)
    }


    fun attach(title: String?, webViewNavigator: HomeNavigator) {
        toolbarVm.host = toolbarListener
        // The title is set only here; later page changes leave it unchanged.
        toolbarVm.showTitle(title)
        this.navigator = webViewNavigator
        // Hears the navigator's page changes while attached; onCleared stops it, so the two calls
        // must stay paired.
        PageNavigator2.PageNavigatorDefaults.addListener(webViewNavigator, this)
        host?.onAttached(this)
    }


    override fun onCleared() {
        super.onCleared()
        navigator?.let { PageNavigator2.PageNavigatorDefaults.removeListener(it, this) }
    }

}
