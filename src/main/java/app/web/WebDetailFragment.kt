/*
 * Shows a detail page driven by WebDetailFragmentVM. The create factory sets a feature id, and
 * onAttach finds a WebDetailHost in the parent fragment or, failing that, the activity.
 * onViewCreated then registers this fragment with the view model and loads the detail with the
 * host's navigator. onViewModelBound connects the binding to the view model and to the view
 * lifecycle owner.
 */
package app.web

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import app.databinding.WebDetailFragmentBinding as FragmentWebDetailBinding
import com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM

class WebDetailFragment : BaseDetailFragment(LayoutIds.fragment_web_detail), WebDetailFragmentVM.WebDetailFragmentView {

    private val viewModel: WebDetailFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<FragmentWebDetailBinding>()

    override fun onViewModelBound(vm: WebDetailFragmentVM) {
        binding.apply {
            bindViewModel(vm)
            bindLifecycleOwner(viewLifecycleOwner)
        }
    }

    private var featureId by IntentAttributeString()
    private var host: WebDetailHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment acts as host when present, otherwise the activity does.
            if (parentFragment != null) {
                try {
                    host = parentFragment as WebDetailHost
                } catch (classCastException: ClassCastException) {
                    // If the parent fragment is not a host, the context is tried instead; if that
                    // cast also fails, the outer catch handles it.
                    host = context as WebDetailHost
                }
            } else {
                host = context as WebDetailHost
            }
        } catch (classCastException: ClassCastException) {
            // After a failed lookup host stays null, so loadDetail later receives a null navigator
            // rather than crashing.
            logDebug("${context.javaClass.simpleName} must implement ${WebDetailHost::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            setHost(this@WebDetailFragment)
            // onAttach has already run by now, so host is resolved; featureId can still be null
            // because create accepts null.
            loadDetail(featureId, this@WebDetailFragment.host?.getNavigator())
        }
    }

    companion object Factory {

        fun create(featureId: String?) = WebDetailFragment().also { webFrag ->
            webFrag.featureId = featureId
        }
    }
}
