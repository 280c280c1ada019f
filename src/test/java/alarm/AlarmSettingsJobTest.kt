/*
 * Tests the alarm settings page opened from home's drawer, and an edit that fails when exact
 * alarms are denied. setUp empties the shared Alarm map, initialises Alarm again with the
 * application and points its config at AlarmReceiver, so each test sees only the alarms it stores.
 * Results are read back from Alarm's stored items, from the shadow AlarmManager and from the
 * events list that the settings listener fills.
 */
package alarm

import alarmedit.AlarmEditViewModel
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Application
import android.app.TimePickerDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.alarm.settings.AlarmSettingsFragment
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmConfig
import com.renvolia.framework.alarm.AlarmItem
import com.renvolia.templateapp.receiver.AlarmReceiver
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.tapDrawerRow
import feedserver.views
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * Job 25: the alarm page that home's drawer opens sets the alarm's time through its time row and
 * the picker, and the alarm is stored and scheduled; an alarm that cannot be scheduled is
 * reported and left off.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingsJobTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The listener below adds "saved" or "error" here; the back callback records nothing.
     */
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
        // The alarms of an earlier test stay in the process-wide map when the new preferences are empty.
        Alarm.alarms.clear()
        Alarm.initialize(app)
        // Scheduled broadcasts target this receiver class; the second argument is null.
        Alarm.config = AlarmConfig(AlarmReceiver::class.java, null)
    }

    @Test
    fun theTimePickedFromTheAlarmPagesTimeRowIsStoredAndScheduled() {
        // Exact alarms are allowed, so the picked time can be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val server = FeedServer.start(0, File("stubs/feeds"))
        startedApp(app, server)
        // Settles the app on its default station before home opens.
        switchToDefaultStation(app)
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        tapDrawerRow(home, "Alarm")
        val page = home.supportFragmentManager.find(AlarmSettingsFragment::class.java)!!.requireView()

        // A tap on the time row (its time text, "H:MM") opens the picker, where an hour later is picked.
        val time = page.views().filterIsInstance<TextView>().first { it.text.matches(Regex("\\d+:\\d\\d")) }
        // The next hour wraps at 24, so a row showing "23:05" leads to hour 0.
        val hour = (time.text.split(":")[0].toInt() + 1) % 24
        // Walks from the time text up through its parents and clicks the first one with a click
        // listener, which is the row rather than the text. first() throws if none has a listener.
        generateSequence<View>(time) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Lets the picker fragment be added and its dialog shown, so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle()
        (home.supportFragmentManager.findFragmentByTag("timePicker") as DialogFragment).dialog!!.let { it as TimePickerDialog }.apply {
            updateTime(hour, 45)
            // The positive button confirms the picked hour and 45 minutes.
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // Runs any main-looper work queued by the confirmation before the results are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The page's alarm is read back from entry 0 of the stored alarms.
        val stored = Alarm.getAlarms()[0]!!
        assertEquals(hour, stored.hour)
        assertEquals(45, stored.minute)
        assertTrue(stored.isEnabled)
        val scheduled = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The shadow's next scheduled alarm fires at the stored alarm's UTC time, so storing and
        // scheduling agree.
        assertEquals(stored.timeUTC, scheduled.triggerAtTime)
        // The row's text is refreshed as hour, colon and minute with no padding of the hour, for
        // example "7:45".
        assertEquals("$hour:45", time.text.toString())
        // distinct() tolerates "saved" being reported more than once but fails on any "error".
        assertEquals(listOf("saved"), events.distinct())
        screen.pause().stop().destroy()   // its pages would hear later tests' feeds
        server.close()
    }

    @Test
    fun anAlarmThatCannotBeScheduledIsReportedAndLeftOff() {
        // With exact alarms denied, scheduling fails for the alarm edited below.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        AlarmEditViewModel().apply {
            initialize(Alarm, AlarmItem(), true)
            setRepeatDay(2, true)
        }

        // The alarm is kept at entry 0 but switched off. The error check uses "in" rather than
        // equality, so other events may also be present.
        assertFalse(Alarm.getAlarms()[0]!!.isEnabled)
        assertTrue("error" in events)
    }
}
