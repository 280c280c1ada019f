/*
 * Wires an on-demand screen to its navigator, toolbar, play bar and analytics models, each created
 * lazily through LazyViewModel. openOnDemand resolves the feature and feed from their ids and
 * keeps them in fields. It then sets up the shared OnDemandPageNavigator on the ON_DEMAND page and
 * attaches the play bar host. Next it gives the toolbar the feed title and navigator, and only
 * then tells the host the model is bound. Toolbar callbacks come back through toolbarListener and
 * go on to the host, and clearing the model resets the navigator.
 */
package com.renvolia.templateapp.viewmodel.activity.ondemand

import analytics.AnalyticsViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.odtoolbar.OnDemandToolbarViewVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.OnDemandPageNavigator
import app.navigation.PageNavigator2
import app.navigation.PageView
import app.station.StationSelector
import app.theme.ColorCode

class OnDemandActivityVM : HostedViewModel<OnDemandActivityVM.OnDemandActivityView>() {

    /**
     * Set by openOnDemand; each stays null when its id is missing or does not resolve.
     */
    private var feature: Startup.Station.Feature? = null
    private var feed: Startup.Station.Feed? = null

    lateinit var strings: Languages.Language.Strings

    lateinit var style: Styles.Style

    lateinit var primaryColor: ColorCode

    // analytics view model
    val analyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    // toolbar view model
    val toolbarViewModel by LazyViewModel(this, OnDemandToolbarViewVM::class)

    // playbar view model
    val playBarViewModel by LazyViewModel(this, PhoneAndTabletPlayBarVM::class)

    /**
     * Relays toolbar events to the current host; nothing happens while no host is attached.
     */
    private var toolbarListener = object : OnDemandToolbarViewVM.Callbacks {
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

    private fun setUpToolbar(title: String?, pageNavigator: OnDemandPageNavigator) {
        toolbarViewModel.setHost(toolbarListener)
        toolbarViewModel.attach(title, pageNavigator)
    }

    /**
     * Playing here only collapses the play bar; this model makes no playback call itself.
     */
    fun play() {
        playBarViewModel.collapsePlayBar()
    }

    override fun onCleared() {
        super.onCleared()
        // OnDemandPageNavigator is used statically, so its state is cleared here rather than left
        // for the next screen.
        OnDemandPageNavigator.reset()
    }

    fun openOnDemand(
            featureId: String?,
            feedId: String?,
            pageView: PageView?,
            playBarHostView: PhoneAndTabletPlayBarVM.PlayBarHost
    ) {
        feature = featureId?.let { StationManager.getFeatureById(it) }
        // The !! rests on the null check in the same expression; a feed id with no resolved
        // feature gives a null feed and so a null toolbar title.
        feed = if (feedId != null && feature != null) feature!!.getFeedById(feedId) else null
        analyticsViewModel.attach(host)
        OnDemandPageNavigator.init(pageView, PageNavigator2.Page.ON_DEMAND, feature, feed)
        attachPlayBarHost(playBarHostView)
        setUpToolbar(feed?.title, OnDemandPageNavigator)
        host?.onViewModelBound(this)
    }

    interface OnDemandActivityView : HostedViewModel.ViewModelHost<OnDemandActivityVM>, StationSelector {
        fun onToolbarPlayerChanged()
        fun onBackPressed()
    }
}
