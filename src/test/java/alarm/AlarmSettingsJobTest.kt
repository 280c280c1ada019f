package alarm

import alarmedit.AlarmEditViewModel
import android.app.AlarmManager
import android.app.Application
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmConfig
import com.renvolia.framework.alarm.AlarmItem
import com.renvolia.templateapp.receiver.AlarmReceiver
import display.TimeOfDay
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The alarm settings screen: time and days picked are stored and scheduled, and the screen hears the outcome. */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingsJobTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val settings = AlarmSettingsViewModel().apply {
        setListener(object : AlarmSettingsViewModel.Listener {
            override fun onSettingsSaved() { events += "saved" }
            override fun onSettingsError(vm: AlarmSettingsViewModel) { events += "error" }
            override fun onBackPressed() {}
        })
    }

    @Before
    fun setUp() {
        Alarm.initialize(app)
        Alarm.config = AlarmConfig(AlarmReceiver::class.java, null)
    }

    private fun pick(hour: Int, minute: Int, day: Int) = AlarmEditViewModel().apply {
        initialize(Alarm, AlarmItem(), true)
        setTime(TimeOfDay(hour, minute))
        setRepeatDay(day, true)
    }

    @Test
    fun pickedTimeAndDayAreStoredAndScheduled() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val edit = pick(6, 45, Calendar.MONDAY - 1)

        val stored = Alarm.getAlarms()[0]!!
        assertEquals(6, stored.hour)
        assertEquals(45, stored.minute)
        assertTrue(stored.repeatDays()[1])
        assertTrue(edit.enabled.value!!)
        val scheduled = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(stored.timeUTC, scheduled.triggerAtTime)
        assertEquals(listOf("saved"), events.distinct())
    }

    @Test
    fun anAlarmThatCannotBeScheduledIsReportedAndLeftOff() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        pick(7, 0, 2)

        assertFalse(Alarm.getAlarms()[0]!!.isEnabled)
        assertTrue("error" in events)
    }
}
