/*
 * Sets up the sleep timer page, builds the six duration option labels from the localized strings
 * and sets one LiveData flag per option to show whether it matches the timer's current duration.
 * Everything happens in start, which reports the page to the navigator, binds the lazily created
 * controller to the SleepTimer object, fills labels and flags, and then tells the host the view
 * model is bound. The strings property must be assigned before start runs.
 */
package com.renvolia.templateapp.viewmodel.fragment.sleeptimer

import androidx.lifecycle.MutableLiveData
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import app.navigation.PageNavigator2.Page
import app.sleeptimer.SleepTimer
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.core.styles.Styles
import java.util.concurrent.TimeUnit
import sleeptimer.SleepTimerViewModel

class SleepTimerFragmentVM : HostedViewModel<SleepTimerFragmentVM.SleepTimerView>() {

    interface SleepTimerView : HostedViewModel.ViewModelHost<SleepTimerFragmentVM>

    lateinit var primaryColor: ColorCode
    lateinit var style: Styles.Style
    /**
     * Must be assigned before start, because start reads it to build every label; reading an
     * unassigned lateinit property throws.
     */
    lateinit var strings: Languages.Language.Strings

    val defaultColor = "#444444"

    /**
     * Null until start runs, and only start can set it; for example option15Label becomes "15 "
     * followed by strings.sleep_timer_minutes.
     */
    var option15Label: String? = null; private set
    var option30Label: String? = null; private set
    var option45Label: String? = null; private set
    var option1HourLabel: String? = null; private set
    var option2HoursLabel: String? = null; private set
    var option3HoursLabel: String? = null; private set

    /**
     * Each flag is true only when SleepTimer.durationMs exactly equals that option's length, so a
     * duration matching no option leaves all six false.
     */
    val option15Selected = MutableLiveData<Boolean>()
    val option30Selected = MutableLiveData<Boolean>()
    val option45Selected = MutableLiveData<Boolean>()
    val option1HourSelected = MutableLiveData<Boolean>()
    val option2HoursSelected = MutableLiveData<Boolean>()
    val option3HoursSelected = MutableLiveData<Boolean>()

    /**
     * LazyViewModel, with this view model passed as owner, supplies the SleepTimerViewModel the
     * first time controller is read.
     */
    private val controllerLazy: Lazy<SleepTimerViewModel> = LazyViewModel(this, SleepTimerViewModel::class)
    val controller: SleepTimerViewModel get() = controllerLazy.value

    fun start(navigator: PageNavigator2?) {
        // Only the first SLEEP_TIMER feature is used; with none, null is handed to the navigator
        // unchanged.
        val feature = StationManager.getFeaturesOfType(FeatureType.SLEEP_TIMER).firstOrNull()
        navigator?.setPageAndNotifyListeners(Page.SLEEP_TIMER, feature)
        option15Label = "15 ${strings.sleep_timer_minutes}"
        option30Label = "30 ${strings.sleep_timer_minutes}"
        option45Label = "45 ${strings.sleep_timer_minutes}"
        option1HourLabel = "1 ${strings.sleep_timer_hour}"
        option2HoursLabel = "2 ${strings.sleep_timer_hours}"
        option3HoursLabel = "3 ${strings.sleep_timer_hours}"
        controller.bindSleepTimer(SleepTimer)
        // Mark the option matching the currently set timer duration
        option15Selected.value = SleepTimer.durationMs == TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES)
        // For example, 30 minutes converts to 1,800,000 ms, so a duration of 1,800,000 sets only
        // this flag to true.
        option30Selected.value = SleepTimer.durationMs == TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES)
        option45Selected.value = SleepTimer.durationMs == TimeUnit.MILLISECONDS.convert(45, TimeUnit.MINUTES)
        // One hour converts to 3,600,000 ms.
        option1HourSelected.value = SleepTimer.durationMs == TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)
        option2HoursSelected.value = SleepTimer.durationMs == TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS)
        option3HoursSelected.value = SleepTimer.durationMs == TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS)

        // Called last, so the host already sees the filled labels and selection flags.
        host?.onViewModelBound(this)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
