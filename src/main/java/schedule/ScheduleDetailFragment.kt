/*
 * Shows one schedule episode, picked by a day of the year and an episode index. newInstance writes
 * both values into the fragment arguments through property delegates, so they can be read back
 * after the system recreates the fragment. Once the view exists, the fragment registers itself as
 * the view model's host and asks it to load that episode. As an analytics listener, it also adds
 * the current episode title to the events it receives.
 */
package schedule

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import analytics.Event
import analytics.EventListener2
import com.renvolia.templateapp.R
import app.databinding.ScheduleDetailFragmentBinding as FragmentScheduleDetailBinding
import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailFragmentVM
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.analytics.AnalyticsManager
import app.binding.text.FragmentBindingDelegate
import viewmodel.ownerViewModels

class ScheduleDetailFragment : ScheduleBaseFragment(R.layout.fragment_schedule_detail),
        ScheduleDetailFragmentVM.ScheduleDetailFragmentView, EventListener2 {

    companion object {
        /**
         * Create instances only here, because the delegate getters need both keys to be present in
         * the arguments.
         */
        fun newInstance(dayOfTheYear: Int, episodeIdx: Int): ScheduleDetailFragment {
            val frag = ScheduleDetailFragment()
            frag.dayOfTheYear = dayOfTheYear
            frag.episodeIdx = episodeIdx
            return frag
        }
    }

    // <editor-fold desc="Vars - Lateinit / Lazy">
    private val viewModel : ScheduleDetailFragmentVM
            by ownerViewModels()

    private val binding: FragmentScheduleDetailBinding
            by FragmentBindingDelegate<FragmentScheduleDetailBinding>()

    // Stored in the fragment arguments so it survives recreation
    var dayOfTheYear: Int by object : ReadWriteProperty<Fragment?, Int> {
        // Keys are the property names, so dayOfTheYear is stored under "dayOfTheYear". A missing
        // key yields null, which the cast to non-null Int rejects, so a value must be set before
        // it is read.
        override fun getValue(thisRef: Fragment?, property: KProperty<*>): Int {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as Int
        }

        override fun setValue(thisRef: Fragment?, property: KProperty<*>, value: Int) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll merges this one entry and leaves any other arguments in place.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    // Stored in the fragment arguments so it survives recreation
    var episodeIdx: Int by object : ReadWriteProperty<Fragment?, Int> {
        // Works the same way as dayOfTheYear, under the key "episodeIdx".
        override fun getValue(thisRef: Fragment?, property: KProperty<*>): Int {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as Int
        }

        override fun setValue(thisRef: Fragment?, property: KProperty<*>, value: Int) {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    // </editor-fold>

    // <editor-fold desc="Callbacks - View">
    override fun onViewModelBound(vm: ScheduleDetailFragmentVM) {
        binding.vm = vm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first so the view model has its view in place before loadEpisode runs.
        viewModel.host = this

        viewModel.loadEpisode(dayOfTheYear, episodeIdx)

        // Ties binding updates to the view's lifecycle rather than the fragment's, since the
        // fragment can outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner
    }
    // </editor-fold>

    /**
     * EventListener2
     */
    override fun onEvent(event: Event) {
        // Fills the schedule detail title placeholder of each event passed in with the title the
        // view model currently reports.
        event.placeHolders[AnalyticsManager.PlaceholderName.SCHEDULE_DETAIL_TITLE] = viewModel.getCurrentEpisodeTitle()
    }
}
