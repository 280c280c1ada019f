/*
 * Binds the YouTube page. On view creation it registers itself as the view model's view and asks
 * the model to open the feature's feed with the host's navigator. Through the YouTubeFragmentView
 * contract the model calls back onViewModelBound, where the binding gets this fragment and the
 * model.
 */
package youtube

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.text.FragmentBindingDelegate
import app.core.internal.viewModels
import app.databinding.YouTubeFragmentBinding
import app.generated.R
import app.log.logDebug
import app.news.IndexerProvider
import com.renvolia.templateapp.viewmodel.fragment.youtube.YouTubeFragmentVM

/**
 * Page of a YouTube feature: its feeds as tabs over a pager of feed pages. The host's navigator
 * opens the items.
 */
class YouTubeFragment : BaseFragment(R.layout.fragment_you_tube), YouTubeFragmentVM.YouTubeFragmentView {

    companion object {
        private const val FEATURE_ID = "feature_id"

        /**
         * The feature id is kept in the arguments so it is still there after recreation.
         */
        fun newInstance(featureId: String?): YouTubeFragment =
            YouTubeFragment().apply { arguments = bundleOf(FEATURE_ID to featureId) }
    }

    private var host: IndexerProvider? = null
    /**
     * Created lazily, on first use in onViewCreated.
     */
    private val viewModel: YouTubeFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<YouTubeFragmentBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: without an IndexerProvider host, host stays null and openFeed gets a null
        // navigator.
        host = context as? IndexerProvider
        if (host == null) logDebug(this, "${context.javaClass.simpleName} must implement ${IndexerProvider::class.java.simpleName}")
    }

    /**
     * Hands the binding this fragment and the model, so layout expressions can reach both.
     */
    override fun onViewModelBound(vm: YouTubeFragmentVM) {
        binding.setFragmentAdapter(this)
        binding.setYouTubeVM(vm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setHost runs before openFeed, so the model already has its view when it starts loading.
        viewModel.setHost(this)
        // The feature id is null when the arguments are missing.
        viewModel.openFeed(arguments?.getString(FEATURE_ID), host?.getNavigator())
    }
}
