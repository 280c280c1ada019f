/*
 * Hosts the on-demand channels screen. It stores a feature id in its arguments and resolves an
 * OnDemandChannelsHost when attached. Once the view exists, it hands the id and the host's
 * navigator to OnDemandChannelsFragmentVM. The id has to be set through newInstance, because the
 * property reads it back from the arguments bundle.
 */
package app.ondemand.channels

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.text.FragmentBindingDelegate
import androidx.fragment.app.viewModels
import app.databinding.OnDemandChannelsBinding as FragmentOnDemandChannelsBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OnDemandChannelsFragment : BaseHiltFragment(LayoutIds.fragment_on_demand_channels),
    OnDemandChannelsFragmentVM.ChannelsView {

    // Kept in the fragment arguments under the property name
    private var featureId: String? by object : ReadWriteProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            // Creates an empty bundle on first access so requireArguments cannot throw; the result
            // is null when nothing was stored.
            if (arguments == null) {
                arguments = Bundle()
            }
            val bundle = requireArguments()
            // The key is the property name, featureId.
            return bundle.get(property.name) as String?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
            if (arguments == null) {
                arguments = Bundle()
            }
            val bundle = requireArguments()
            // Merging keeps any other entries already in the arguments bundle.
            bundle.putAll(bundleOf(property.name to value))
        }
    }

    private var listener: OnDemandChannelsHost? = null

    private val binding: FragmentOnDemandChannelsBinding by FragmentBindingDelegate()
    private val viewModel: OnDemandChannelsFragmentVM by viewModels()

    override fun onViewModelBound(vm: OnDemandChannelsFragmentVM) {
        binding.setViewModel(vm)
        // The view lifecycle owner ties layout observers to the view's lifetime rather than the
        // fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Prefer the parent fragment as host, falling back to the activity
            parentFragment?.let {
                // If the parent fragment isn't a host, the activity context is tried; if that cast
                // also fails, the outer catch logs it and listener stays null.
                listener = try {
                    it as OnDemandChannelsHost
                } catch (e: ClassCastException) {
                    context as OnDemandChannelsHost
                }
            } ?: run {
                // Reached only without a parent fragment, because the let block always yields a
                // non-null Unit.
                listener = context as OnDemandChannelsHost
            }
        } catch (e: ClassCastException) {
            LogUtils.logDebug(
                this,
                "${context.javaClass.simpleName} must implement ${OnDemandChannelsHost::class.java.simpleName}"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)

        // navigator is null when onAttach found no host.
        viewModel.initialize(
            featureId = this.featureId,
            navigator = listener?.getNavigator()
        )
    }

    companion object Factory {
        fun newInstance(
            featureId: String?
        ): OnDemandChannelsFragment {
            val fragment = OnDemandChannelsFragment()
            // Goes through the delegate, so the id lands in the arguments bundle and survives
            // fragment recreation.
            fragment.featureId = featureId
            return fragment
        }
    }
}
