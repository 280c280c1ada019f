/*
 * Runs an on-demand search for one feature of the current station and exposes the outcome as live
 * data. start stores the query, looks up the feature and resets the subtitle to a zero count. When
 * the station id, feature id and query are all present, it starts the search, whose callback fills
 * results, rewrites the subtitle with the count and clears loading. Afterwards the navigator is
 * moved to the search page and the host is told it is bound. Item taps, downloads, action menus
 * and shares from the gallery are forwarded to the host.
 */
package com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearch

import app.binding.adapters.GalleryCallback
import androidx.lifecycle.MutableLiveData
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import deeplink.DeepLinkLauncher
import disposable.Disposable2
import download.DownloadRequest
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2
import app.navigation.podcastShare
import share.ShareSheet
import app.core.internal.StationManager

class OnDemandSearchFragmentVM : HostedViewModel<OnDemandSearchFragmentVM.Callbacks>() {

    lateinit var style: Styles.Style
    /**
     * Read for subtitles and share text, so it must be set before start is called.
     */
    lateinit var strings: Languages.Language.Strings

    interface Callbacks : HostedViewModel.ViewModelHost<OnDemandSearchFragmentVM> {
        fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
        fun shareItem(shareInfo: ShareSheet)
        fun showDownloadRequest(downloadRequest: DownloadRequest)
        fun openDetail(odItem: ODItem)
    }

    private var disposable: Disposable2? = null

    var query: String? = null
        private set
    var feature: Startup.Station.Feature? = null
        private set
    var feed: Startup.Station.Feed? = null
        private set
    val subtitle = MutableLiveData<String>()
    /**
     * Wraps its own MutableLiveData so the search callback can post results through data.
     */
    val results = LiveDataHolder<List<ODItem>>(MutableLiveData())
    val loading = MutableLiveData<Boolean>()

    val itemListener = object : GalleryCallback {
        override fun showActions(metadata: BannerInfo, actions: List<BannerAction>)
                = host?.showMetadata(metadata, actions) ?: Unit

        override fun onShare(item: ODItem) {
            val playstoreURL = StationManager.getPlayStoreUrl() ?: ""
            DeepLinkLauncher.createItemLink(item) { url ->
                // Nothing is built when no host is attached
                val callbacks = host ?: return@createItemLink
                val shareText = strings.share_podcast_text ?: ""
                val title = item.title
                val stationName = StationManager.getCurrentStation()?.name
                val twitterHandle = StationManager.getTwitterHandle()
                // The link falls back to the RSS link, then the Play Store URL, then an empty
                // string.
                callbacks.shareItem(podcastShare(
                        shareText, title, stationName, twitterHandle, url
                                ?: item.rssItem?.link ?: playstoreURL))
            }
        }

        override fun onDownloadStart(downloadRequest: DownloadRequest) {
            host?.showDownloadRequest(downloadRequest)
        }

        override fun onItemClick(odItem: ODItem) {
            host?.openDetail(odItem)
        }

        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        // Drops the disposable handed over by the gallery on every activation.
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    private fun fetchSearchFeed(
            query: String, featureId: String, stationId: String): Startup.Station.Feed {
        // Set true before the request; only the search callback sets it back to false.
        loading.setValue(true)
        return StationManager.searchOdFeed(
                stationId, featureId, query) { searchItems ->
            results.data?.setValue(searchItems?.toMutableList())
            // A count of 1 gives "1 " plus the singular suffix; 0, 3 or a null list (counted as 0)
            // give the plural one.
            subtitle.setValue((searchItems?.size ?: 0).let { count ->
                if (count == 1) "$count " + strings.rss_search_result_suffix else "$count " + strings.rss_search_results_suffix
            })
            loading.setValue(false)
        }
    }

    fun start(query: String?, featureId: String?, navigator: PageNavigator2?) {
        this.query = query

        feature = if (featureId != null) {
            StationManager.getFeatureById(featureId)
        } else null

        subtitle.setValue("0 " + strings.rss_search_results_suffix)

        // Without a station id, feature id or query no search runs, and feed keeps its previous
        // value, null on a first start.
        StationManager.getCurrentStation()?.stationId?.let {
            if (featureId != null && query != null)
                feed = fetchSearchFeed(query, featureId, it)
        }

        // Feature and feed are passed even when null.
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.ON_DEMAND_SEARCH, feature, feed)
        host?.onViewModelBound(this)
    }

}
