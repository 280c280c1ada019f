package com.renvolia.templateapp.service

import android.app.UiModeManager
import android.content.Context
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidauto.ConnectionMonitor
import androidx.media.MediaBrowserServiceCompat
import androidx.startup.InitializationProvider
import app.core.internal.StationManager
import app.core2.GpCleaner
import app.generated.AppBootstrap
import app.mediasession.MediaSessionHandler
import app.player2.PlayerManager
import com.google.firebase.provider.FirebaseInitProvider
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.renvolia.templateapp.autmotiveservicelib.view.activity.androidautolockscreen.TAAndroidAutoLockScreenActivity
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import feedserver.FeedServer
import feedserver.HostActivity
import feedserver.online
import feedserver.startedApp
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 31: a station picked in the car before the browser service is bound is kept; once Android
 * Auto binds the service, that station becomes current and plays. Once the car is connected, the
 * phone's screens give way to the lock screen, a spoken search plays its first result and the
 * car's next plays the next result.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() {
        app.getSystemService(UiModeManager::class.java).disableCarMode(0)
        ConnectionMonitor.checkConnection(app)
        PlayerManager.stopAll()
        server.close()
    }

    @Test
    fun aStationPickedInTheCarPlaysWhenAndroidAutoBinds() {
        startedApp(app, server)
        val service = Robolectric.buildService(AndroidAutoService::class.java).create().get()
        MediaSessionHandler.onPlayFromMediaId("__SUGGESTED__/|{stationId=u105classic}|LIVE", null)

        // Only the car apps get a browser root.
        assertNull(service.onGetRoot("com.example.other", 10123, null))
        assertEquals("__ROOT__", service.onGetRoot("com.google.android.projection.gearhead", 10123, null)?.rootId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val station = StationManager.getStationById("u105classic")
        assertNotNull(station)
        assertEquals(station, StationManager.currentStation)
        assertEquals(station, PlayerManager.currentService)
        // The pick is kept where the next start reads the current station from.
        assertEquals("u105classic", app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("current_station_id", null))
        // The pending pick is played once.
        assertNull(MediaSessionHandler.getPendingMediaId())

        // The car connects: the service hears it from the connection monitor (its poll) and takes the session.
        app.getSystemService(UiModeManager::class.java).enableCarMode(0)
        ConnectionMonitor.checkConnection(app)
        // While connected, a screen of the app that comes to the front gives way to the car lock screen.
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(HostActivity::class.java).setup()
        assertEquals(TAAndroidAutoLockScreenActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        MediaSessionHandler.onPlayFromSearch("U105", null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(StationManager.getStationById("u105"), PlayerManager.currentService)
        MediaSessionHandler.onSkipToNext()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(station, PlayerManager.currentService)
    }

    @Test
    fun stationsAskedForWhileTheCarStartsTheAppAreListedOnceItHasStarted() {
        // the app has not started: the car's bind starts it, on the feeds the config-feed setting names
        val feeds = FeedServer.start(FeedServer.DEFAULT_PORT, File("stubs/feeds"))
        try {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
            Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
            OkHttpInitializer().create(app)
            StartupFeedRepo.cleanUp()
            online(app)
            val service = Robolectric.buildService(AndroidAutoService::class.java).create().get()
            assertEquals("__ROOT__", service.onGetRoot("com.google.android.projection.gearhead", 10123, null)?.rootId)

            // the car asks for the stations tab before the start has finished
            @Suppress("UNCHECKED_CAST")
            val result = MediaBrowserServiceCompat.Result::class.java.getDeclaredConstructor(Any::class.java)
                .apply { isAccessible = true }.newInstance("MEDIA_ID_STATIONS") as MediaBrowserServiceCompat.Result<List<MediaItem>>
            service.onLoadChildren("MEDIA_ID_STATIONS", result)
            val end = System.currentTimeMillis() + 15_000
            while (!AppBootstrap.state!!.isInitialised() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertTrue(AppBootstrap.state!!.isInitialised())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            // the car gets its answer
            val answered = MediaBrowserServiceCompat.Result::class.java.getDeclaredField("mSendResultCalled").apply { isAccessible = true }
            assertTrue(answered.getBoolean(result))
        } finally {
            feeds.close()
            GpCleaner.reset()
        }
    }
}
