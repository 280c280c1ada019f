/*
 * Contract for the context hosting OnDemandSearchFragment: the fragment passes item selection,
 * sharing, banner actions and download requests on to it and asks it for a navigator.
 */
package ondemand

import app.navigation.PageNavigator2
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODItem
import download.DownloadRequest
import share.ShareSheet

interface OnDemandSearchHost {
    fun shareTrack(shareTrack: ShareSheet)
    fun selectOdItem(odItem: ODItem)
    fun getNavigator(): PageNavigator2?
    fun showActions(metadata: BannerInfo, actions: List<BannerAction>)
    fun enqueueDownload(downloadRequest: DownloadRequest)
}
