/*
 * Hosts a pager of schedule episodes for a day, starting at a given index. Both values are
 * optional and are kept in the fragment arguments through delegates, so they survive recreation.
 * On attach, the fragment looks for a PagerHost in its context. Once the view exists, it registers
 * itself with the view model and asks it to load, passing the start index, the day and the host's
 * navigator. That navigator is null when no PagerHost was found.
 */
package schedule

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renvolia.templateapp.R
import app.databinding.ScheduleDetailPagerFragmentBinding as FragmentScheduleDetailPagerBinding
import com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail.ScheduleDetailPagerFragmentVM
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.log.logDebug
import app.binding.text.FragmentBindingDelegate
import viewmodel.ownerViewModels

class ScheduleDetailPagerFragment : SchedulePagerBaseFragment(R.layout.fragment_schedule_detail_pager),
    ScheduleDetailPagerFragmentVM.ScheduleDetailPagerFragmentView {

    companion object {
        /**
         * Either argument may be null; a null is stored as an explicit entry and read back as
         * null.
         */
        fun newInstance(dayOfTheYear: Int?, startIdx: Int?): ScheduleDetailPagerFragment {
            val frag = ScheduleDetailPagerFragment()
            frag.dayOfTheYear = dayOfTheYear
            frag.startIdx = startIdx
            return frag
        }
    }

    // <editor-fold desc="Vars - Lateinit / Lazy">
    private val viewModel : ScheduleDetailPagerFragmentVM
            by ownerViewModels()

    private val binding: FragmentScheduleDetailPagerBinding
            by FragmentBindingDelegate<FragmentScheduleDetailPagerBinding>()

    // Stored in the fragment arguments so it survives recreation
    private var dayOfTheYear: Int? by object : ReadWriteProperty<Fragment?, Int?> {
        override fun getValue(thisRef: Fragment?, property: KProperty<*>): Int? {
            if (arguments == null) {
                arguments = Bundle()
            }
            // A missing key and a stored null both read as null here, so this getter works even
            // before any value has been set.
            return requireArguments().get(property.name) as Int?
        }

        override fun setValue(thisRef: Fragment?, property: KProperty<*>, value: Int?) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll merges the entry without clearing other arguments, and bundleOf accepts a
            // null value.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    // Stored in the fragment arguments so it survives recreation
    private var startIdx: Int? by object : ReadWriteProperty<Fragment?, Int?> {
        // Works the same way as dayOfTheYear, under the key "startIdx".
        override fun getValue(thisRef: Fragment?, property: KProperty<*>): Int? {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as Int?
        }

        override fun setValue(thisRef: Fragment?, property: KProperty<*>, value: Int?) {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    // </editor-fold>

    private var listener: PagerHost? = null

    /**
     * The view model hands itself here, and it is placed on the binding so the layout can read it.
     */
    override fun onViewModelBound(vm: ScheduleDetailPagerFragmentVM) {
        binding.setVm(vm)
    }

    // <editor-fold desc="Callbacks - View">
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A context that is not a PagerHost makes this cast throw; the catch only logs it, so
            // attaching still succeeds and listener stays null.
            listener = context as PagerHost?
        } catch (e: ClassCastException) {
            logDebug(this, "${context.javaClass.simpleName} must implement ${PagerHost::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setHost(this)

        // The arguments go start index first, then day, the reverse of newInstance. A null
        // listener sends a null navigator.
        viewModel.load(startIdx, dayOfTheYear, listener?.getNavigator())
    }
    // </editor-fold>
}
