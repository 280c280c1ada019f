/*
 * Checks Alarm scheduling against Robolectric's shadow AlarmManager, and the receiver's hand-off
 * to AlarmService. setUp allows exact alarms, initialises Alarm with the application and sets
 * AlarmReceiver as the broadcast target. Each test then puts alarms and reads the scheduled
 * entries back. nextScheduledAlarm takes each entry off the shadow's list, so every read sees the
 * next one.
 */
package app.alarm

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmConfig
import com.renvolia.framework.alarm.AlarmItem
import com.renvolia.templateapp.receiver.AlarmReceiver
import com.renvolia.templateapp.service.AlarmService
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** An alarm set for a time schedules the alarm clock; when it fires, the receiver starts the alarm service. */
@RunWith(RobolectricTestRunner::class)
class AlarmJobTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads the shadow of the current system service.
     */
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Alarm.initialize(app)
        Alarm.config = AlarmConfig(AlarmReceiver::class.java, null)
    }

    @Test
    fun alarmSchedulesTheClockAndTheReceiverStartsTheAlarmService() {
        // Alarm id 7 at 6:30, with no repeat days given.
        val alarm = AlarmItem(7, alarmHour = 6, alarmMinute = 30, alarmIsEnabled = true)
        Alarm.putAlarm(alarm)

        // The earliest scheduled alarm; the !! fails the test if none was set.
        val scheduled = alarmManager.nextScheduledAlarm!!
        assertEquals(alarm.timeUTC, scheduled.triggerAtTime)
        // The trigger time, read in local time, must land at 6:30.
        val at = Calendar.getInstance().apply { timeInMillis = scheduled.triggerAtTime }
        assertEquals(6, at[Calendar.HOUR_OF_DAY])
        assertEquals(30, at[Calendar.MINUTE])

        // The pending intent's saved intent is the broadcast the clock will send.
        val broadcast = shadowOf(scheduled.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, broadcast.component?.className)
        // Delivers that broadcast by hand, as the system would at the trigger time.
        AlarmReceiver().onReceive(app, broadcast)

        val started = shadowOf(app).nextStartedService
        assertEquals(AlarmService::class.java.name, started.component?.className)
        // The alarm id travels to the service under "alarm_edit_request".
        assertEquals(7, started.getIntExtra("alarm_edit_request", -1))
        // A one-shot alarm is switched off once it has fired.
        assertFalse(Alarm.alarms[7]!!.isEnabled)
    }

    @Test
    fun aTimeAlreadyPastTodayGoesToTomorrow() {
        // The whole minute [minutes] from now, as the alarm's hour and minute name it.
        fun minuteIn(minutes: Int) = Calendar.getInstance().apply {
            // Seconds and milliseconds are zeroed after the shift, matching an alarm that names
            // only an hour and a minute.
            add(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Stores an enabled alarm at that hour and minute and returns the UTC time it was set for.
        fun scheduledAt(id: Int, at: Calendar) =
            AlarmItem(id, at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], alarmIsEnabled = true).also { Alarm.putAlarm(it) }.timeUTC
        val later = minuteIn(5)
        // Five minutes ahead is still to come, so the stored time is exactly that minute.
        assertEquals(later.timeInMillis, scheduledAt(1, later))
        val earlier = minuteIn(-5)
        val scheduled = scheduledAt(2, earlier)
        // Five minutes back has already passed, so the alarm moves a day ahead: at 10:00:30 it is
        // set for 09:55 tomorrow.
        assertEquals(earlier.apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis, scheduled)
    }

    @Test
    fun aRepeatingAlarmNotSetForTodayIsRescheduledWithoutPlaying() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6.
        val today = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
        // Only tomorrow's index is set: on a Saturday, 6 + 1 wraps to 0.
        val days = BooleanArray(7) { it == (today + 1) % 7 }
        Alarm.putAlarm(AlarmItem(3, 7, 0, alarmRepeatDays = days, alarmIsEnabled = true))
        // Takes the entry that putAlarm scheduled off the list, so the read below sees only what
        // the receiver schedules.
        alarmManager.nextScheduledAlarm

        // Fires the receiver for alarm 3 today, a day the alarm is not set for.
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java).putExtra("alarm_edit_request", 3))

        // No service is started on a day the alarm is off.
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(Alarm.alarms[3]!!.isEnabled)
        // The receiver schedules alarm 3 again for its next day.
        assertEquals(3, shadowOf(alarmManager.nextScheduledAlarm!!.operation).savedIntent.getIntExtra("alarm_edit_request", -1))
    }
}
