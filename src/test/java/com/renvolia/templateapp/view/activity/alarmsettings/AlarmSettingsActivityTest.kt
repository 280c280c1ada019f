/*
 * Builds AlarmSettingsActivity on a started app and works its days fragment and its
 * AlarmSettingsFragment page, then checks the alarm stored in Alarm's process-wide list. Before
 * each test the alarm map is emptied, reloaded from the fresh preferences and rescheduled. It is
 * then given a receiver config, and exact alarms are allowed, so no alarm carries over from one
 * test to the next. The feed server is shared by the class, started on first use and closed after
 * all tests.
 */
package com.renvolia.templateapp.view.activity.alarmsettings

import alarmsettings.AlarmSettingsDaysFragment
import app.alarm.AlarmScheduler
import app.alarm.settings.AlarmSettingsFragment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmConfig
import com.renvolia.framework.mvvvm.view.AIMCheckBox
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.receiver.AlarmReceiver
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import java.io.File
import org.junit.AfterClass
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
 * The alarm settings screen as home opens it: its root page lists the days, and ticking one stores
 * a repeating alarm on that day; the alarm page's switch turns the stored alarm on.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingsActivityTest {

    companion object {
        /**
         * Kept in the companion and made lazily, so every test in the class reuses one server.
         */
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        startedApp(app, server)
        // The alarms of an earlier test stay in the process-wide map when the new preferences are empty.
        Alarm.alarms.clear()
        Alarm.initialize(app)
        // The start takes the pages' alarm from the store; an earlier test's would stay otherwise.
        AlarmScheduler.scheduleAlarm(LanguagesFeedRepo.strings, app)
        Alarm.config = AlarmConfig(AlarmReceiver::class.java, null)
        // Allows exact alarms in the shadowed AlarmManager, so scheduling a stored alarm is not
        // turned away.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /**
     * A depth-first list of every AIMCheckBox in layout order, so index 1 is the second day row.
     */
    private fun View.checkBoxes(): List<AIMCheckBox> = when (this) {
        is AIMCheckBox -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).checkBoxes() }
        else -> emptyList()
    }

    @Test
    fun tickingADayStoresARepeatingAlarm() {
        val activity = Robolectric.buildActivity(AlarmSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val days = activity.supportFragmentManager.find(AlarmSettingsDaysFragment::class.java)!!

        // The rows run Sunday first; the second is Monday.
        days.requireView().checkBoxes()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val stored = Alarm.getAlarms()[0]!!
        // repeatDays is indexed Sunday first, like the rows: index 1 is Monday and index 0 is
        // Sunday.
        assertTrue(stored.repeatDays()[1])
        assertFalse(stored.repeatDays()[0])

        // With Wednesday ticked too, the alarm page's repeat row names both days (the stub languages feed's names).
        days.requireView().checkBoxes()[3].performClick()
        // The shared default strings get day names only for this check and are set back to null
        // afterwards, so other tests see them unset.
        Languages.DEFAULT_STRINGS.apply { day_mon = "Mon"; day_wed = "Wed" }
        activity.sheetHost.push(AlarmSettingsFragment())
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.find(AlarmSettingsFragment::class.java)!!
        // With Monday and Wednesday ticked, the repeat text joins the two names as "Mon, Wed".
        assertEquals("Mon, Wed", page.binding.startText.text.toString().trim())
        Languages.DEFAULT_STRINGS.apply { day_mon = null; day_wed = null }
    }

    @Test
    fun theAlarmSwitchTurnsTheStoredAlarmOn() {
        val activity = Robolectric.buildActivity(AlarmSettingsActivity::class.java).setup().get()
        activity.sheetHost.push(AlarmSettingsFragment())
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.find(AlarmSettingsFragment::class.java)!!
        // A missing stored alarm counts as off.
        assertFalse(Alarm.getAlarms().firstOrNull()?.isEnabled ?: false)

        page.binding.startRow.switchControl.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Alarm.getAlarms()[0]!!.isEnabled)
    }
}
