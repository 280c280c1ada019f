/*
 * Shows the schedule layout bound to its view model and passes that view model a navigator from
 * the hosting context. onAttach keeps the context as a ScheduleHost when it implements one;
 * onViewCreated then sets this fragment as the view model's host and binds it with that host's
 * navigator.
 */
package fragmentbase

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import com.renvolia.templateapp.R
import app.databinding.ScheduleFragmentBinding as FragmentScheduleBinding
import com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM
import app.log.logDebug

class ScheduleFragment : HiltFragment(R.layout.fragment_schedule), ScheduleFragmentVM.ScheduleFragmentView {

    private var listener: ScheduleHost? = null

    private val viewModel: ScheduleFragmentVM by viewModels()

    private val binding: FragmentScheduleBinding by FragmentBindingDelegate()

    override fun onViewModelBound(vm: ScheduleFragmentVM) {
        binding.setScheduleVM(vm)
        binding.setFragmentAdapter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A context that is not a ScheduleHost is only logged, which leaves listener null, so
            // bind later receives a null navigator.
            this.listener = context as ScheduleHost
        } catch (e: ClassCastException) {
            logDebug(
                "${context.javaClass.simpleName} must implement ${
                    ScheduleHost::class.java.simpleName
                }")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        viewModel.host = this
        viewModel.bind(listener?.getNavigator())
        binding.lifecycleOwner = this
    }
}
