/*
 * Backs the alarm settings screen. bind marks the alarm page in the navigator, initializes the
 * edit controller and fills the localized day names. It then computes the repeat summary and
 * subscribes to the provider before telling the host it is bound. Each alarm update from the
 * provider recomputes the summary into repeatText, and clearing the view model unsubscribes.
 * strings must be set before bind, because bind and every update read it.
 */
package com.renvolia.templateapp.viewmodel.fragment.alarmsettings

import alarm.Alarm2 as Alarm
import alarm.AlarmListener
import alarm.AlarmProvider
import alarmedit.AlarmEditViewModel
import androidx.lifecycle.MutableLiveData
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2 as PageNavigator
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles

class AlarmSettingsFragmentVM : HostedViewModel<AlarmSettingsFragmentVM.AlarmSettingsView>(), AlarmListener {

    interface AlarmSettingsView : HostedViewModel.ViewModelHost<AlarmSettingsFragmentVM> {
        fun closeScreen()
    }

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    private var alarmProvider: AlarmProvider<*, *>? = null

    val controller by LazyViewModel(this, AlarmEditViewModel::class)

    /**
     * Day names run from Sunday at 0 to Saturday at 6, in the same order as the masks; bind fills
     * them.
     */
    private val dayNames = arrayOfNulls<String>(7)

    val repeatText = MutableLiveData<String>()
    private fun updateRepeatText(alarm: Alarm, strings: Languages.Language.Strings) {
        val days = alarm.repeatDays()

        // An exact match against one of the four masks wins. For example, Mon to Fri gives the
        // weekdays string, while Mon to Sat falls through to the else branch.
        val repeatText = when {
            days.sameDays(WEEKDAYS_MASK) -> strings.alarm_repeat_weekdays
            days.sameDays(WEEKENDS_MASK) -> strings.alarm_repeat_weekends
            days.sameDays(EVERYDAY_MASK) -> strings.alarm_repeat_everyday
            days.sameDays(NONE_MASK) -> strings.alarm_repeat_none
            else -> {
                var daysStr = ""

                // Names are listed only when repeatDays has seven entries; otherwise daysStr stays
                // empty and the none string is used.
                if (dayNames.size == days.size) {
                    days.forEachIndexed { index, b ->
                        if (b) {
                            daysStr += dayNames[index] + ", "
                        }
                    }
                }

                if (daysStr.isEmpty()) {
                    strings.alarm_repeat_none ?: ""
                } else {
                    // Only the last ", " is touched, and only its comma is removed: "Mon, Wed, "
                    // becomes "Mon, Wed ".
                    val index = daysStr.lastIndexOf(", ")

                    var resultStr = daysStr
                    if (index > 0) {
                        resultStr = StringBuilder(resultStr).replace(index, index + 1, "").toString()
                    }
                    resultStr
                }
            }
        }

        this.repeatText.value = repeatText
    }

    override fun onAlarmUpdated(alarm: Alarm) {
        updateRepeatText(alarm, strings)
    }

    override fun onAlarmCanceled(canceledAlarm: Alarm) {
    }

    fun closeScreen() {
        host?.closeScreen()
    }

    override fun onCleared() {
        super.onCleared()
        alarmProvider?.removeListener(this)
    }

    fun bind(alarmProvider: AlarmProvider<*, *>, alarm: Alarm, pageNavigator: PageNavigator?) {

        // When the station has no alarm feature, a new ALARM feature titled with alarm_page_title
        // is used instead, so the navigator always gets a feature.
        pageNavigator?.setPageAndNotifyListeners(
            PageNavigator.Page.ALARM,
            StationManager.getFeaturesByType(Startup.FeatureType.ALARM).firstOrNull()
                ?: Startup.Station.Feature().apply {
                    type = Startup.FeatureType.ALARM
                    title = strings.alarm_page_title
                })

        controller.initialize(alarmProvider, alarm, true)
        this.alarmProvider = alarmProvider

        dayNames[0] = strings.day_sun
        dayNames[1] = strings.day_mon
        dayNames[2] = strings.day_tue
        dayNames[3] = strings.day_wed
        dayNames[4] = strings.day_thu
        dayNames[5] = strings.day_fri
        dayNames[6] = strings.day_sat

        // This runs after dayNames is filled, because the else branch concatenates those entries.
        updateRepeatText(alarm, strings)
        // Subscribing happens only after the first summary is set; onCleared removes this
        // listener.
        alarmProvider.addListener(this)

        host?.onViewModelBound(this)
    }

    /**
     * Compares two arrays element by element. A null on either side or differing lengths gives
     * false, so a null repeatDays never matches a mask.
     */
    private fun BooleanArray?.sameDays(other: BooleanArray?): Boolean {
        if (this == null || other == null) return false
        if (this.size != other.size) return false
        for (index in this.indices) {
            if (this[index] != other[index]) {
                return false
            }
        }
        return true
    }

    /**
     * The masks are ordered Sunday to Saturday, as dayNames is.
     */
    companion object {
        private val WEEKDAYS_MASK = booleanArrayOf(false, true, true, true, true, true, false)
        private val WEEKENDS_MASK = booleanArrayOf(true, false, false, false, false, false, true)
        private val EVERYDAY_MASK = booleanArrayOf(true, true, true, true, true, true, true)
        private val NONE_MASK = booleanArrayOf(false, false, false, false, false, false, false)
    }
}
