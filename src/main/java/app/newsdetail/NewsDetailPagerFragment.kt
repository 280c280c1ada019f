/*
 * Hosts news detail pages in a pager fragment. Its three arguments are set through newInstance,
 * read back in onViewCreated and passed to the view model's load call, after the fragment
 * registers itself as the view model's host. The fragment also becomes the binding's
 * fragmentAdapter and, once the view model is bound, the layout's newsDetailVM. Visibility changes
 * and back handling reach only the page the pager currently shows.
 */
package app.newsdetail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.currentFragment
import app.generated.R.layout as LayoutIds
import app.binding.text.FragmentBindingDelegate
import app.log.logDebug
import app.core.internal.bundleArg as arg
import app.databinding.NewsDetailPagerBinding as FragmentNewsDetailPagerBinding
import com.renvolia.templateapp.viewmodel.fragment.news.newsdetail.NewsDetailPagerFragmentVM

class NewsDetailPagerFragment : BaseFragment(LayoutIds.fragment_news_detail_pager), ChildFragmentHost,
    NewsDetailPagerFragmentVM.DetailPagerView {

    companion object {
        fun newInstance(
            featureId: String?,
            feedId: String?,
            startIndex: Int?
        ): NewsDetailPagerFragment = NewsDetailPagerFragment().apply {
            // These assignments go through the arg delegates, so the values are only read back
            // later, in onViewCreated.
            this.featureId = featureId
            this.feedId = feedId
            this.startIndex = startIndex
        }
    }

    private val viewModel: NewsDetailPagerFragmentVM by viewModels()
    private val binding: FragmentNewsDetailPagerBinding by FragmentBindingDelegate<FragmentNewsDetailPagerBinding>()
    private var featureId: String? by arg()
    private var feedId: String? by arg()
    private var startIndex: Int? by arg()

    private var host: NewsDetailHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context does not implement NewsDetailHost, the cast throws; the exception is
            // caught, host stays null and only a debug message is logged.
            host = context as NewsDetailHost
        } catch (e: ClassCastException) {
            logDebug(
                "${context.javaClass.simpleName} must implement ${NewsDetailHost::class.java.simpleName}")
        }
    }

    // / Fragment commands
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup viewmodel
        viewModel.apply {
            setHost(this@NewsDetailPagerFragment)
            // Any of the three arguments may be null here, since newInstance accepts nulls.
            load(featureId, feedId, this@NewsDetailPagerFragment.startIndex)
        }

        // Setup UI
        binding.apply {
            fragmentAdapter = this@NewsDetailPagerFragment
        }
    }

    // / ViewModel callbacks
    override fun onViewModelBound(vm: NewsDetailPagerFragmentVM) {
        binding.apply {
            newsDetailVM = vm
        }
    }

    // / Pager operations
    fun setPagerVisible(isVisible: Boolean) {
        binding.apply {
            // Only a NewsDetailFragment page is told; any other page type, or no current page, is
            // left unchanged.
            when (val current = pager.currentFragment(childFragmentManager)) {
                is NewsDetailFragment -> {
                    current.setActive(
                        isVisible)
                }
            }
        }
    }

    // / ChildFragmentHost
    override fun shouldHandleBack(fragment: NewsDetailFragment): Boolean {
        // Fragment equality is identity, so only the page currently shown returns true.
        return binding.pager.currentFragment(childFragmentManager) == fragment
    }

}
