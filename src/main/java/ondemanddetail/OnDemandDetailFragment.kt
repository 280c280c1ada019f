/*
 * Fragment for one episode, given the ODItem object at creation and only its id in the arguments.
 * onViewCreated uses the object when present and otherwise searches ODFeedRepo's items by id. It
 * then sets this fragment as the view model's view and binds the item with the host's navigator.
 * View-model callbacks are forwarded unchanged to the OnDemandListener found in onAttach.
 */
package ondemanddetail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.databinding.OnDemandDetailFragmentBinding
import app.generated.R
import app.log.logDebug
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemanddetail.OnDemandDetailFragmentVM
import download.DownloadRequest
import ondemand.ui.OnDemandListener
import share.ShareSheet

/**
 * Detail page of one on-demand episode: its art, texts and play button. Its options, sharing and
 * download go to the host's [OnDemandListener].
 */
class OnDemandDetailFragment : BaseFragment(R.layout.fragment_on_demand_detail),
    OnDemandDetailFragmentVM.OnDemandDetailView {

    companion object {
        private const val ITEM_ID = "on_demand_item_id"

        fun newInstance(odItem: ODItem): OnDemandDetailFragment =
            OnDemandDetailFragment().apply {
                // A plain field, not stored in the Bundle, so it is lost when the system rebuilds
                // the fragment.
                item = odItem
                // theId is the key onViewCreated matches against the repository's items.
                arguments = bundleOf(ITEM_ID to odItem.theId)
            }
    }

    /** Set by newInstance; after a recreation it is looked up again by its id in ODFeedRepo. */
    private var item: ODItem? = null
    private var host: OnDemandListener? = null
    private val viewModel: OnDemandDetailFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<OnDemandDetailFragmentBinding>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing listener is only logged. The forwards below then do nothing, and bindItem gets
        // a null navigator.
        host = context as? OnDemandListener
        if (host == null) logDebug(this, "${context.javaClass.simpleName} must implement ${OnDemandListener::class.java.simpleName}")
    }

    override fun onViewModelBound(vm: OnDemandDetailFragmentVM) {
        binding.setViewModel(vm)
    }

    /**
     * The view model's setContent is shown through the host's showMetadata.
     */
    override fun setContent(bannerInfo: BannerInfo, actions: List<BannerAction>) {
        host?.showMetadata(bannerInfo, actions)
    }

    override fun showShareIntent(share: ShareSheet) {
        host?.shareTrack(share)
    }

    override fun startDownload(downloadRequest: DownloadRequest) {
        host?.onDownload(downloadRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemId = arguments?.getString(ITEM_ID)
        // If the item is neither held nor found by id, the method returns before setHost and
        // bindItem, and the view model stays unbound. A null id only matches an item whose id is
        // also null.
        val odItem = item ?: ODFeedRepo.getODItems().firstOrNull { it.theId == itemId } ?: return
        viewModel.setHost(this)
        viewModel.bindItem(host?.getNavigator(), odItem)
    }
}
