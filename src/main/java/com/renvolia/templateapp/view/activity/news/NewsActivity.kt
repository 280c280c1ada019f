/*
 * Hosts the news pages in one multi-stack navigator. The first fragment is chosen by the page type
 * read from the "page_ordinal" extra, and the same extras go to the view model's openPage in
 * onCreate. As detail, search, gallery, fragment and play-bar host, the activity sends sharing and
 * dialing to the play bar host's share and dial, and pushes a detail pager when an item is opened.
 * Fullscreen and hide calls write the view model's detailShown flag, which onBackPressed reads to
 * decide whether Back hides the pager or goes to the system.
 */
package com.renvolia.templateapp.view.activity.news

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation2.PlayerBarController as BackPressHandler
import com.renvolia.templateapp.viewmodel.activity.news.NewsActivityVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NewsActivityBinding as ActivityNewsBinding
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds
import app.media4.MediaRouteButtonDrawables
import app.navigation.NewsPageNavigator
import app.navigation.PageNavigator2
import app.news.gallery.NewsGalleryHost
import app.newsdetail.FragmentListener
import app.newsdetail.NewsDetailHost
import app.newsdetail.NewsDetailPagerFragment
import app.news.search.NewsSearchFragment
import app.news.search.NewsSearchHost
import app.player2.PlayerManager
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator
import app.binding.text.ActivityBindingDelegate
import app.core.internal.ActivityViewModelLazy as ViewModelDelegate
import share.DialerIntent
import share.ShareSheet

@AndroidEntryPoint
class NewsActivity : Hilt_NewsActivity(), NewsActivityVM.NewsActivityView, NewsDetailHost, NewsSearchHost, NewsGalleryHost, FragmentListener, PhoneAndTabletPlayBarVM.PlayBarHost {

    private val binding: ActivityNewsBinding by ActivityBindingDelegate(LayoutIds.activity_news)
    private val viewModel: NewsActivityVM by ViewModelDelegate(this, NewsActivityVM::class, null) {
        defaultViewModelProviderFactory
    }

    // First fragment depends on the page type passed in the intent extras.
    override val playerController: PlayerBarController by createMultiStackNavigator(1, ViewIds.fl_content) {
        // Only the item detail and search page types get real fragments; every other page,
        // including NOT_DEFINED, starts with an empty Fragment.
        when (pageType) {
            // If extras exist but "pager_start_idx" is absent, Bundle.getInt yields 0, so the
            // pager gets 0 rather than null; only missing extras give null.
            PageNavigator2.Page.NEWS_ITEM_DETAIL -> NewsDetailPagerFragment.newInstance(
                intent.extras?.getString("feature_id"),
                intent.extras?.getString("feed_id"),
                intent.extras?.getInt("pager_start_idx")
            )
            PageNavigator2.Page.NEWS_SEARCH -> NewsSearchFragment.newInstance(
                intent.extras?.getString("feature_id"),
                intent.extras?.getString("search_query")
            )
            else -> Fragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isCoreMissing is true, onCreate stops right after super, so the view model gets no
        // host and no page is opened for this instance.
        if (isCoreMissing) return
        viewModel.setHost(this)
        // Receives the same feature and feed ids and page type that chose the first fragment, so
        // the view model and the navigator start from one page.
        viewModel.openPage(
            this,
            intent.extras?.getString("feature_id"),
            intent.extras?.getString("feed_id"),
            pageType,
            this
        )
    }

    /**
     * Recomputed on each read. Null extras give NOT_DEFINED; extras without "page_ordinal" give
     * getInt's 0, so fromValue(0) decides the page instead.
     */
    private val pageType: PageNavigator2.Page get() {
        return intent.extras?.getInt("page_ordinal")?.let {
            PageNavigator2.Page.fromValue(it)
        } ?: PageNavigator2.Page.NOT_DEFINED
    }

    override fun onViewModelBound(vm: NewsActivityVM) {
        binding.setVm(vm)
    }

    // The article gallery's item pages report their page to the same navigator.
    override fun getNavigator(): PageNavigator2 = NewsPageNavigator

    // The news pages' sharing and calls go to the play bar host's actions.
    override fun shareTrack(shareTask: ShareSheet) = share(shareTask)

    /**
     * Like shareTrack, dialing goes straight to the play bar host's action without involving the
     * view model.
     */
    override fun dialPhone(telephone: DialerIntent) = dial(telephone)

    /** A page other than the item detail leaves the detail hidden. */
    override fun hideDetail() {
        // With the flag false, the next Back on a detail pager leaves through super instead of
        // hiding the pager.
        viewModel.detailShown = false
    }
    override fun setFullscreen(fullscreen: Boolean) {
        // true makes Back hide the pager first; false has the same effect on Back as hideDetail.
        viewModel.detailShown = fullscreen
    }
    override fun requestPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun requestLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun openNewsItem(featureId: String?, feedId: String?, position: Int) {
        // Pushes onto the same navigator that holds the first fragment, so Back returns to the
        // page that opened the item.
        backPressHandler.push(NewsDetailPagerFragment.newInstance(featureId, feedId, position))
    }

    private val backPressHandler: BackPressHandler get() = playerController

    override fun onBackPressed() {
        // current() is the navigator's visible fragment, which decides which branch runs below.
        val f = backPressHandler.current()
        when {
            // Branch order matters: the second branch is reached only when detailShown is true.
            // For example, a detail pager with detailShown true gets setPagerVisible(false) and
            // Back is consumed; this does not change detailShown.
            f is NewsDetailPagerFragment && viewModel.detailShown.not() -> super.onBackPressed()
            f is NewsDetailPagerFragment -> f.setPagerVisible(false)
            else -> super.onBackPressed()
        }
    }

    override fun setupMediaRouteButton() {
        // The indicator drawable is set before the button is attached to the player and routes are
        // refreshed.
        binding.sideMenu.castButton.setRemoteIndicatorDrawable(MediaRouteButtonDrawables.getDrawableOf(this))
        with(PlayerManager) {
            attachMediaRouteButton(binding.sideMenu.castButton)
            refreshRoutes()
        }
        // Show the drawable's current state at once instead of animating to it.
        binding.sideMenu.castButton.jumpDrawablesToCurrentState()
    }

    companion object

}
