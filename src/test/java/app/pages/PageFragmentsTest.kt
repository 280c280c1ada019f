package app.pages

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.internal.StationManager
import app.frequencies.FrequenciesFragment
import app.frequencies.FrequenciesHost
import app.lifecycle2.AppLifecycleManager
import app.navigation.BlankPageNavigator
import app.navigation.PageNavigator2
import app.otherapps.OtherAppsFragment
import app.otherapps.OtherAppsHost
import app.sleeptimer.SleepTimer
import app.sleeptimer.ui.SleepTimerFragment
import app.sleeptimer.ui.SleepTimerListener
import app.stations.StationsFragment
import app.stations.StationsListener
import com.renvolia.templateapp.consent.view.activity.privacypolicy.BasePrivacyPolicyActivity
import com.renvolia.framework.location.LocationService
import com.renvolia.framework.map.google.view.MapView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.EmptyStateSocialItemRecyclerView
import com.renvolia.templateapp.view.view.OtherAppsRecyclerView
import com.renvolia.templateapp.viewmodel.fragment.frequencies.FrequenciesFragmentVM
import com.renvolia.templateapp.view.view.StationsRecyclerView
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import login.LoginManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import social2.SocialFragment

/**
 * Pages the home screen opens, shown in a Hilt activity once the app has started on the local
 * feeds: job 4, the stations page lists the feed's stations; job 24, the sleep timer page sets
 * the timer the user picks; job 21, the frequencies map shows the station's frequencies and, once
 * the user allows it, the user's location; job 22, a tapped app that is not installed opens its
 * store listing; job 18, the social page lists the posts of the station's social feed.
 */
@RunWith(RobolectricTestRunner::class)
class PageFragmentsTest {

    class Host : BasePrivacyPolicyActivity(), StationsListener, SleepTimerListener, FrequenciesHost, OtherAppsHost {
        override fun isCoreMissing() = false
        override fun getOtherApps(): PageNavigator2 = BlankPageNavigator

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        fun show(page: Fragment): View {
            supportFragmentManager.beginTransaction().add(CONTAINER, page).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            return page.requireView()
        }
    }

    private val server = FeedServer.start(0, File("stubs/feeds"))
    private lateinit var host: Host

    @Before
    fun setUp() {
        startedApp(RuntimeEnvironment.getApplication(), server)
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    @After
    fun tearDown() {
        SleepTimer.stop()
        server.close()
    }

    @Test
    fun stationsPageListsTheFeedsStations() {
        val list = host.show(StationsFragment()).find<StationsRecyclerView>()
        val stations = StationManager.filterStationsByLogin(LoginManager.isLoggedIn())
        assertTrue(stations.size > 1)
        assertEquals(stations.size, list.adapter!!.itemCount)
    }

    @Test
    fun sleepTimerPageSetsThePickedDuration() {
        val page = host.show(SleepTimerFragment())
        // With no timer running the durations are offered.
        assertTrue(page.findViewWithTag<View>("30").isShown)
        page.findViewWithTag<View>("30").performClick()
        assertTrue(SleepTimer.isRunning)
        assertEquals(TimeUnit.MINUTES.toMillis(30), SleepTimer.durationMs)
        // The clock counts down: at the first tick it shows the whole duration still to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("30:00", page.findViewById<TextView>(com.renvolia.u105.R.id.sleepTimerTitle).text.toString())
    }

    @Test
    fun frequenciesMapShowsTheStationsFrequencies() {
        addFeature(Startup.FeatureType.FREQUENCIES) {
            frequencies = listOf(Startup.Station.Frequency().apply { frequency = "105.8 FM"; latitude = 54.6; longitude = -5.9 })
        }
        val page = FrequenciesFragment()
        // once the map is ready it asks its listener, the page's model, for the markers
        host.show(page).find<MapView>().listener!!.refresh()
        val model = ViewModelProvider(page)[FrequenciesFragmentVM::class.java]
        assertEquals(listOf("105.8 FM"), model.tracks.value!!.map { it.label })

        // and for the user's location: once the system binds the location service, the user is
        // asked for the permission, and the answer, handed on as the activity does, reaches the page
        val bind = Intent(host, LocationService::class.java).setAction(LocationService::class.java.name + ".action.REQUEST_LOCATION")
        Robolectric.buildService(LocationService::class.java, bind).create().get().onBind(bind)
        val asked = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        AppLifecycleManager.lifecycleManager.onRequestPermissionsResult(
            host, asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(true, model.permissionGranted.value)
        // with no Google services the platform's location manager locates, on its best enabled
        // provider (under Robolectric, GPS), and its fix reaches the page
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 54.6; longitude = -5.9 }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(fix, model.location.value)
    }

    @Test
    fun aTappedAppThatIsNotInstalledOpensItsStoreListing() {
        val store = "https://play.google.com/store/apps/details?id=com.example.absent"
        addFeature(Startup.FeatureType.OTHER_APPS) {
            apps = arrayListOf(Startup.Station.App().apply { title = "Absent"; androidPackageId = "com.example.absent"; googlePlayUrl = store })
        }
        val list = host.show(OtherAppsFragment()).find<OtherAppsRecyclerView>()
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).views().first { it.hasOnClickListeners() }.performClick()
        assertEquals(Uri.parse(store), shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data)
    }

    @Test
    fun socialPageListsTheSocialFeedsPosts() {
        addFeature(Startup.FeatureType.SOCIAL) { url = server.baseUrl() + "/social/u105.json" }
        // The switch to the station makes its social feed, which loads with the station's feeds.
        switchToDefaultStation(RuntimeEnvironment.getApplication())
        val list = host.show(SocialFragment()).find<EmptyStateSocialItemRecyclerView>()
        idleUntil("the social feed's post") { list.socialItemRecyclerView!!.adapter!!.itemCount == 1 }
    }

    private fun addFeature(type: Startup.FeatureType, setUp: Startup.Station.Feature.() -> Unit) {
        val station = StationManager.currentStation!!
        station.features = station.features.orEmpty() + Startup.Station.Feature().apply { this.type = type; id = "extra"; setUp() }
    }

    private fun View.views(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())

    private inline fun <reified T : View> View.find(): T = views().filterIsInstance<T>().first()

    private companion object {
        const val CONTAINER = 0x7f0a7102
    }
}
