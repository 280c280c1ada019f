package app.home.hero

import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import download.DownloadRequest
import share.DialerIntent
import share.EmailSender

/**
 * Screen operations the home presenter drives.
 */
interface HomeView {
  fun onRetry()
  fun hideProgress()
  fun onRefresh()
  fun refreshAdapterItem(item: ODItem)
  fun handleOnItemMove(fromPosition: Int, toPosition: Int)
  /**
   * The slide may be null; the banner is always passed.
   */
  fun showHeroSlide(banner: BannerInfo, slide: Startup.Station.Feature.HeroSlide?)
  fun showSection(request: DownloadRequest)
  fun openUrl(url: String)
  fun openCallAction(phone: DialerIntent)
  fun openEmail(email: EmailSender)
  fun showMessage(title: String, message: String?)
  fun openShareSheet(title: String?, url: String?, deeplink: String?, extension: Boolean)
  fun openSmsAction(telephone: DialerIntent)
}
