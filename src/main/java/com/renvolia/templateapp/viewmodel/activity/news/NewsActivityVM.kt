/*
 * Binds a news screen to its page navigator, play bar, feed model and analytics, each created
 * lazily through LazyViewModel on first use. The host calls openPage, which resolves the feature
 * and feed from their ids and sets up the shared NewsPageNavigator. It then attaches the play bar
 * host and hides the detail view unless the detail page was asked for. Last, it starts the feed
 * loading and reports the bound model back to the host. Toolbar and back events from the feed
 * model reach the host through a listener, and clearing the model resets the navigator.
 */
package com.renvolia.templateapp.viewmodel.activity.news

import analytics.AnalyticsViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.NewsPageNavigator
import app.navigation.PageNavigator2
import app.navigation.PageView
import schedule.ScheduleViewModel
import app.station.StationSelector
import app.theme.ColorCode

class NewsActivityVM : HostedViewModel<NewsActivityVM.NewsActivityView>() {

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    var detailShown = false

    // playbar view model
    val playBarViewModel by LazyViewModel(this, PhoneAndTabletPlayBarVM::class)

    // feed view model
    val feedViewModel by LazyViewModel(this, ScheduleViewModel::class)

    // analytics view model
    val analyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    /**
     * Passes feed-model events to whichever host is attached at the moment; while no host is
     * attached the safe calls drop them.
     */
    private var listener = object : ScheduleViewModel.ScheduleListener {
        override fun onToolbarPlayerChanged() {
            host?.onToolbarPlayerChanged()
        }

        override fun onBackPressed() {
            host?.onBackPressed()
        }
    }

    private fun attachPlayBarHost(playBarHostView: PhoneAndTabletPlayBarVM.PlayBarHost) {
        playBarViewModel.attachHost(playBarHostView)
    }

    private fun setUpPlayer() {
        feedViewModel.setListener(listener)
        feedViewModel.load()
    }

    override fun onActivated() {
        super.onActivated()
    }

    override fun onCleared() {
        super.onCleared()
        // NewsPageNavigator is used statically rather than owned, so without this reset its state
        // would outlive this model.
        NewsPageNavigator.reset()
    }

    fun openPage(
            pageView: PageView?,
            featureId: String?,
            feedId: String?,
            page: PageNavigator2.Page,
            playBarHostView: PhoneAndTabletPlayBarVM.PlayBarHost
    ) {
        val feature = featureId?.let { StationManager.getFeatureById(it) }
        // A feed is looked up only inside a resolved feature, so a feed id with a missing or
        // unknown feature id gives a null feed.
        val feed = if (feedId != null && feature != null) feature.getFeedById(feedId) else null
        analyticsViewModel.attach(host)
        NewsPageNavigator.init(pageView, page, feature, feed)
        attachPlayBarHost(playBarHostView)
        // Any page but the detail page, for example the plain news list, hides the detail view.
        if (page != PageNavigator2.Page.NEWS_ITEM_DETAIL) {
            host?.hideDetail()
        }
        setUpPlayer()
        // Called last, so the host gets the model only after the navigator, play bar and feed are
        // set up.
        host?.onViewModelBound(this)
    }

    interface NewsActivityView : HostedViewModel.ViewModelHost<NewsActivityVM>, StationSelector {

        fun onToolbarPlayerChanged()
        fun onBackPressed()
        fun hideDetail()
    }
}
