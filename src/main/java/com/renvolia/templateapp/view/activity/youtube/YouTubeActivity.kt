/*
 * Hosts a paged detail view for a feature and feed, opened at a start index from the launch
 * intent, with a cast button in the toolbar. Showing a detail locks the screen to portrait, and
 * hiding it switches to landscape. setPlayerVisible stores the player's visibility in the view
 * model's fullscreen flag. onBackPressed reads that flag, so back first hides the page while the
 * player is full screen. onCreate sets the view model's host before asking it to open the item
 * detail page.
 */
package com.renvolia.templateapp.view.activity.youtube

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import app.databinding.YouTubeActivityBinding as ActivityYouTubeBinding
import app.navigation2.createMultiStackNavigator
import app.media4.MediaRouteButtonDrawables
import app.navigation.PageNavigator2
import app.navigation.PlayerNavigator
import app.player2.PlayerManager
import resources.R
import app.binding.text.ActivityBindingDelegate
import app.core.internal.ActivityViewModelLazy
import youtube.detail.DetailListener
import renmetro.DetailPagerHost
import renmetro.RenmeTroFragment

open class YouTubeActivity :
    HiltYouTubeActivity(),
    YouTubeActivityVM.Callback,
    DetailListener,
    DetailPagerHost,
    PhoneAndTabletPlayBarVM.PlayBarHost {

    // region Properties
    /**
     * The view model
     */
    private val viewModel by ActivityViewModelLazy(this, YouTubeActivityVM::class, null) {
        defaultViewModelProviderFactory
    }

    /**
     * The binding
     */
    private val binding by ActivityBindingDelegate<ActivityYouTubeBinding>(R.layout.activity_you_tube)

    /**
     * The hosts content
     */
    override val hostDelegate by createMultiStackNavigator(1, R.id.web_view_fragment_container) {
        // Bundle.getInt returns 0 for a missing key, so start_idx is null only when the intent has
        // no extras. Otherwise an absent index becomes 0.
        RenmeTroFragment.newInstance(
            intent.extras?.getString("feature_id"),
            intent.extras?.getString("feed_id"),
            intent.extras?.getInt("start_idx")
        )
    }
    // endregion

    // region DetailPagerHost
    override fun onDetailShown() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onDetailHidden() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun setPlayerVisible(visible: Boolean) {
        // onBackPressed checks this flag to decide whether back closes the page or the activity.
        viewModel.fullscreen = visible
    }
    // endregion

    // region Navigation
    override val pageNavigator: PageNavigator2
        get() = PlayerNavigator

    // The detail pages load their video with the navigator that opened them.
    override val sourceInfo: PageNavigator2
        get() = pageNavigator
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.host = this

        viewModel.openYouTube(
            host = this,
            page = PageNavigator2.Page.YOU_TUBE_ITEM_DETAIL,
            featureId = intent.extras?.getString("feature_id"),
            feedId = intent.extras?.getString("feed_id"),
            listener = this
        )
    }

    override fun onBackPressed() {
        val fragment = hostDelegate.current()
        if (fragment is RenmeTroFragment) {
            // For example, with a RenmeTroFragment on top and fullscreen true, back calls
            // setPageVisible(false) and the activity stays. With fullscreen false, or with any
            // other fragment on top, normal back handling runs.
            if (viewModel.fullscreen) fragment.setPageVisible(false)
            else super.onBackPressed()
        } else super.onBackPressed()
    }
    // endregion

    // region PlayBarHost
    override fun setupMediaRouter() {
        binding.toolbarContainer.castButton.setRemoteIndicatorDrawable(MediaRouteButtonDrawables.getDrawableOf(this))
        PlayerManager.attachMediaRouteButton(binding.toolbarContainer.castButton)
        PlayerManager.refreshSession()
        // Runs after the drawable, route button and session are set, so the button shows its
        // current state at once instead of animating into it.
        binding.toolbarContainer.castButton.jumpDrawablesToCurrentState()
    }
    // endregion

    // region YouTubeActivityVM.Callback
    override fun onViewModelBound(vm: YouTubeActivityVM) {
        binding.setViewModel(vm)
    }
    // endregion

    companion object
}
