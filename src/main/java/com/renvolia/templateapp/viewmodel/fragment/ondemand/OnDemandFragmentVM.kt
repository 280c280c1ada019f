/*
 * View model behind an on-demand feed screen, driven by `initialize`, which must run after
 * `strings` is set. `initialize` reads the current station, resolves the feature and feed from the
 * given ids, and points `odItems` at the repository's live data for that feed. It then registers
 * the page with the navigator, binds the channel-item sub view model, configures search and tells
 * the host it is bound. Afterwards, `itemListener` and `searchListener` send item clicks,
 * downloads, shares and search queries to the stored host or navigator. `onActivated` disposes the
 * last gallery disposable and drops the refresh action.
 */
package com.renvolia.templateapp.viewmodel.fragment.ondemand

import app.binding.adapters.GalleryCallback
import androidx.lifecycle.MutableLiveData
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Feed
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import deeplink.DeepLinkLauncher
import disposable.Disposable
import download.DownloadRequest
import app.extensions.colorInt
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2 as PageNavigator
import app.navigation.PageNavigator2.Page
import app.navigation.podcastShare
import searchview.SearchViewModelState
import share.ShareSheet
import aim.ui.ext.CommonBindingData
import aim.ui.ext.SearchListener

class OnDemandFragmentVM : HostedViewModel<OnDemandFragmentVM.OnDemandView>(),
    ODChannelItemViewVM.Callback {

    interface OnDemandView : HostedViewModel.ViewModelHost<OnDemandFragmentVM> {
        fun showMetadata(metadata: BannerInfo, actions:List<BannerAction>)
        fun shareTrack(shareSheet: ShareSheet)
        fun onDownload(downloadRequest: DownloadRequest, )
    }

    /**
     * Must be assigned before `initialize`, which reads `podcast_search_placeholder` from it;
     * reading an unset lateinit throws.
     */
    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    /**
     * Stays null until `initialize` runs, then is true only when the feature has a non-empty
     * `searchUrl`.
     */
    var searchable: Boolean? = null
        private set
    var feature: Feature? = null
        private set
    var feed: Feed? = null
        private set

    private var stationId: String? = null
    private var featureId: String? = null
    private var feedId: String? = null
    private var navigator: PageNavigator? = null
    /**
     * Keeps only the most recent disposable passed in through `itemListener`; `onActivated`
     * disposes and clears it.
     */
    private var disposable: Disposable? = null

    val channelItemViewVM: ODChannelItemViewVM by
        LazyViewModel(this, ODChannelItemViewVM::class)
    val searchVM: SearchViewModelState by LazyViewModel(this, SearchViewModelState::class)

    val odItems: LiveDataHolder<List<ODItem>> = LiveDataHolder()

    val loading = MutableLiveData<Boolean>()
    /**
     * Re-fetches the feed only when the station, feature and feed ids are all non-null, otherwise
     * it does nothing and `loading` is untouched. The fetch callback sets `loading` to false
     * whether or not it succeeded.
     */
    var loadMoreAction: CommonBindingData? = object : CommonBindingData {
        override fun onRefresh() {
            stationId?.let { stationId ->
                featureId?.let { featureId ->
                    feedId?.let { feedId ->
                        StationManager.fetchOdFeed(
                            stationId,
                            featureId,
                            feedId
                        ) { success ->
                            loading.setValue(false)
                        }
                    }
                }
            }
        }
    }
        private set

    val searchListener = object : SearchListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returns true only for a non-null query, after asking the navigator to open the
            // search page with the query as content; an empty string still counts as a query.
            var queryExists = false
            query?.let {
                queryExists = true

                navigator?.handlePage(Page.ON_DEMAND_SEARCH, feature, content = query)
            }

            return queryExists
        }

        // Text changes are not acted on; only a submit starts a search.
        override fun onQueryTextChange(newText: String?): Boolean {
            return false
        }
    }

    val itemListener = object : GalleryCallback {
        override fun addDisposable(disposer: Disposable) {
            this@OnDemandFragmentVM.disposable = disposer
        }

        override fun showActions(metadata: BannerInfo, actions: List<BannerAction>) {
            host?.showMetadata(metadata, actions)
        }

        override fun onItemClick(odItem: ODItem) {
            navigator?.handlePage(PageNavigator.Page.ON_DEMAND_DETAIL, odItem.feature, content = odItem)
        }

        override fun onDownloadStart(downloadRequest: DownloadRequest) {
            host?.onDownload(downloadRequest)
        }

        override fun onShare(item:ODItem) {
            val googlePlayUrl = StationManager.getPlayStoreUrl()
            // The share sheet is built inside the deep link callback, so it reaches the host only
            // once the link is ready, and only if a host is attached at that moment.
            DeepLinkLauncher.createItemLink(item) { deepLink ->
                host?.apply {
                    val title = strings?.share_podcast_text.orEmpty()
                    val itemName = item.title
                    val stationName =  StationManager.getCurrentStation()?.name
                    val stationTwitter = StationManager.getTwitterHandle()
                    // Deep link first, then the RSS link, then the store URL
                    val itemLink = deepLink ?: item.rssItem?.link ?: googlePlayUrl.orEmpty()

                    val shareSheet = podcastShare(
                        title,
                        itemName,
                        stationName,
                        stationTwitter,
                        itemLink
                    )

                    shareTrack(shareSheet)
                }
            }
        }
    }

    /**
     * After activation the refresh action is null, so bindings can no longer trigger `onRefresh`.
     */
    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
        loadMoreAction = null
    }

    override fun onBound(vm: ODChannelItemViewVM) {
        super<ODChannelItemViewVM.Callback>.onBound(vm)

    }

    override fun onCleared() {
        super.onCleared()
        navigator = null
    }

    /**
     * Example: with a null `featureId`, both `feature` and `feed` stay null and the sub view model
     * is not bound. `odItems` gets an empty live data, and `searchable` becomes false, because
     * `isNullOrEmpty` is true for null.
     */
    fun initialize(featureId: String?, feedId: String?, navigator: PageNavigator?) {
        stationId = StationManager.getCurrentStation()?.stationId
        this.featureId = featureId
        this.feedId = feedId
        this.navigator = navigator

        feature = featureId?.let { StationManager.getFeatureById(featureId) }
        feed = feature?.let { feature -> feedId?.let { feature.getFeedById(it) } }

        // With a null `feedId`, `odItems` gets a new `MutableLiveData` holding no value, so
        // observers receive nothing.
        val items = feedId?.let { ODFeedRepo.getODItemsForFeed(it) }
        @Suppress("UNCHECKED_CAST")
        odItems.data = (items ?: MutableLiveData()) as MutableLiveData<List<ODItem>>

        navigator?.setPageAndNotifyListeners(Page.ON_DEMAND, feature, feed)

        // The channel header view model is bound only when both feature and feed were resolved,
        // with this view model as its callback host.
        feature?.let {
            feed?.let { feed ->
                channelItemViewVM.host = this
                channelItemViewVM.bind(it, feed)
            }
        }

        searchVM.configure(
            StationManager.getPrimaryColor()?.colorInt(),
            expanded = false,
            hint = strings.podcast_search_placeholder
        )

        searchable = !feature?.searchUrl.isNullOrEmpty()

        // The host is notified last, so it observes the fully configured state.
        host?.onViewModelBound(this)
    }

}
