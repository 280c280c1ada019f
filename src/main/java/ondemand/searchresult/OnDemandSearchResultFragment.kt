/*
 * Shows on-demand search results by binding a view model scoped to this fragment and acting as
 * that view model's view. The view model reports metadata, share, download and item events through
 * the view interface, and each is forwarded to a listener found in onAttach. onAttach must run
 * before onViewCreated, which sets the fragment as host and starts loading with the listener's
 * navigator. With no listener, those events are dropped.
 */
package ondemand.searchresult

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import app.core.internal.ViewModelDelegate
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.od.ODItem
import app.databinding.OnDemandSearchResultBinding as FragmentOnDemandSearchResultBinding
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult.OnDemandSearchResultFragmentVM
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult.OnDemandSearchResultFragmentVM.OnDemandSearchResultView
import download.DownloadRequest
import ondemand.ui.OnDemandListener
import share.ShareSheet
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OnDemandSearchResultFragment : BaseFragment(LayoutIds.fragment_on_demand_search_result), OnDemandSearchResultView {

    /**
     * Stays null when neither the parent fragment nor the context implements the listener, and
     * every forward uses a safe call.
     */
    private var listener: OnDemandListener? = null

    companion object {
        fun create(): OnDemandSearchResultFragment {
            return OnDemandSearchResultFragment()
        }
    }

    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * The store comes from storeOwner, and so do the factory and creation extras when it provides
     * defaults; otherwise this fragment's own factory and empty extras are used.
     */
    private val viewModelDelegate =
        ViewModelDelegate(
            fragment = this,
            viewModelClass = OnDemandSearchResultFragmentVM::class,
            storeProducer = { storeOwner.viewModelStore },
            factoryProducer = { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory },
            extrasProducer = { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        )

    private val viewModel: OnDemandSearchResultFragmentVM
        get() = viewModelDelegate.value

    private val binding: FragmentOnDemandSearchResultBinding by FragmentBindingDelegate()

    override fun onViewModelBound(vm: OnDemandSearchResultFragmentVM) {
        binding.setViewModel(vm)
        // The view lifecycle owner ties bound observations to the view, so they stop when the view
        // is destroyed even if the fragment lives on.
        binding.setOwner(viewLifecycleOwner)
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        listener?.showMetadata(metadata, actions)
    }

    override fun showShareText(shareTrack: ShareSheet) {
        listener?.shareTrack(shareTrack)
    }

    override fun showDownload(downloadRequest: DownloadRequest) {
        listener?.onDownload(downloadRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Prefer the parent fragment as listener, falling back to the hosting context
            val parent = parentFragment
            if (parent != null) {
                // A parent that is not a listener falls back to the context; if that cast also
                // fails, the outer catch logs and listener stays null.
                listener = try {
                    parent as OnDemandListener
                } catch (e: ClassCastException) {
                    context as OnDemandListener
                }
            } else {
                listener = context as OnDemandListener
            }
        } catch (e: ClassCastException) {
            logDebug("${context::class.java.simpleName} must implement ${OnDemandListener::class.java.simpleName}")
        }
    }

    /**
     * The host is set before load so the view model can call back into this fragment while
     * loading; getNavigator is passed as null when no listener was found.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.host = this
        viewModel.load(listener?.getNavigator())
    }

    /**
     * Item selection is handed on so the listener can open the detail view.
     */
    override fun showItem(odItem: ODItem) {
        listener?.showOnDemandDetail(odItem)
    }
}
