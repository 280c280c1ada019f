/*
 * Callbacks that a news detail fragment sends to its host: banner metadata, orientation and
 * fullscreen requests, sharing, dialing, opening a browser or player, and access to the page
 * navigator.
 */
package app.newsdetail

import app.navigation.PageNavigator2 as Navigator
import banner.BannerAction
import banner.BannerInfo
import share.DialerIntent
import share.ShareSheet

interface FragmentListener : ChildFragmentHost {

    fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
    fun requestPortrait()
    fun shareTrack(shareTask: ShareSheet)
    fun requestLandscape()
    fun openExternalBrowser(url: String?)
    fun dialPhone(telephone: DialerIntent)
    fun getNavigator(): Navigator?
    fun openPlayer(webUrl: String?, title: String?)
    fun setFullscreen(fullscreen: Boolean)
}
