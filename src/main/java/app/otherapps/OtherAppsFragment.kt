/*
 * Hosts the other-apps screen with data binding and an OtherAppsFragmentVM. onAttach finds an
 * OtherAppsHost on the parent fragment or the hosting context. onViewCreated then registers the
 * fragment as the view model's view and calls load with the host's navigator. If no host is found,
 * the listener stays null and load receives null.
 */
package app.otherapps

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import app.core.internal.viewModels
import app.log.logDebug
import com.renvolia.templateapp.R
import app.databinding.OtherAppsFragmentBinding as FragmentOtherAppsBinding
import com.renvolia.templateapp.viewmodel.fragment.otherapps.OtherAppsFragmentVM

class OtherAppsFragment : BaseBindingFragment(R.layout.fragment_other_apps),
    OtherAppsFragmentVM.OtherAppsView {

    private val binding by FragmentBindingDelegate<FragmentOtherAppsBinding>()

    private val viewModel: OtherAppsFragmentVM by viewModels()

    private var listener: OtherAppsHost? =null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is checked first, then the context. With no parent fragment, only
        // the context is tried. A context that fails the cast is only logged, so attaching still
        // succeeds.
        try {
            parentFragment?.let {
                listener = try {
                    it as OtherAppsHost
                } catch (e: ClassCastException) {
                    context as OtherAppsHost
                }
            } ?: run {
                listener = context as OtherAppsHost
            }
        } catch (e: ClassCastException) {
            logDebug(
                "${context::class.java.simpleName} must implement ${OtherAppsHost::class.java.simpleName}"
            )
        }
    }

    /**
     * Binds the UI to viewLifecycleOwner rather than the fragment. This stops bound LiveData when
     * the view is destroyed, even if the fragment instance survives.
     */
    override fun onViewModelBound(vm: OtherAppsFragmentVM) {
        binding.setViewModel(
            vm)
        binding.setOwner(
            viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setHost(this)
        viewModel.load(
            listener?.getNavigator()
        )

    }


}
