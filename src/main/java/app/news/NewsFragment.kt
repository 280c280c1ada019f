/*
 * Shows one news feature. It is created with a feature id in its arguments and takes its host when
 * attached. Once the view exists it hands the view model itself and then calls setup with the
 * feature id and the host's navigator. The view model comes back through onViewModelBound, which
 * binds this fragment first and then the view model.
 */
package app.news

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.databinding.NewsFragmentBinding
import app.generated.R
import app.log.logDebug
import com.renvolia.templateapp.viewmodel.fragment.news.NewsFragmentVM

/**
 * News page of a news feature: its feeds as tabs, with a search bar when the feature has a search
 * URL. The host's navigator opens the feeds, items and searches.
 */
class NewsFragment : BaseFragment(R.layout.fragment_news), NewsFragmentVM.Navigator {

    companion object {
        private const val FEATURE_ID = "feature_id"

        /**
         * A null feature id is stored as is and reaches setup as null.
         */
        fun newInstance(featureId: String?): NewsFragment =
            NewsFragment().apply { arguments = bundleOf(FEATURE_ID to featureId) }
    }

    private var host: IndexerProvider? = null
    private val viewModel: NewsFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<NewsFragmentBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast means a context that is not an IndexerProvider leaves host null instead of
        // crashing; the mismatch is only logged.
        host = context as? IndexerProvider
        if (host == null) logDebug(this, "${context.javaClass.simpleName} must implement ${IndexerProvider::class.java.simpleName}")
    }

    override fun onViewModelBound(vm: NewsFragmentVM) {
        binding.bindFragment(this)
        binding.bindViewModel(vm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is set before setup, so setup can already call back into this fragment.
        viewModel.setHost(this)
        // A null host passes a null navigator to setup.
        viewModel.setup(arguments?.getString(FEATURE_ID), host?.getNavigator())
    }
}
