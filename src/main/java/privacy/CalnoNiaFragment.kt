/*
 * A fragment that inflates the uninstall privacy-policy layout and drives it through
 * CalnoNiaFragmentVM. When the view is created, it registers itself as the view model's host and
 * only then asks the model to load.
 */
package privacy

import android.os.Bundle
import android.view.View
import app.binding.text.FragmentBindingDelegate
import app.consent.binding.CalnoNiaBinding as FragmentCalnoNiaBinding
import androidx.fragment.app.viewModels
import com.renvolia.templateapp.consent.R
import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM

class CalnoNiaFragment :
    InjectableFragment(R.layout.fragment_privacy_policy_uninstall),
    CalnoNiaFragmentVM.Listener {

    private val viewModel: CalnoNiaFragmentVM by viewModels()

    private val binding: FragmentCalnoNiaBinding by FragmentBindingDelegate()

    /**
     * Called back with the view model once it is bound, and setting it on the binding lets the
     * layout read from it.
     */
    override fun onViewModelBound(vm: CalnoNiaFragmentVM) {
        binding.viewModel = vm
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // view model
        viewModel.setHost(this@CalnoNiaFragment)

        // load view model
        viewModel.load()
    }

}
