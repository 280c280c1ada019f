/*
 * A single schedule-day page. It is created with its day stored in its arguments and gets a view
 * model scoped to this fragment. When the view is created it registers itself as the view model's
 * host and then asks the view model to load that day. The view model then hands itself back
 * through onViewModelBound, which puts it on the binding.
 */
package app.hilt.fragmentbase

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.text.FragmentBindingDelegate
import app.databinding.ScheduleDayFragmentBinding
import app.generated.R.layout as LayoutIds
import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduleday.ScheduleDayFragmentVM
import fragmentbase.ScheduleHost

/**
 * One day of the schedule pager: the episodes of the given day of the year, opened through the
 * hosting screen's navigator.
 */
class DayFragment : Fragment(LayoutIds.schedule_day_fragment), ScheduleDayFragmentVM.ScheduleDayFragmentView {

    companion object {
        private const val DAY_OF_THE_YEAR = "day_of_the_year"

        /**
         * The day is kept in the arguments bundle, so it is still there when the system recreates
         * the fragment.
         */
        fun newInstance(dayOfTheYear: Int) = DayFragment().apply {
            arguments = bundleOf(DAY_OF_THE_YEAR to dayOfTheYear)
        }
    }

    private val binding by FragmentBindingDelegate<ScheduleDayFragmentBinding>()

    /**
     * The view model is created on first use, in onViewCreated, and belongs to this fragment, so
     * it outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ScheduleDayFragmentVM::class.java] }

    override fun onViewModelBound(vm: ScheduleDayFragmentVM) {
        binding.setViewModel(vm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is set before load, so any call back to the view that load makes already finds
        // this fragment.
        viewModel.host = this
        // Missing arguments give a null day. An activity that is not a ScheduleHost gives a null
        // navigator. Both are passed on as null.
        viewModel.load(arguments?.getInt(DAY_OF_THE_YEAR), (activity as? ScheduleHost)?.getNavigator())
    }
}
