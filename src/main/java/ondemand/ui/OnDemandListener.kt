/*
 * Fragments find this host by casting their context in onAttach. A host without it is logged and
 * its callbacks are dropped, and a null navigator is passed on unchanged.
 */
package ondemand.ui

import app.navigation.PageNavigator2
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODItem
import download.DownloadRequest
import share.ShareSheet

/**
 * The screen hosting on-demand content: it opens an episode, its options, its sharing and its
 * download, and supplies the navigator.
 */
interface OnDemandListener {

    fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)

    fun shareTrack(shareTask: ShareSheet)

    fun onDownload(downloadRequest: DownloadRequest)

    fun getNavigator(): PageNavigator2?

    fun showOnDemandDetail(odItem: ODItem)
}
