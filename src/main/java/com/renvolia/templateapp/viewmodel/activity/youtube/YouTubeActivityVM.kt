/*
 * Resolves the opened feature and feed from their ids and writes them, with the page type, into
 * the shared PlayerNavigator object. It then attaches the lazily made analytics, toolbar and
 * play-bar child models before telling the host. Because PlayerNavigator is one shared object,
 * each call replaces the page, feature and feed it held before.
 */
package com.renvolia.templateapp.viewmodel.activity.youtube

import analytics.AnalyticsViewModel
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import app.navigation.PlayerNavigator
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import toolbar.ui.YouTubeToolbarFragment
import youtube.detail.DetailListener

/**
 * Screen model of the YouTube activity: the player navigator holds the opened feature and feed,
 * and fullscreen (the player shown) decides what back does.
 */
class YouTubeActivityVM : HostedViewModel<YouTubeActivityVM.Callback>() {

    lateinit var style: Styles.Style

    lateinit var strings: Languages.Language.Strings

    lateinit var primaryColor: ColorCode

    var fullscreen: Boolean = false

    // playbar view model
    val playBarVm by LazyViewModel(this, PhoneAndTabletPlayBarVM::class)

    // toolbar view model: titled by the player navigator's pages
    val youTubeVm by LazyViewModel(this, YouTubeToolbarFragment::class)

    // analytics view model
    val analyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    /**
     * Binds the screen as the other activity models do: analytics, navigator, play bar, then the
     * host is told last. The detail listener is the screen that shows the player.
     */
    fun openYouTube(
        host: PhoneAndTabletPlayBarVM.PlayBarHost,
        page: PageNavigator2.Page,
        featureId: String?,
        feedId: String?,
        listener: DetailListener
    ) {
        val feature = featureId?.let { StationManager.getFeatureById(it) }
        // A feed id is looked up only within the resolved feature, so a missing feature or feed id
        // leaves feed null, and PlayerNavigator.feed is then overwritten with null.
        val feed = if (feedId != null && feature != null) feature.getFeedById(feedId) else null
        // Two hosts are in play: this.host is the screen's Callback and goes to analytics, while
        // the parameter host is the play bar's host.
        analyticsViewModel.attach(this.host)
        PlayerNavigator.pageType = page
        PlayerNavigator.feature = feature
        PlayerNavigator.feed = feed
        youTubeVm.attachNavigator(PlayerNavigator)
        playBarVm.attachHost(host)
        this.host?.onViewModelBound(this)
    }

    interface Callback : HostedViewModel.ViewModelHost<YouTubeActivityVM>
}
