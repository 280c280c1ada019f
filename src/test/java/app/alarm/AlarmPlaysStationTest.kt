/*
 * Starts the app against the stub feeds, stores an enabled alarm and starts AlarmService for it.
 * It then checks the foreground notification and that the player's current service is the current
 * station. tearDown stops all playback and closes the server.
 */
package app.alarm

import android.content.Intent
import android.os.Looper
import app.core.internal.StationManager
import app.player2.PlayerManager
import com.renvolia.framework.alarm.Alarm
import com.renvolia.framework.alarm.AlarmItem
import com.renvolia.templateapp.service.AlarmService
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 25: the alarm service, started by a fired alarm, plays the current station. */
@RunWith(RobolectricTestRunner::class)
class AlarmPlaysStationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() {
        PlayerManager.stopAll()
        server.close()
    }

    @Test
    fun aFiredAlarmPlaysTheCurrentStation() {
        // The app is started first so a current station exists for the service to play.
        startedApp(app, server)
        Alarm.initialize(app)
        Alarm.putAlarm(AlarmItem(5, alarmHour = 7, alarmMinute = 0, alarmIsEnabled = true))

        // The extra names the stored alarm, id 5.
        val intent = Intent(app, AlarmService::class.java).putExtra("alarm_edit_request", 5)
        // The service is created, then started with flags 0 and start id 1, as a started service
        // receives them.
        val service = Robolectric.buildService(AlarmService::class.java, intent).create().startCommand(0, 1).get()
        // Runs main-looper tasks due within 100 ms, giving the service time to start playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The alarm shows its notification and the station plays.
        assertEquals(444, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(StationManager.currentStation)
        // The player's current service is compared with the current station by equals.
        assertEquals(StationManager.currentStation, PlayerManager.currentService)
    }
}
