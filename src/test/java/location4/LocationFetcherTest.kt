/*
 * Robolectric tests of LocationFetcher that record the LocationEvent types its listener receives.
 * Each test grants or withholds location permissions and may seed the shadow LocationManager
 * before issuing a LocationRequest2. fetchLastKnown calls ContextHolder.init with the application
 * before building the fetcher, then collects events into the shared list. The CURRENT_LOCATION
 * tests advance the main looper so that delayed work and fragment transactions run before
 * asserting, and the last test recreates the host activity.
 */
package location4

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import app.logging.StringRes
import feedserver.HostActivity
import io.LocationEvent
import io.LocationEvent.LocationEventType
import io.LocationEventListener
import io.LocationRequest2
import io.LocationRequestType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationFetcherTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test, so this list starts empty each time;
     * fetchLastKnown returns it by reference, so events delivered later still show up in it.
     */
    private val events = mutableListOf<LocationEvent>()

    /**
     * Sends a request with no activity and returns the recorded events; the type defaults to the
     * last known location.
     */
    private fun fetchLastKnown(type: LocationRequestType = LocationRequestType.LAST_KNOWN_LOCATION): List<LocationEvent> {
        ContextHolder.init(app)
        val fetcher = LocationFetcher(LocationConfig(null))
        fetcher.setListener(object : LocationEventListener {
            override fun onLocationEvent(event: LocationEvent) { events += event }
        })
        fetcher.requestLocation(LocationRequest2(type, Bundle(), "", null, false), null)
        return events
    }

    /**
     * Builds a fix at fixed coordinates whose time lies ageMs before now, so 1_000 means one
     * second old.
     */
    private fun fix(provider: String, ageMs: Long) = Location(provider).apply {
        latitude = 51.5; longitude = -0.1; time = System.currentTimeMillis() - ageMs
    }

    @Test
    fun lastKnownLocationIsTheFreshestFixOfAllProviders() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fresh = fix(LocationManager.NETWORK_PROVIDER, 1_000)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 60_000))
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fresh)

        // The network fix is one second old and the GPS fix is sixty seconds old, so the network
        // fix is the newest one.
        val got = fetchLastKnown()

        assertEquals(listOf(LocationEventType.REQUEST_STARTED, LocationEventType.UPDATED), got.map { it.event })
        assertEquals(LocationManager.NETWORK_PROVIDER, got[1].location?.provider)
    }

    @Test
    fun withoutLocationPermissionTheRequestFails() {
        // No permission is granted here, so the failure comes without a REQUEST_STARTED event
        // first.
        val got = fetchLastKnown()

        assertEquals(listOf(LocationEventType.REQUEST_FAILED), got.map { it.event })
        assertEquals("App must have at least coarse location permission", got[0].data?.getString("gs_exception"))
    }

    @Test
    fun aCurrentLocationRequestThatGetsNoFixFails() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)

        val got = fetchLastKnown(LocationRequestType.CURRENT_LOCATION)
        // No fix is ever seeded, so the failure event is expected only after the main looper clock
        // moves 31 seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

        assertEquals(listOf(LocationEventType.REQUEST_STARTED, LocationEventType.REQUEST_FAILED), got.map { it.event })
    }

    @Test
    fun theGpsSettingsDialogOutlivesARotation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // With GPS off, a request with the last argument true is expected to show the settings
        // dialog.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // the app's startup initializers run, as at a start
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        ContextHolder.init(app)
        // a precise location is asked for with GPS off: the dialog that leads to the location settings shows
        LocationFetcher(LocationConfig(null)).requestLocation(
            LocationRequest2(LocationRequestType.CURRENT_LOCATION, Bundle(), "", null, true), screen.get())
        // Runs pending main-thread work, such as committing the dialog fragment, before the
        // activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // the framework recreates the shown dialog in the new activity, through its no-argument constructor
        val recreated = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = recreated.supportFragmentManager.findFragmentByTag("GPSRequiredDialog") as DialogFragment
        assertEquals(app.getString(StringRes.location_dialog_message), shadowOf(dialog.dialog as AlertDialog).message)
    }
}
