/*
 * Backs the alarm repeat-days screen. bind marks the ALARM_DAYS page in the navigator, initializes
 * the edit controller with Analytics2 as its event sink, then tells the host it is bound. strings
 * must be set before bind when the station has no alarm feature, because the fallback feature's
 * title reads it.
 */
package com.renvolia.templateapp.viewmodel.fragment.alarmsettings.alarmsettingsdays

import alarm.Alarm2 as Alarm
import alarm.AlarmProvider
import alarmedit.AlarmEditViewModel
import analytics2.Analytics2
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2 as PageNavigator
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles

class AlarmSettingsDaysFragmentVM : HostedViewModel<AlarmSettingsDaysFragmentVM.AlarmSettingsDaysView>() {

    interface AlarmSettingsDaysView : HostedViewModel.ViewModelHost<AlarmSettingsDaysFragmentVM>

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode

    val controller by LazyViewModel(this, AlarmEditViewModel::class)

    fun bind(alarmProviderType: AlarmProvider<*, *>, alarm: Alarm, pageNavigator: PageNavigator?) {
        pageNavigator?.setPageAndNotifyListeners(
            PageNavigator.Page.ALARM_DAYS,
            StationManager.getFeaturesByType(Startup.FeatureType.ALARM).firstOrNull()
                ?: Startup.Station.Feature().apply {
                    type = Startup.FeatureType.ALARM
                    title = strings.alarm_page_title
                })

        // Unlike the settings screen's bind, this passes Analytics2 as eventSink and registers no
        // alarm listener.
        controller.initialize(alarmProviderType, alarm, true, eventSink = Analytics2)

        host?.onViewModelBound(this)
    }

}
