/*
 * Backs the on-demand search results page. load reads the current station id and the episodes held
 * by SearchRepo, and publishes them through items. It then reports the ON_DEMAND page to the
 * navigator and tells the host that the view model is bound. The gallery drives listener, which
 * passes banner actions, downloads and item clicks to the host and builds share text around a deep
 * link. Every host call goes through a null check, so nothing reaches the UI while no host is
 * attached.
 */
package com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult

import androidx.lifecycle.MutableLiveData

import banner.BannerAction
import banner.BannerInfo
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import deeplink.DeepLinkLauncher
import disposable.Disposable
import download.DownloadRequest
import app.binding.adapters.GalleryCallback
import app.navigation.PageNavigator2
import app.navigation.podcastShare
import app.search.SearchRepo
import share.ShareSheet

class OnDemandSearchResultFragmentVM : HostedViewModel<OnDemandSearchResultFragmentVM.OnDemandSearchResultView>() {

    lateinit var style: Styles.Style
    /**
     * style and strings are lateinit and must be assigned by the owner before use; onShare reads
     * strings inside its callback, so a share before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strings: Languages.Language.Strings

    /**
     * The feature is readable from outside but only load assigns it.
     */
    var feature: Startup.Station.Feature? = null
        private set
    private var feed: Startup.Station.Feed? = null
    private var navigator: PageNavigator2? = null
    private var stationId: String? = null

    interface OnDemandSearchResultView : HostedViewModel.ViewModelHost<OnDemandSearchResultFragmentVM> {
        fun showMetadata(info: BannerInfo, actions: List<BannerAction>)
        fun showShareText(data: ShareSheet)
        fun showDownload(request: DownloadRequest)
        fun showItem(item: ODItem)
    }

    private var disposable: Disposable? = null

    /**
     * load replaces the holder's data with a new MutableLiveData each time, so views must read
     * items.data again after every load rather than keep the old instance.
     */
    val items = LiveDataHolder<List<ODItem>>()

    override fun onCleared() {
        super.onCleared()
        // Dropping the navigator keeps the cleared view model from holding on to it.
        navigator = null
    }

    override fun onActivated() {
        super.onActivated()
        // The disposer handed over by the gallery is disposed and forgotten on every activation,
        // so a reactivated page starts without the previous registration.
        disposable?.dispose()
        disposable = null
    }

    fun load(navigator: PageNavigator2?) {
        stationId = StationManager.getCurrentStation()?.stationId
        this.navigator = navigator

        // The page's feature is taken from the first search result; with no results it stays null
        // and the navigator is notified without one.
        feature = SearchRepo.getEpisodes().firstOrNull()?.feature
        // toMutableList copies the repository list, so later changes to this list do not touch
        // SearchRepo's.
        items.data = MutableLiveData<List<ODItem>>(SearchRepo.getEpisodes().toMutableList())

        // The navigator is notified after items is filled and before the host is bound, so the
        // host sees data that is already loaded.
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.ON_DEMAND, feature, feed)

        host?.onViewModelBound(this)
    }

    val listener = object : GalleryCallback {
        override fun addDisposable(disposer: Disposable) {
            // Only the latest disposer is kept; a second call replaces the first one.
            disposable = disposer
        }

        override fun showActions(metadata: BannerInfo, actions: List<BannerAction>) {
            host?.showMetadata(metadata, actions)
        }

        override fun onShare(item: ODItem) {
            val shareUrl = StationManager.getPlayStoreUrl()

            // host is read again inside the callback, so a view detached by then gets no share
            // sheet.
            DeepLinkLauncher.createItemLink(item) { deepLink ->
                host?.let { view ->
                    val shareBtnClickedTxt = strings.share_podcast_text ?: ""
                    val itemTitle = item.title
                    val stationName = StationManager.getCurrentStation()?.name
                    val twitterHandle = StationManager.getTwitterHandle()

                    // prefer the deep link, then the item's RSS link, then the store URL
                    view.showShareText(
                        podcastShare(
                            shareBtnClickedTxt,
                            itemTitle,
                            stationName,
                            twitterHandle,
                            deepLink ?: item.rssItem?.link ?: shareUrl ?: ""
                        )
                    )
                }
            }
        }

        override fun onDownloadStart(downloadRequest: DownloadRequest) {
            host?.showDownload(downloadRequest)
        }

        override fun onItemClick(odItem: ODItem) {
            host?.showItem(odItem)
        }
    }
}
