/*
 * Callbacks that TracksFragment needs from its parent fragment or activity: a navigator for
 * loading the feed, plus handlers for banners, sharing, browsing, dialing, SMS and email.
 */
package app.tracks

import app.navigation.PageNavigator2
import banner.BannerAction
import banner.BannerInfo
import share.DialerIntent
import share.EmailSender
import share.ShareSheet

interface TracksHost {
    /**
     * A null result reaches TracksFragmentVM.loadFeed unchanged.
     */
    fun getNavigator(): PageNavigator2?
    fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
    fun shareTrack(shareTrack: ShareSheet)
    fun openExternalBrowser(url: String?)
    fun dialPhone(telephone: DialerIntent)
    fun sendSms(telephone: DialerIntent)
    fun sendEmail(email: EmailSender)
}
