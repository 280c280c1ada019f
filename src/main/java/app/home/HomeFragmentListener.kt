/*
 * Declares the callbacks a hosting activity implements to carry out what the home screen asks for,
 * from showing banner metadata to sharing, downloads, calls, SMS, email, WhatsApp and video
 * playback.
 */
package app.home

import banner.BannerAction
import banner.BannerInfo
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import share.WhatsAppSender

interface HomeFragmentListener {
    fun showMetadata(metaData: BannerInfo, actions: List<BannerAction>)
    fun shareTrack(shareTask: ShareSheet)
    fun onDownload(downloadRequest: DownloadRequest)
    fun openExternalBrowser(url: String?)
    fun dialPhone(telephone: DialerIntent)
    fun sendSms(telephone: DialerIntent)
    fun sendEmail(email: EmailSender)
    fun openEmail(email: EmailSender)
    fun callTelephone(telephone: DialerIntent)
    /**
     * Overload of sendSms that also carries a message text, which may be null.
     */
    fun sendSms(telephone: DialerIntent, message: String?)
    fun openWhatsApp(whatsApp: WhatsAppSender)
    fun recordMessage(emailAddresses: Array<String>?)
    fun playVideo(title: String?, url: String?, icon: String?, is_video_url: Boolean)
    fun openPlayer(link: String?, type: String?)
}
