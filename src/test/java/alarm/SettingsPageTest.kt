/*
 * Opens home, taps the drawer's Settings row and works on the page's data binding. Flipping the
 * second switch row must store auto-play on startup and make the startup route play the current
 * station. Tapping row 7 must start an activity that carries the terms URL. Each test gets its own
 * feed server and started app, plus a home controller once page() runs, which tearDown destroys.
 */
package alarm

import android.app.Activity
import android.app.Application
import androidx.databinding.DataBindingUtil
import app.core.internal.StationManager
import app.databinding.SettingsFragmentBinding
import app.player2.PlayerManager
import app.startup.StartupFlow
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import feedserver.tapDrawerRow
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The settings page that home's drawer opens: a switch flipped on the page is stored (play on start plays the station when the start goes home); the terms row opens the terms page. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test gets its own server, closed in tearDown.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() = startedApp(app, server)

    @After
    fun tearDown() {
        home?.destroy()   // its pages would hear later tests' feeds
        server.close()
    }

    /** Home's settings page, opened from its drawer's Settings row. */
    private fun page(): SettingsFragmentBinding {
        // Keeps the controller in home so tearDown can destroy it even when an assertion fails.
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        tapDrawerRow(screen, "Settings")
        // getBinding returns null for a view without a data binding, so the !! fails if the page's
        // root is not bound.
        return DataBindingUtil.getBinding(screen.supportFragmentManager.find(AlarmFragment::class.java)!!.requireView())!!
    }

    @Test
    fun autoplaySwitchFlippedOnThePageIsStoredAndPlaysTheStationAtTheStart() {
        // The manager is given the context before its setting is written.
        StationManager.setContext(app)
        // Starting from false makes the click's effect visible in both the switch and the stored
        // flag.
        StationManager.setAutoPlayOnStartup(false)
        val page = page()
        assertFalse(page.switchRow2.switchControl.isChecked)

        page.switchRow2.switchControl.performClick()

        // The click alone stores the setting; nothing else is pressed.
        assertTrue(StationManager.shouldAutoPlayOnStartup())
        PlayerManager.stopAll()   // no service left selected by an earlier test
        // the start's route home, with no link to play, plays the current station
        StartupFlow.routeStartup(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Read before stopAll, which leaves no service selected.
        val playing = PlayerManager.getCurrentService()?.getId()
        PlayerManager.stopAll()
        // Clears the startup flow's state so a later test's start does not see this route.
        StartupFlow.clearState()
        // The playing service's id must equal the current station's id.
        assertEquals(StationManager.currentStation?.stationId, playing)
    }

    @Test
    fun theTermsRowOpensTheTermsPage() {
        page().row7.contentLayout.performClick()

        // nextStartedActivity takes the next activity the application started off the shadow's
        // list; its "url" extra must equal the manager's terms URL.
        assertEquals(StationManager.termsUrl, shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }
}
