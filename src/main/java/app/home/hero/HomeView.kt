/*
 * Actions a home screen presenter can ask its host to carry out: sharing, on-demand playback,
 * schedule episodes, links, email, dialer and SMS, downloads and hero menus.
 */
package app.home.hero

import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender

interface HomeView {
  fun recordMessage()
  fun share()
  fun openWhatsApp()
  fun playOnDemand(item: ODItem)
  fun openScheduleEpisode(dayOfTheYear: Int, index: Int)
  /**
   * The slide may be null, so the menu also serves banners that have no hero slide.
   */
  fun showHeroMenu(banner: BannerInfo, slide: Startup.Station.Feature.HeroSlide?)
  fun startDownload(request: DownloadRequest)
  fun openUrl(url: String)
  fun openCallAction(phone: DialerIntent)
  fun openEmail(email: EmailSender)
  fun openLink(link: String, title: String?)
  fun openShareSheet(title: String?, url: String?, deeplink: String?, extension: Boolean)
  fun openSmsAction(telephone: DialerIntent)
}
