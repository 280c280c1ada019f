/*
 * Lists the callbacks a home screen host provides: the navigator handed to the view model, and the
 * sharing, download, link, phone, SMS, email, WhatsApp and media actions that Home2Fragment
 * forwards to it.
 */
package app.home2.fragment

import banner.BannerAction
import banner.BannerInfo
import app.navigation.PageNavigator2
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender

interface HomeListener {

    /**
     * Read once, when the fragment's view is created.
     */
    fun getNavigator(): PageNavigator2
    fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
    fun shareTrack(shareTask: ShareSheet)
    fun onDownload(downloadRequest: DownloadRequest)
    fun openExternalBrowser(url: String?)
    fun dialPhone(telephone: DialerIntent)
    fun sendSms(telephone: DialerIntent)
    fun sendEmail(email: EmailSender)
    fun openEmail(email: EmailSender)
    fun callTelephone(telephone: DialerIntent)
    /**
     * Overloads sendSms with an optional message text.
     */
    fun sendSms(telephone: DialerIntent, message: String?)
    fun openWhatsApp(whatsApp: WhatsAppSender)
    fun recordMessage(emailAddresses: Array<String>?)
    fun playVideo(title: String?, subtitle: String?, url: String?, isVideo: Boolean)
    fun openPlayer(url: String?, title: String?)
}
