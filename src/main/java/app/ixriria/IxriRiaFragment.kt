/*
 * Hosts the downloads view model and relays its requests to the surrounding activity. onAttach
 * resolves the host, and onViewCreated hands this fragment to the view model as its callbacks and
 * starts it with the host's navigator. Metadata and share requests from the view model are
 * forwarded unchanged to that host.
 */
package app.ixriria

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.databinding.IxriRiaFragmentBinding as FragmentIxriRiaBinding
import app.generated.R
import app.log.logDebug
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ixriria.IxriRiaFragmentVM
import share.ShareSheet

class IxriRiaFragment : BaseFragment(R.layout.fragment_on_demand_downloads),
    IxriRiaFragmentVM.Callbacks {

    private val binding: FragmentIxriRiaBinding by FragmentBindingDelegate()
    private val viewModel: IxriRiaFragmentVM by viewModels()

    /**
     * Set only in onAttach, and only when the context implements DownloadsHost; while it is null,
     * the forwarding methods below do nothing.
     */
    private var host: DownloadsHost? = null

    override fun onViewModelBound(vm: IxriRiaFragmentVM) {
        binding.setViewModel(vm)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>) {
        host?.showMetadata(metadata, actions)
    }

    override fun shareItem(shareTrack: ShareSheet) {
        host?.shareTrack(shareTrack)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A context that does not implement DownloadsHost is logged rather than crashing, leaving
        // host null.
        try {
            host = context as DownloadsHost
        } catch (e: ClassCastException) {
            logDebug(this, "${context::class.java.simpleName} must implement ${DownloadsHost::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)
        // Runs after onAttach, so host is already resolved; without a host, start receives a null
        // navigator.
        viewModel.start(host?.getNavigator())
    }

}
