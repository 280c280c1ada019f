/*
 * Checks that the start goes to the splash advert screen when the current station's adverts
 * include an audio pre-roll from the ad server. It also checks that the splash screen goes on to
 * home when no advert is shown. A lazily started server serves the whole class, and each test
 * restarts the app first. tearDown clears the startup flow and the station's adverts, so later
 * tests start without a pre-roll. nextStarted pumps the main looper until some activity is
 * started, or fails after ten seconds.
 */
package com.renvolia.templateapp.view.activity.splashad

import android.content.Intent
import android.os.Looper
import app.core.internal.StationManager
import app.startup.StartupFlow
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.HostActivity
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A station with a pre-roll advert starts on the splash advert screen, which goes on home when no advert can be shown. */
@RunWith(RobolectricTestRunner::class)
class SplashAdActivityTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = startedApp(app, server)

    @After
    fun tearDown() {
        StartupFlow.clearState()
        // The adverts were set on the station object that the app holds, so they are removed
        // there.
        StationManager.currentStation?.adverts = null
    }

    private fun nextStarted(): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The looper is idled before each read, so work it posts can start the activity before
            // it is checked.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            // The deadline is checked after the read, so an intent that arrives at the last moment
            // still counts.
            check(System.currentTimeMillis() < end) { "no activity started" }
            Thread.sleep(20)
        }
    }

    @Test
    fun withNoAdvertTheSplashGoesOnHome() {
        // Gives the current station a single advert, an audio pre-roll from the ad server.
        StationManager.currentStation!!.adverts = listOf(Startup.Advert().apply {
            type = Startup.AdvertType.AUDIO_PREROLL
            source = Startup.AdvertSource.AIM_AD_SERVER
        })
        // The start is routed from a freshly set-up HostActivity, with the advert already in
        // place.
        StartupFlow.routeStartup(Robolectric.buildActivity(HostActivity::class.java).setup().get())
        val splashIntent = nextStarted()
        assertEquals(SplashAdActivity::class.java.name, splashIntent.component?.className)

        // The splash screen is built from the routed intent; the next activity it starts is
        // expected to be home.
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, splashIntent).setup().get()
        assertEquals(HomeActivity::class.java.name, nextStarted().component?.className)
        // The splash screen finishes itself once it has handed over to home.
        assertTrue(splash.isFinishing)
    }
}
