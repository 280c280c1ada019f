/*
 * Fragment that starts a StationsFragmentVM with a navigator taken from its host. onAttach
 * resolves the listener from the parent fragment or, failing that, the context. onViewCreated
 * registers the fragment as host and starts the view model, which depends on that attach step.
 * onViewModelBound gives the view model to the binding.
 */
package app.stations

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.text.FragmentBindingDelegate
import app.core.internal.ViewModelDelegate
import app.databinding.StationsFragmentBinding as FragmentStationsBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import com.renvolia.templateapp.viewmodel.fragment.stations.StationsFragmentVM

class StationsFragment : BaseFragment(LayoutIds.fragment_stations), StationsFragmentVM.StationsView {

    private val owner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel: StationsFragmentVM by ViewModelDelegate(
        this,
        StationsFragmentVM::class,
        { owner.viewModelStore },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )
    private val binding: FragmentStationsBinding by FragmentBindingDelegate()

    /**
     * Stays null when neither the parent fragment nor the context implements StationsListener.
     */
    private var listener: StationsListener? = null

    override fun onViewModelBound(vm: StationsFragmentVM) {
        binding.setViewModel(vm)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Prefer the parent fragment as listener, falling back to the host context.
        try {
            // The context is tried whenever the parent is missing or fails the cast; only a failed
            // context cast reaches the outer catch, which logs and continues.
            if (parentFragment != null) {
                try {
                    listener = parentFragment as StationsListener
                } catch (e: ClassCastException) {
                    listener = context as StationsListener
                }
            } else {
                listener = context as StationsListener
            }
        } catch (e: ClassCastException) {
            LogUtils.logDebug(this, "${context.javaClass.simpleName} must implement ${StationsListener::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            setHost(this@StationsFragment)
            // A null listener passes a null navigator.
            start(listener?.getNavigator())
        }

        // Ties binding updates to the view lifecycle, so observers stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
