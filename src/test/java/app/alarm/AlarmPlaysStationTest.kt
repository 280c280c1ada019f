package app.alarm

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import app.core.internal.StationManager
import app.core2.GpCleaner
import app.generated.AppBootstrap
import app.player2.PlayerManager
import app.startup.StartupFlow
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmItem
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.renvolia.templateapp.service.AlarmService
import feedserver.FeedServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 25: the alarm service, started by a fired alarm, starts the app and plays the current station. */
@RunWith(RobolectricTestRunner::class)
class AlarmPlaysStationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(FeedServer.DEFAULT_PORT, File("stubs/feeds"))

    @After
    fun tearDown() {
        PlayerManager.stopAll()
        GpCleaner.reset()
        StartupFlow.clearState()
        server.close()
    }

    @Test
    fun aFiredAlarmStartsTheAppAndPlaysTheCurrentStation() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        OkHttpInitializer().create(app)
        Alarm.initialize(app)
        Alarm.putAlarm(AlarmItem(5, alarmHour = 7, alarmMinute = 0, alarmIsEnabled = true))

        val intent = Intent(app, AlarmService::class.java).putExtra("alarm_edit_request", 5)
        val service = Robolectric.buildService(AlarmService::class.java, intent).create().startCommand(0, 1).get()
        // The alarm shows its notification while the app starts.
        assertEquals(444, shadowOf(service).lastForegroundNotificationId)

        val end = System.currentTimeMillis() + 15_000
        while (PlayerManager.currentService == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(AppBootstrap.state!!.isInitialised())
        assertNotNull(PlayerManager.currentService)
        assertEquals(StationManager.currentStation, PlayerManager.currentService)
    }
}
