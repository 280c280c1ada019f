package com.renvolia.templateapp.view.activity.webview

import android.os.Bundle
import app.article.ArticleShareScreen
import com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import app.databinding.WebViewActivityBinding as ActivityWebViewBinding
import app.navigation2.createMultiStackNavigator
import app.media4.MediaRouteButtonDrawables
import app.navigation.HomeNavigator
import app.navigation.PageNavigator2
import app.player2.PlayerManager
import resources.R
import app.binding.text.ActivityBindingDelegate
import app.core.internal.ActivityViewModelLazy
import app.web.WebViewFragment
import app.web.WebViewHost
import share.DialerIntent
import share.ShareSheet

open class WebViewActivity :
    Hilt_WebViewActivity(),
    WebViewActivityVM.Callback,
    WebViewHost,
    PhoneAndTabletPlayBarVM.PlayBarHost {

    // region Enums
    /**
     * The content types
     */
    enum class ContentType {
        DEFAULT,
        NEWS_ARTICLE
    }
    // endregion

    // region Properties
    /**
     * The view model
     */
    private val viewModel by ActivityViewModelLazy(this, WebViewActivityVM::class, null) {
        defaultViewModelProviderFactory
    }

    /**
     * The binding
     */
    private val binding by ActivityBindingDelegate<ActivityWebViewBinding>(R.layout.activity_web_view)

    /**
     * The hosts content
     */
    override val hostDelegate by createMultiStackNavigator(1, R.id.web_view_fragment_container) {
        // The "type" extra holds a ContentType ordinal; an unknown ordinal or absent extras fall
        // back to DEFAULT. Reordering the enum changes which screen an old ordinal opens.
        val type = (intent.extras?.getInt("type")?.findType()) ?: ContentType.DEFAULT
        when (type) {
            ContentType.DEFAULT ->
                WebViewFragment.create(
                    intent.extras?.getString("url") ?: "",
                    title = intent.extras?.getString("title")
                )
            ContentType.NEWS_ARTICLE ->
                ArticleShareScreen.create(
                    intent.extras?.getString("url") ?: "",
                    title = intent.extras?.getString("title")
                )
        }
    }
    // endregion

    // region Navigation
    override val pageNavigator: PageNavigator2
        get() = HomeNavigator
    // endregion

    // region WebViewHost
    // The page's sharing and calls go to the play bar host's actions.
    override fun shareTrack(trackToShare: ShareSheet) = share(trackToShare)

    override fun dialPhone(dialerIntent: DialerIntent) = dial(dialerIntent)

    override fun getNavigator(): PageNavigator2 = pageNavigator
    // endregion

    // region PlayBarHost
    override fun setupMediaRouter() {
        // Restores the cast button's drawable and session link on each resume;
        // jumpDrawablesToCurrentState runs last so the new state shows without an animated
        // transition.
        binding.mContentLayout.castButton.setRemoteIndicatorDrawable(MediaRouteButtonDrawables.getDrawableOf(this))
        PlayerManager.attachMediaRouteButton(binding.mContentLayout.castButton)
        PlayerManager.refreshSession()
        binding.mContentLayout.castButton.jumpDrawablesToCurrentState()
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreMissing) return

        // Initialise the VM with this view
        viewModel.host = this

        // Passes this activity both as host and as the third argument, and reuses the same "title"
        // extra that the fragment receives.
        viewModel.openWebPage(this, intent.extras?.getString("title"), this)
    }
    // endregion

    // region WebViewActivityVM.Callback
    override fun onViewModelBound(vm: WebViewActivityVM) {
        binding.setViewModel(vm)
    }
    // endregion

    companion object {
        /**
         * Maps ordinal to constant, so findType returns null for any out-of-range Int instead of
         * throwing like values()[i] would.
         */
        private val typesByOrdinal: Map<Int, ContentType> = ContentType.values().associateBy { it.ordinal }
        fun Int.findType() = typesByOrdinal[this]
    }
}
