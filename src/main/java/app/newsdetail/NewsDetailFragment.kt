/*
 * Shows one news item using a view model scoped to the fragment itself, bound with the feature,
 * feed and item ids passed in as arguments. The view model reports back through the NewsDetailView
 * methods, and each of these is forwarded to the FragmentListener captured in onAttach. If the
 * context does not implement that listener, every forward is skipped. onViewCreated registers the
 * fragment as host before bind runs. The view model is told to stop playback on pause and is
 * notified on resume. Analytics events get the current article title filled in.
 */
package app.newsdetail

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import analytics.Event
import analytics.EventListener2 as EventListener
import app.analytics.AnalyticsManager
import app.analytics.PlaybackFragment
import app.binding.text.FragmentBindingDelegate
import app.core.internal.ViewModelDelegate
import app.core.internal.bundleArg
import app.databinding.NewsDetailBinding as FragmentNewsDetailBinding
import app.generated.R
import app.log.LogUtils
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailFragmentVM
import screen.screenWidthDp
import share.DialerIntent
import share.ShareSheet

class NewsDetailFragment : NewsDetailBaseFragment(R.layout.fragment_news_detail), NewsDetailFragmentVM.NewsDetailView,

    PlaybackFragment, EventListener {

    /**
     * Null until onAttach, and it stays null when the context is not a FragmentListener, so every
     * caller uses safe calls.
     */
    private var listener: FragmentListener? = null

    //region ViewModel
    private val viewModel: NewsDetailFragmentVM by lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }.let { owner ->
        ViewModelDelegate(
            this, NewsDetailFragmentVM::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }
    //endregion

    //region Binding
    private val binding: FragmentNewsDetailBinding by FragmentBindingDelegate()
    //endregion

    //region BaseFragment
    override fun onViewModelBound(viewModel: NewsDetailFragmentVM) {
        binding.viewModel = viewModel
        binding.fragment = this
        binding.pagerFragment = childFragmentManager
    }
    //endregion

    //region NewsDetailFragmentVM.NewsDetailView
    fun setActive(active: Boolean) {
        viewModel.setFullScreen(active)
    }

    override fun showNewsDetail(metadata: BannerInfo, actions: List<BannerAction>) {
        listener?.showMetadata(metadata, actions)
    }

    /**
     * Hiding video asks the host for portrait orientation; showControls below is the landscape
     * counterpart.
     */
    override fun hideVideo() {
        listener?.requestPortrait()
    }

    override fun share(shareTask: ShareSheet) {
        listener?.shareTrack(shareTask)
    }

    override fun showControls() {
        listener?.requestLandscape()
    }

    override fun openExternalLink(url: String) {
        listener?.openExternalBrowser(url)
    }

    override fun dialPhone(telephone: DialerIntent) {
        listener?.dialPhone(telephone)
    }
    //endregion

    //region PlaybackFragment
    override fun openInWebView(webUrl: String, title: String?) {
        listener?.openPlayer(webUrl, title)
    }

    override fun setFullScreenMode(fullscreen: Boolean) {
        listener?.setFullscreen(fullscreen)
    }

    /**
     * Derived from the current screen orientation, not from the last setFullScreenMode call.
     */
    override fun isFullScreen(): Boolean {
        val config = resources.configuration
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
    //endregion

    //region EventListener
    override fun onEvent(event: Event) {
        // Uses an empty title while no news item is loaded.
        event.placeHolders[AnalyticsManager.PlaceholderName.ARTICLE_TITLE] = viewModel.newsItem?.title ?: ""
    }
    //endregion

    //region Fragment
    override fun isPlaying(): Boolean {
        // False when there is no parent fragment or the parent is not a ChildFragmentHost;
        // otherwise it is the parent's answer, which is true by default.
        return (parentFragment as? ChildFragmentHost)?.shouldHandleBack(this) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context of the wrong type is only logged at debug level, which leaves listener null.
        try { listener = context as FragmentListener? } catch (e: ClassCastException) {
            LogUtils.logDebug(this, context.javaClass.simpleName + " must implement " + FragmentListener::class.java.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped whenever the fragment leaves the foreground.
        viewModel.stopPlaybackIfActive()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host is registered before bind so the view model already has its view while binding.
        viewModel.setHost(this)
        // Screen width in dp is -1 when the fragment has no activity, and the navigator is null
        // when no listener is attached.
        viewModel.bind(
            featureId, feedId, id, activity?.screenWidthDp() ?: -1, listener?.getNavigator(),
            resources.getString(R.string.you_tube_api_key)
        )
    }
    //endregion

    //region Args
    private var featureId: String? by bundleArg()
    private var feedId: String? by bundleArg()
    private var id: String? by bundleArg()
    //endregion

    companion object Factory {
        // The ids are set through the argument delegates before the fragment is attached, so
        // onViewCreated can read them.
        fun newInstance(featureId: String?, feedId: String?, id: String?): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            fragment.featureId = featureId
            fragment.feedId = feedId
            fragment.id = id
            return fragment
        }
    }
}
