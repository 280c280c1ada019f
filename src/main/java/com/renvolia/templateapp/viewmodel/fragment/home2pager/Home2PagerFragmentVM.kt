/*
 * Acts as both the home pager's view model and a page navigator. It records the view, page,
 * feature and feed it is given, and forwards page requests to a parent navigator. setNavigator
 * loads the home-page feature list, binds the parent, and asks it to show HOME2PAGER with the hero
 * feature. It then tells the host the view model is bound. A disposable passed in through
 * disposerListener is kept until the next activation, when it is disposed and dropped.
 */
package com.renvolia.templateapp.viewmodel.fragment.home2pager

import app.binding.adapters.HomeFeedCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.navigation.PageNavigator2
import app.navigation.PageNavigator2.Page
import app.navigation.PageView
import app.shell.TransitionProvider
import app.theme.ColorCode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import home2.FeatureFilter
import disposable.Disposable as Disposable2
import java.util.ArrayList

class Home2PagerFragmentVM :
    HostedViewModel<Home2PagerFragmentVM.Navigator>(), PageNavigator2 {

    interface Navigator : ViewModelHost<Home2PagerFragmentVM>


    private var parentNavigator: PageNavigator2? = null
    /**
     * Only the latest disposable is kept; each addDisposable call through disposerListener
     * overwrites it.
     */
    private var disposable: Disposable2? = null

    // pages
    private var pagerListener: PageView? = null
    private var currentPage: Page? = null
    private var currentFeature: Startup.Station.Feature? = null
    private var currentFeed: Startup.Station.Feed? = null

    /**
     * The listener list that PageNavigator2 requires; nothing in this class adds to it.
     */
    override val listeners = arrayListOf<PageNavigator2.PageListener>()

    // features
    var features: List<Startup.Station.Feature>? = null
        private set

    // style
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode


    override var view: PageView?
        get() = pagerListener
        set(view) {
        pagerListener = view
    }


    override fun setPage(page: Page) {
        currentPage = page
    }

    override var feature: Startup.Station.Feature?
        get() = currentFeature
        set(feature) {
        currentFeature = feature
    }


    override var feed: Startup.Station.Feed?
        get() = currentFeed
        set(feed) {
        currentFeed = feed
    }



    val disposerListener: HomeFeedCallback = object : HomeFeedCallback {
        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        // Disposing here ends whatever was handed over during the previous activation, and nulling
        // the field stops a later activation from disposing it again.
        disposable?.dispose()
        disposable = null
    }

    override fun <ContentType> handlePage(
        page: Page,
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?,
        content: ContentType?,
        transitionPairProvider: TransitionProvider?
    ) {
        // The transition provider is not passed on, and with no parent bound the request does
        // nothing.
        parentNavigator?.let { nav ->
            nav.handlePage(page, feature, feed, content)
        }
    }

    /**
     * All three navigation entry points delegate to PageNavigatorDefaults, passing this object as
     * the navigator.
     */
    override fun init(view: PageView?, page: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.init(this, view, page, feature, feed)

    override fun setPageAndNotifyListeners(page: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.setPageAndNotifyListeners(this, page, feature, feed)

    override fun showPageFor(page: Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.showPageFor(this, page, feature, feed)

    /**
     * The features are assigned before the parent is notified, so they are already set when the
     * page change goes out.
     */
    fun setNavigator(navigator: PageNavigator2?) {

        // ensure we have the features
        features = FeatureFilter.getHomePageFeatures()

        // bind the parent navigator
        parentNavigator = navigator

        // show the home page
        navigator?.setPageAndNotifyListeners(
            Page.HOME2PAGER,
            StationManager.getHeroFeature()
        )

        // The host is told last, once the features, parent and page are in place.
        host?.onViewModelBound(this)
    }

}
