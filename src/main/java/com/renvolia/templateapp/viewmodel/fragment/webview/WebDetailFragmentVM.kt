/*
 * Backs a page that lists a feature's web links. `loadDetail` looks up the feature and its links
 * by id, publishes the links through `links`, records the page with the navigator and notifies the
 * host. `linkListener` handles clicks on those links and keeps one disposable, which is released
 * on activation. The navigator reference is cleared in `onCleared`.
 */
package com.renvolia.templateapp.viewmodel.fragment.webview

import androidx.lifecycle.MutableLiveData
import app.binding.adapters.WebDetailCallback
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import disposable.Disposable
import app.livedata.HostedViewModel
import app.navigation.DefaultNavigator
import app.navigation.PageNavigator2 as PageNavigator

class WebDetailFragmentVM : HostedViewModel<WebDetailFragmentVM.WebDetailFragmentView>() {

    interface WebDetailFragmentView: HostedViewModel.ViewModelHost<WebDetailFragmentVM>

    lateinit var style: Styles.Style

    private var navigator: PageNavigator? = null
    var feature: Startup.Station.Feature? = null
        private set

    val links = MutableLiveData<List<Startup.Station.Link>>()

    private var disposable: Disposable? = null

    override fun onActivated() {
        super.onActivated()

        disposable?.dispose()
        disposable = null
    }

    fun loadDetail(featureId: String?, navigator: PageNavigator?) {
        // Find the feature and notify the view that data has been loaded
        this.feature = featureId?.let { StationManager.getFeatureById(it) }

        // Load the links
        featureId?.let { links.setValue(StationManager.getFeatureLinks(it)) }

        this.navigator = navigator
        // The navigator gets whatever feature the lookup found, including null.
        navigator?.setPageAndNotifyListeners(PageNavigator.Page.WEB_DETAIL, feature)

        host?.onViewModelBound(this)
    }

    val linkListener = object: WebDetailCallback {

        override fun onWebLinkClicked(webLink: Startup.Station.Link) {
            // `== true` sends a null feature or an unset flag to the in-app player.
            val external = feature?.openLinksInExternalBrowser == true

            if (external)
                // If `DefaultNavigator.view` is null the click does nothing; a null URL is passed
                // as an empty string.
                DefaultNavigator
                    .view
                    ?.openExternalBrowser(webLink.url ?: "")
            else
                DefaultNavigator
                    .view
                    ?.openPlayer(webLink.url ?: "", webLink.title)
        }

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }

    }

    override fun onCleared() {
        super.onCleared()

        navigator = null
    }

}
