/*
 * A fragment for the alarm day settings that gets its navigator from the hosting activity and
 * passes it to its view model. In onAttach it casts the context to AlarmSettingsHost. In
 * onViewCreated it registers itself as the view model's view. It then binds the view model with
 * Alarm, the alarm from AlarmScheduler.getScheduledAlarm() and the host's alarmSettings.
 * onViewModelBound hands the view model to the data binding.
 */
package alarmsettings

import android.content.Context
import android.os.Bundle
import android.view.View
import app.alarm.AlarmScheduler
import app.binding.text.FragmentBindingDelegate
import androidx.fragment.app.viewModels as viewModel
import app.databinding.AlarmSettingsDaysFragmentBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import com.renvolia.framework.alarm.Alarm
import com.renvolia.templateapp.viewmodel.fragment.alarmsettings.alarmsettingsdays.AlarmSettingsDaysFragmentVM

class AlarmSettingsDaysFragment :
    InjectableFragment(LayoutIds.fragment_alarm_settings_days),
    AlarmSettingsDaysFragmentVM.AlarmSettingsDaysView {

    /**
     * Stays null if the context does not implement AlarmSettingsHost, and then bind receives null
     * for the settings navigator.
     */
    private var host: AlarmSettingsHost? = null

    private val viewModel: AlarmSettingsDaysFragmentVM by viewModel()

    val binding: AlarmSettingsDaysFragmentBinding by FragmentBindingDelegate()

    override fun onViewModelBound(vm: AlarmSettingsDaysFragmentVM) {
        binding.setViewModel(vm)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is only logged, so the fragment keeps running without a host.
            host = context as AlarmSettingsHost
        } catch (e: ClassCastException) {
            LogUtils.logDebug(
                this@AlarmSettingsDaysFragment,
                "${context.javaClass.simpleName} must implement ${AlarmSettingsHost::class.java.simpleName}"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setHost(this)
        // Runs after onAttach, so host is already set here or left null by a failed cast.
        viewModel.bind(Alarm, AlarmScheduler.getScheduledAlarm(), host?.alarmSettings)
    }
}
