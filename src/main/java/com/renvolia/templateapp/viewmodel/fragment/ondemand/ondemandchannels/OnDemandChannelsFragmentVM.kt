/*
 * View model for a list of on-demand channels (feeds) and for routing taps on them. `initialize`
 * fills `feeds` from `SearchRepo` results when the current search category is ON_DEMAND, and
 * otherwise from the feeds of the feature resolved by id. It then stores the navigator, registers
 * the page and notifies the host. `channelListener` checks the same category again at click time
 * to decide which feature to open the tapped channel under.
 */
package com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels

import app.binding.adapters.OdChannelsCallback
import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Feed
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import disposable.Disposable
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2 as PageNavigator
import app.navigation.PageNavigator2.Page
import app.search.SearchRepo
import app.search.SearchRepo.SearchCategory

class OnDemandChannelsFragmentVM : HostedViewModel<OnDemandChannelsFragmentVM.ChannelsView>() {

    interface ChannelsView : HostedViewModel.ViewModelHost<OnDemandChannelsFragmentVM>

    private var navigator: PageNavigator? = null
    /**
     * Holds the last disposable handed over by the channel list; `onActivated` disposes and clears
     * it.
     */
    private var disposable: Disposable? = null

    var feature: Feature? = null
        private set

    lateinit var style: Styles.Style

    val feeds = MutableLiveData<List<Feed>>()

    val channelListener = object : OdChannelsCallback {
        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }

        // For on-demand search results, the feature is looked up from the tapped channel rather
        // than taken from `this.feature`; a channel with no matching feature is ignored.
        override fun onChannelClick(channel: Feed) {
            if(SearchRepo.currentCategory == SearchCategory.ON_DEMAND) {
                val feature = SearchRepo.findFeature(channel)
                feature?.let {
                    navigator?.showPageFor(Page.ON_DEMAND, feature, channel)
                }
            }
            else {
                feature?.let {
                    navigator?.showPageFor(Page.ON_DEMAND, it, channel)
                }
            }
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
        navigator = null
    }

    fun initialize(featureId: String?, navigator: PageNavigator?) {
        feature = featureId?.let { StationManager.getFeatureById(featureId) }

        // When the category is not ON_DEMAND and the feature cannot be resolved, `feeds` keeps
        // whatever value it already had, which on a first call is none.
        if(SearchRepo.currentCategory == SearchCategory.ON_DEMAND) {
            feeds.setValue(SearchRepo.getFeeds())
        }
        else {
            feature?.let {
                feeds.setValue(it.feeds)
            }
        }

        // The navigator is stored before the page is registered, so `channelListener` can navigate
        // as soon as the host is notified.
        this.navigator = navigator

        navigator?.setPageAndNotifyListeners(Page.ON_DEMAND_CHANNELS, feature)

        host?.onViewModelBound(this)
    }

}
