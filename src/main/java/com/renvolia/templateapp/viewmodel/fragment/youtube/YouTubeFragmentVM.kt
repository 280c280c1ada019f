/*
 * Backs the YouTube feed screen: openFeed resolves the feature from its id, switches the navigator
 * to the feed page and then binds to the host. disposableListener hands in one Disposable, which
 * onActivated disposes and clears.
 */
package com.renvolia.templateapp.viewmodel.fragment.youtube

import app.binding.adapters.YouTubeTabCallback
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable as Disposable2
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import app.core.internal.StationManager
import app.theme.ColorCode

class YouTubeFragmentVM : HostedViewModel<YouTubeFragmentVM.YouTubeFragmentView>() {

    interface YouTubeFragmentView : HostedViewModel.ViewModelHost<YouTubeFragmentVM>

    /**
     * Holds at most one Disposable, set only through disposableListener and released in
     * onActivated.
     */
    private var disposable: Disposable2? = null
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode

    var feature: Startup.Station.Feature? = null
        get() = field
        private set

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        // Clearing after disposing means a later activation does not dispose the same object
        // again.
        disposable = null
    }

    private var navigator: PageNavigator2? = null
    fun openFeed(featureId: String?, navigator: PageNavigator2?) {
        this.navigator = navigator
        // A null featureId leaves feature null, and the page is still set with that null feature.
        feature = featureId?.let { StationManager.getFeatureById(it) }
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.YOU_TUBE_FEEDS, feature)
        // Binding comes after feature is assigned, so the host sees the resolved feature when it
        // is notified.
        host?.onViewModelBound(this)
    }

    val disposableListener = object : YouTubeTabCallback {
        override fun addDisposable(disposer: Disposable2) {
            // Each call replaces the stored Disposable with the new one.
            this@YouTubeFragmentVM.disposable = disposer
        }
    }
}
