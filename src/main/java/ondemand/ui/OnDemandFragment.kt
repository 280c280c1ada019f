/*
 * Fragment for one feed page. newInstance stores the feature and feed ids as arguments, and
 * onAttach takes the hosting context as its OnDemandListener. onViewCreated gives the view model
 * this fragment as its view, the ids and the host's navigator. The view model calls back through
 * OnDemandView, and each callback is forwarded unchanged to the host, doing nothing when there is
 * none.
 */
package ondemand.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.databinding.OnDemandFragmentBinding
import app.generated.R
import app.log.logDebug
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.viewmodel.fragment.ondemand.OnDemandFragmentVM
import download.DownloadRequest
import share.ShareSheet

/**
 * One on-demand feed of a feature: its channel header, its episodes and a search bar. Options,
 * sharing and downloads go to the host's [OnDemandListener].
 */
class OnDemandFragment : BaseFragment(R.layout.fragment_on_demand), OnDemandFragmentVM.OnDemandView {

    companion object factory {
        private const val FEATURE_ID = "feature_id"
        private const val FEED_ID = "feed_id"

        /**
         * The ids travel in arguments, so they survive recreation. Either may be null and is read
         * back as null.
         */
        fun newInstance(featureId: String?, feedId: String?): OnDemandFragment =
            OnDemandFragment().apply { arguments = bundleOf(FEATURE_ID to featureId, FEED_ID to feedId) }
    }

    private var host: OnDemandListener? = null
    private val viewModel: OnDemandFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<OnDemandFragmentBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener is only logged. Every forward then does
        // nothing, and the view model receives a null navigator.
        host = context as? OnDemandListener
        if (host == null) logDebug(this, "${context.javaClass.simpleName} must implement ${OnDemandListener::class.java.simpleName}")
    }

    override fun onViewModelBound(vm: OnDemandFragmentVM) {
        binding.setVm(vm)
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        host?.showMetadata(metadata, actions)
    }

    override fun shareTrack(shareSheet: ShareSheet) {
        host?.shareTrack(shareSheet)
    }

    override fun onDownload(downloadRequest: DownloadRequest) {
        host?.onDownload(downloadRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setHost(this)
        // host is already set here because onAttach runs before onViewCreated.
        viewModel.initialize(arguments?.getString(FEATURE_ID), arguments?.getString(FEED_ID), host?.getNavigator())
    }
}
