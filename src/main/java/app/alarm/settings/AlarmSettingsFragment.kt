/*
 * Shows the alarm settings screen. On attach it keeps the hosting context as an AlarmSettingsHost;
 * once the view exists it registers itself as the view-model's view and binds the view-model with
 * Alarm, the alarm AlarmScheduler reports as scheduled, and the host's navigator. onViewModelBound
 * and closeScreen are its AlarmSettingsView callbacks: the first puts the view-model into the
 * layout binding, the second forwards closing to the host. If the context is not an
 * AlarmSettingsHost, host stays null, so closing does nothing and a null navigator is passed.
 */
package app.alarm.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import app.alarm.AlarmScheduler
import app.binding.text.FragmentBindingDelegate
import androidx.fragment.app.viewModels as fragmentViewModels
import app.databinding.AlarmSettingsBinding as FragmentAlarmSettingsBinding
import app.generated.R.layout as LayoutIds
import app.log.logDebug
import com.renvolia.framework.alarm.Alarm
import com.renvolia.templateapp.viewmodel.fragment.alarmsettings.AlarmSettingsFragmentVM

class AlarmSettingsFragment :
    HiltFragment(LayoutIds.fragment_alarm_settings),
    AlarmSettingsFragmentVM.AlarmSettingsView {

    private var host: AlarmSettingsHost? = null

    private val bindingDelegate = FragmentBindingDelegate<FragmentAlarmSettingsBinding>()
    val binding: FragmentAlarmSettingsBinding by bindingDelegate

    private val viewModelLazy: Lazy<AlarmSettingsFragmentVM> =
        fragmentViewModels<AlarmSettingsFragmentVM>()
    private val viewModel: AlarmSettingsFragmentVM get() = viewModelLazy.value

    override fun onViewModelBound(vm: AlarmSettingsFragmentVM) {
        binding.setAlarmSettingsVM(vm)
    }

    override fun closeScreen() {
        host?.onSettingsClosed()
    }

    // ── Fragment lifecycle ────────────────────────────────────────────────

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is only logged and not rethrown, so the fragment keeps running with a
            // null host.
            host = context as AlarmSettingsHost
        } catch (e: ClassCastException) {
            logDebug(this, "${context.javaClass.simpleName} must implement ${AlarmSettingsHost::class.java.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is registered before bind, so the view-model already has its view when bind
        // runs.
        viewModel.setHost(this)
        viewModel.bind(
            Alarm,
            AlarmScheduler.getScheduledAlarm(),
            host?.getNavigator()
        )
    }
}
