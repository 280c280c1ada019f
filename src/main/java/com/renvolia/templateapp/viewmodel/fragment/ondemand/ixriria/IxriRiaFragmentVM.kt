/*
 * Backs a gallery of on-demand items taken from the downloads store. start builds a fixed
 * downloads feature, loads the downloads into items, moves the navigator to the downloads page and
 * then tells the host it is bound. The gallery talks back through listener. Action menus and share
 * sheets go to the host, and item taps go to the navigator. The latest disposable the gallery
 * hands over is dropped on every activation.
 */
package com.renvolia.templateapp.viewmodel.fragment.ondemand.ixriria

import app.binding.adapters.GalleryCallback
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import deeplink.DeepLinkLauncher
import disposable.Disposable
import download.DownloadRequest
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2
import app.navigation.podcastShare
import download.items.OverlayCleaner
import share.ShareSheet
import app.core.internal.StationManager

class IxriRiaFragmentVM : HostedViewModel<IxriRiaFragmentVM.Callbacks>() {

    /**
     * Read inside the share-link lambda, so it must be assigned before any share; an unassigned
     * lateinit throws on access.
     */
    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style

    interface Callbacks : HostedViewModel.ViewModelHost<IxriRiaFragmentVM> {
        fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
        fun shareItem(shareInfo: ShareSheet)
    }

    /**
     * Only the latest disposable is kept; a new one replaces the old without disposing it.
     */
    private var disposable: Disposable? = null
    private var navigator: PageNavigator2? = null

    val items: LiveDataHolder<List<ODItem>> = LiveDataHolder()

    val listener = object : GalleryCallback {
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
                // The link falls back in order: the generated url, then the item's RSS link, then
                // the Play Store URL, then an empty string.
                callbacks.shareItem(podcastShare(
                        shareText, title, stationName, twitterHandle, url
                                ?: item.rssItem?.link ?: playstoreURL))
            }
        }

        override fun onDownloadStart(downloadRequest: DownloadRequest) {

        }

        override fun onItemClick(odItem: ODItem) {
            // Does nothing until start has supplied a navigator.
            navigator?.handlePage(PageNavigator2.Page.ON_DEMAND_DETAIL, odItem.feature, content = odItem)
        }

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        // Pending gallery work is disposed and forgotten each time the view model is activated
        // again.
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    var feature: Startup.Station.Feature? = null
        private set

    fun start(navigator: PageNavigator2?) {
        feature = Startup.Station.Feature().apply {
            type = Startup.FeatureType.DOWNLOADS
            layout = Startup.LayoutType.THEME_ONE
        }
        this.navigator = navigator

        // Called before downloads is read, so items receives what was just loaded.
        OverlayCleaner.loadDownloads()
        items.data = OverlayCleaner.downloads
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.ON_DEMAND_DOWNLOADS, null, null)

        host?.onViewModelBound(this)
    }

}
