package stationselection

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.text.FragmentBindingDelegate
import com.renvolia.templateapp.viewmodel.fragment.defaultstationselection.DefaultStationSelectionFragmentVM
import app.databinding.DefaultStationSelectionBinding3 as DefaultStationSelectionBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import app.startup.StartupFlow
import app.core.internal.viewModelDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment for the default station selection screen
 */
class DefaultStationSelectionFragment : BaseFragment(LayoutIds.fragment_default_station_selection), DefaultStationSelectionFragmentVM.DefaultStationSelectionFragmentView {

    /** Flag exposing whether this is an onboarding station selection */
    private var onBoarding: Boolean by object : ReadWriteProperty<DefaultStationSelectionFragment, Boolean> {

        /** Get the current on boarding value from the args bundle */
        override fun getValue(thisRef: DefaultStationSelectionFragment, property: KProperty<*>) = let {
            // Arguments are created on first access so both reading and writing can use
            // requireArguments without throwing.
            if (thisRef.arguments == null) thisRef.arguments = Bundle()
            // The cast fails if the flag was never stored under this property name, so a fragment
            // not built through create has no value to read.
            thisRef.requireArguments().get(property.name) as Boolean
        }

        /** Set the onboarding value in the args bundle */
        override fun setValue(thisRef: DefaultStationSelectionFragment, property: KProperty<*>, value: Boolean) {
            if (thisRef.arguments == null) thisRef.arguments = Bundle()
            // Stored under the property name so the flag survives recreation along with the
            // fragment arguments.
            thisRef.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    companion object Factory {
        /**
         * Create a default station selection screen.
         *
         * @param onBoarding Is this station selection onboarding
         *
         * @return New [DefaultStationSelectionFragment] with the flag stored in its arguments
         */
        fun create(onBoarding: Boolean): DefaultStationSelectionFragment = DefaultStationSelectionFragment().also { it.onBoarding = onBoarding }
    }

    /* Reference to this instances callback */
    private var listener: StationSelectionListener? = null

    /* Pocket providing reference to backing view model */
    private val viewModel: DefaultStationSelectionFragmentVM by viewModelDelegate()

    /* Pocket providing reference to data binding manager */
    private val binding: DefaultStationSelectionBinding by FragmentBindingDelegate()

    /** Called once the view has been created to attach this view to the view model and initialise it */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.host = this
        // The host is set before initialising so the view model can call back into this fragment
        // during setup.
        viewModel.initialize(onBoarding)
    }

    /** Forward the flag to the parent listener */
    override fun setLoading(loading: Boolean) {
        // The view model's loading state is reported to the host as the onboarding flag.
        listener?.onBoardingChanged(loading)
    }

    /** Hand the activity over to the startup flow */
    override fun closeScreen() {
        activity?.let {
            // Nothing happens if the fragment is already detached from its activity.
            StartupFlow.routeStartup(it)
        }
    }

    /** Request the parent activity to finish */
    override fun finish() {
        activity?.finish()
    }

    /** Retrieve the view binding, apply to the view model then bind to view */
    override fun onViewModelBound(vm: DefaultStationSelectionFragmentVM) {
        binding.setViewModel(vm)
        // Tying the binding to the view lifecycle stops LiveData updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    /** Request a [StationSelectionListener] instance */
    @Suppress("TooGenericExceptionCaught")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment that implements the listener takes priority over the activity; if
            // it does not, the activity is tried.
            listener = if (parentFragment != null) {
                try {
                    parentFragment as StationSelectionListener
                } catch (e: ClassCastException) {
                    context as StationSelectionListener
                }
            } else {
                context as StationSelectionListener
            }
        } catch (e: ClassCastException) {
            // A host that implements neither leaves the listener null, and the flag is then
            // silently dropped instead of crashing.
            LogUtils.logDebug(this@DefaultStationSelectionFragment,
                    "${context::class.java.simpleName} must implement ${StationSelectionListener::class.java.simpleName}")
        }
    }
}
