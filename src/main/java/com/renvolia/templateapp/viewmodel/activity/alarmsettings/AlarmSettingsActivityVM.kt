/*
 * Connects an alarm settings view model to its hosting screen. attach wires a listener into the
 * settings view model, shows its toolbar with the localized title, attaches analytics to the host
 * and then reports the binding. The listener forwards save and back events to the host, and each
 * is skipped while host is null. strings must be assigned before attach runs, because the toolbar
 * title reads it.
 */
package com.renvolia.templateapp.viewmodel.activity.alarmsettings

import alarm.AlarmSettingsViewModel
import analytics.AnalyticsViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.station.StationSelector
import app.livedata.HostedViewModel

class AlarmSettingsActivityVM:
    HostedViewModel<AlarmSettingsActivityVM.AlarmSettingsView>() {

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings

    /**
     * Created lazily through LazyViewModel on first access, so attachListener is the first place
     * it is built.
     */
    val settingsVm: AlarmSettingsViewModel by LazyViewModel(this, AlarmSettingsViewModel::class)
    val analyticsViewModel: AnalyticsViewModel by LazyViewModel(this, AnalyticsViewModel::class)

    interface AlarmSettingsView: HostedViewModel.ViewModelHost<AlarmSettingsActivityVM>,
        StationSelector {
        fun onSettingsSaved()
        fun onBackPressed()
    }

    private fun attachListener() {
        settingsVm.setListener(settingsListener)
        settingsVm.notifySomethingChanged()
    }

    fun attach() {
        attachListener()
        settingsVm.showToolbar(strings.alarm_page_title)
        analyticsViewModel.attach(host)
        host?.onViewModelBound(this)
    }

    private var settingsListener: AlarmSettingsViewModel.Listener = object: AlarmSettingsViewModel.Listener {
        override fun onSettingsSaved() {
            host?.onSettingsSaved()
        }

        override fun onSettingsError(vm: AlarmSettingsViewModel) {
            super.onSettingsError(vm)
        }

        override fun onBackPressed() {
            host?.onBackPressed()
        }
    }
}
