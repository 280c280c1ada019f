/*
 * Runs the frequencies screen. It binds its view model to the layout, takes a FrequenciesHost from
 * the context it is attached to, and starts the view model with that host's navigator once the
 * view exists. The fragment registers itself as the view model's view, so location requests come
 * back through showLocationRequest. onAttach runs before onViewCreated, so listener is already
 * resolved when start is called.
 */
package app.frequencies

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.databinding.FrequenciesFragmentBinding as FragmentFrequenciesBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import com.renvolia.templateapp.viewmodel.fragment.frequencies.FrequenciesFragmentVM
import io.LocationRequest2
import location3.LocationManager2

class FrequenciesFragment: BaseFragment(LayoutIds.fragment_frequencies), FrequenciesFragmentVM.FrequenciesView {

    private var listener: FrequenciesHost? = null
    private val binding: FragmentFrequenciesBinding by FragmentBindingDelegate()
    private val viewModel: FrequenciesFragmentVM by viewModels()

    override fun onViewModelBound(vm: FrequenciesFragmentVM) {
        binding.setViewModel(vm)
    }

    override fun showLocationRequest(request: LocationRequest2) {
        // activity is passed as it is and is null if the fragment is not attached to an activity
        // at that moment.
        LocationManager2.requestLocation(request, activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A context that does not implement FrequenciesHost is only logged; listener stays
            // null and the view model is started with a null navigator.
            listener = context as FrequenciesHost
        } catch (e: ClassCastException) {
            // The cast failure is only logged at debug level and not rethrown, so attaching still
            // succeeds.
            LogUtils.logDebug(
                this,
                context.javaClass.simpleName + " must implement " + FrequenciesHost::class.java.simpleName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setHost comes before start, so any view callback the view model makes while starting
        // reaches this fragment.
        viewModel.setHost(this)
        viewModel.start(listener?.getNavigator())
        // The binding gets the child fragment manager, so fragments it adds are nested under this
        // fragment.
        binding.setFragmentManager(childFragmentManager)
    }

}
