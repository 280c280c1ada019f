/*
 * Tests one-shot requests made through LocationFetcher. A listener appends every LocationEvent it
 * hears to the events list. fetchLastKnown initialises ContextHolder, builds a fetcher and sends a
 * LocationRequest2 of the given type. It returns the live list, so events that arrive later, after
 * the looper is advanced, still appear in it. Robolectric's LocationManager shadow supplies
 * provider fixes, and each test grants permissions, or does not, before fetching.
 */
package location4

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import io.LocationEvent
import io.LocationEvent.LocationEventType
import io.LocationEventListener
import io.LocationRequest2
import io.LocationRequestType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationFetcherTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val events = mutableListOf<LocationEvent>()

    /**
     * Despite its name, this also serves other request types, such as CURRENT_LOCATION in the last
     * test.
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
     * Gives a fix at fixed coordinates, stamped ageMs before now. For example, ageMs = 60_000
     * gives a fix one minute old.
     */
    private fun fix(provider: String, ageMs: Long) = Location(provider).apply {
        latitude = 51.5; longitude = -0.1; time = System.currentTimeMillis() - ageMs
    }

    @Test
    fun lastKnownLocationIsTheFreshestFixOfAllProviders() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fresh = fix(LocationManager.NETWORK_PROVIDER, 1_000)
        // The GPS fix is 60 s old and the network fix 1 s old, so "freshest" is decided by the fix
        // time, not by the provider.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 60_000))
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fresh)

        val got = fetchLastKnown()

        // Success is expected to be exactly REQUEST_STARTED followed by one UPDATED carrying the
        // network fix.
        assertEquals(listOf(LocationEventType.REQUEST_STARTED, LocationEventType.UPDATED), got.map { it.event })
        assertEquals(LocationManager.NETWORK_PROVIDER, got[1].location?.provider)
    }

    @Test
    fun withoutLocationPermissionTheRequestFails() {
        // No permission is granted here. Robolectric denies permissions by default, so the fetcher
        // must fail at once, without a REQUEST_STARTED.
        val got = fetchLastKnown()

        assertEquals(listOf(LocationEventType.REQUEST_FAILED), got.map { it.event })
        // The failure's reason travels in the event's data bundle under "gs_exception".
        assertEquals("App must have at least coarse location permission", got[0].data?.getString("gs_exception"))
    }

    @Test
    fun aCurrentLocationRequestThatGetsNoFixFails() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)

        // Neither provider has a fix set, so the request can only end by timing out.
        val got = fetchLastKnown(LocationRequestType.CURRENT_LOCATION)
        // Advances the main looper 31 s of virtual time so that any timeout up to that length
        // fires. Nothing actually waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

        assertEquals(listOf(LocationEventType.REQUEST_STARTED, LocationEventType.REQUEST_FAILED), got.map { it.event })
    }
}
