/*
 * Gives hero view models a banner description that is rebuilt on every read from whatever
 * buildBannerInfo returns.
 */
package app.hero

import app.livedata.HostedViewModel
import banner.BannerInfo

/**
 * Hero view model that can describe its slide as a banner (artwork, title, subtitle): the hero
 * holders report it when a slide is tapped or its actions are opened.
 */
abstract class BannerViewModel<Z : HostedViewModel.ViewModelHost<*>> : HostedViewModel<Z>() {

    /**
     * Empty until a subclass has content to show.
     */
    open fun buildBannerInfo(): BannerInfo = BannerInfo(null, null, null, "", "")

    /**
     * Not cached: every read calls buildBannerInfo again, so a subclass override always reflects
     * its current content.
     */
    val bannerInfo: BannerInfo
        get() = buildBannerInfo()
}
