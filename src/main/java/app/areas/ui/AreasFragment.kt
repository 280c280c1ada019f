/*
 * Shows the area list and reacts to a choice: on view creation it registers itself as the view
 * model's host and asks it to load areas, passing the onBoarding flag kept in the fragment
 * arguments. When the view model reports a selection, that flag decides whether startup routing
 * continues or the activity closes.
 */
package app.areas.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.text.FragmentBindingDelegate
import app.core.internal.viewModelDelegate
import app.startup.StartupFlow
import com.renvolia.templateapp.R
import app.databinding.AreasFragmentBinding as FragmentAreasBinding
import com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM
import com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM.AreasFragmentView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AreasFragment : BaseFragment(R.layout.fragment_areas), AreasFragmentView {

  companion object {
    /**
     * The flag is written through the delegate below, so it lands in the arguments bundle rather
     * than a plain field and is still there when the system recreates the fragment.
     */
    fun newInstance(onBoarding: Boolean) = AreasFragment().apply { this.onBoarding = onBoarding }
  }

  private val viewModel: AreasFragmentVM by viewModelDelegate()
  private val binding: FragmentAreasBinding by FragmentBindingDelegate()

  // Backed by the fragment arguments, keyed by the property name.
  private var onBoarding: Boolean by object : ReadWriteProperty<Fragment, Boolean> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
      if (arguments == null) arguments = Bundle()
      // Reads rely on newInstance having stored this key first.
      return requireArguments().get(property.name) as Boolean
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
      if (arguments == null) arguments = Bundle()
      requireArguments().putAll(bundleOf(property.name to value))
    }
  }

  override fun bindViewModel(vm: AreasFragmentVM) {
    binding.setVm(vm)
    binding.lifecycleOwner = viewLifecycleOwner
  }

  override fun onAreaSelected() {
    activity?.let { if (onBoarding) StartupFlow.routeStartup(it) else it.finish() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewModel.setHost(this@AreasFragment)
    viewModel.loadAreas(onBoarding)
  }

}
