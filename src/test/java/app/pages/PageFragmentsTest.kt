/*
 * Opens the home screen's pages under Robolectric on a feed server that is started for each test
 * instance. A page is shown either inside a bare host activity or by tapping a row of home's
 * drawer. Each test starts the app on the server first. tearDown destroys any home that was built,
 * stops the sleep timer and closes the server. Host gives pages one container and a navigator that
 * can be swapped, and find searches a view tree by type through the views extension.
 */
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
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.internal.StationManager
import app.lifecycle2.AppLifecycleManager
import app.navigation.BlankPageNavigator
import app.navigation.PageNavigator2
import app.sleeptimer.SleepTimer
import app.shell.TransitionProvider
import app.stations.StationsFragment
import app.stations.grid.StationGridAdapter
import app.stations.StationsListener
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.consent.view.activity.privacypolicy.BasePrivacyPolicyActivity
import com.renvolia.framework.location.LocationService
import com.renvolia.framework.map.google.view.MapView
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.view.EmptyStateSocialItemRecyclerView
import com.renvolia.templateapp.view.view.OtherAppsRecyclerView
import com.renvolia.templateapp.viewmodel.fragment.frequencies.FrequenciesFragmentVM
import com.renvolia.templateapp.view.view.StationsRecyclerView
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import feedserver.switchToDefaultStation
import feedserver.tapDrawerRow
import feedserver.views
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Pages the home screen opens, once the app has started on the local feeds: job 4, the stations
 * page lists the feed's stations, and a station tapped on it, its view made again, is switched
 * to; and from home's drawer rows: job 24, the sleep timer page sets the timer the user picks;
 * job 21, the frequencies map shows the station's frequencies and, once the user allows it, the
 * user's location; job 22, a tapped app that is not installed opens its store listing; job 18,
 * the social page lists the posts of the station's social feed.
 */
@RunWith(RobolectricTestRunner::class)
class PageFragmentsTest {

    /**
     * Implements StationsListener so the stations page can reach the navigator. pages starts as
     * BlankPageNavigator, and tests swap it before tapping.
     */
    class Host : BasePrivacyPolicyActivity(), StationsListener {
        override fun isCoreMissing() = false
        var pages: PageNavigator2 = BlankPageNavigator
        override fun getNavigator(): PageNavigator2 = pages

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            // The content is a single FrameLayout with the CONTAINER id that show adds pages to.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        /**
         * commitNow creates the fragment and its view at once, and the idle runs the work the page
         * posted, so the returned view already reflects it.
         */
        fun show(page: Fragment): View {
            supportFragmentManager.beginTransaction().add(CONTAINER, page).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            return page.requireView()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server on a free port,
     * and tearDown closes it.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))
    /**
     * Set only by open, so it stays null when a test uses the host instead, and tearDown's safe
     * call skips it.
     */
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() = startedApp(app, server)

    @After
    fun tearDown() {
        home?.destroy()   // its pages would hear later tests' feeds
        SleepTimer.stop()
        server.close()
    }

    /** Home, with its drawer's row [row] tapped: the page that it shows. */
    private fun open(row: String): Fragment {
        // Stored in home before the drawer tap, so tearDown destroys the activity even if the tap
        // fails.
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }.get()
        tapDrawerRow(screen, row)
        // The page shown is read from the player controller's current fragment; if there is none,
        // the !! throws.
        return screen.playerController.current()!!
    }

    @Test
    fun stationsPageListsTheFeedsStations() {
        val list = Robolectric.buildActivity(Host::class.java).setup().get().show(StationsFragment()).find<StationsRecyclerView>()
        // The expected stations are filtered by the current login state, the same way the page is
        // expected to list them. Requiring more than one keeps the count check meaningful.
        val stations = StationManager.filterStationsByLogin(LoginManager.isLoggedIn())
        assertTrue(stations.size > 1)
        assertEquals(stations.size, list.adapter!!.itemCount)
    }

    @Test
    fun aStationTappedOnThePageMadeAgainIsSwitchedTo() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        var switchedTo: Any? = null
        // Only STATION_CHANGE is recorded, with the content it carries; every other call goes to
        // the blank navigator.
        host.pages = object : PageNavigator2 by BlankPageNavigator {
            override fun <ContentType> handlePage(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, content: ContentType?, transitionPairProvider: TransitionProvider?) {
                if (page == PageNavigator2.Page.STATION_CHANGE) switchedTo = content
            }
        }
        val page = StationsFragment()
        host.show(page)
        // the page's view is made again, as when it comes back from the back stack
        host.supportFragmentManager.beginTransaction().detach(page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        host.supportFragmentManager.beginTransaction().attach(page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.requireView().find<StationsRecyclerView>()
        val adapter = list.adapter as StationGridAdapter
        // A holder for position 1 is created and bound by hand instead of taken from the list, so
        // the test doesn't depend on the list having laid out rows.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        (row as StationGridAdapter.StationGridViewHolder).binding.container.performClick()
        // The second filtered station's id must be what the click sent, which shows that the
        // rebuilt adapter's listener still reaches the host's navigator.
        assertEquals(StationManager.filterStationsByLogin(LoginManager.isLoggedIn())[1].stationId, switchedTo)
    }

    @Test
    fun sleepTimerPageSetsThePickedDuration() {
        val page = open("Sleep timer").requireView()
        // With no timer running the durations are offered.
        assertTrue(page.findViewWithTag<View>("30").isShown)
        // The tag 30 marks the thirty-minute choice, as the durationMs assertion confirms:
        // TimeUnit turns 30 minutes into 1,800,000 ms.
        page.findViewWithTag<View>("30").performClick()
        assertTrue(SleepTimer.isRunning)
        assertEquals(TimeUnit.MINUTES.toMillis(30), SleepTimer.durationMs)
        // The clock counts down: at the first tick it shows the whole duration still to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("30:00", page.findViewById<TextView>(com.renvolia.u105.R.id.sleepTimerTitle).text.toString())
    }

    @Test
    fun frequenciesMapShowsTheStationsFrequencies() {
        val page = open("Frequencies")
        val activity = home!!.get()
        // once the map is ready it asks its listener, the page's model, for the markers
        page.requireView().find<MapView>().listener!!.refresh()
        val model = ViewModelProvider(page)[FrequenciesFragmentVM::class.java]
        // One marker, labelled with the station's single served frequency.
        assertEquals(listOf("105.8 FM"), model.tracks.value!!.map { it.label })

        // and for the user's location: once the system binds the location service, the user is
        // asked for the permission, and the answer, handed on as the activity does, reaches the page
        val bind = Intent(activity, LocationService::class.java).setAction(LocationService::class.java.name + ".action.REQUEST_LOCATION")
        // The service is created and bound by hand, as the system would do; binding with this
        // action makes it ask the activity for permission.
        Robolectric.buildService(LocationService::class.java, bind).create().get().onBind(bind)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        // The permission is granted on the shadow application first, so any later permission check
        // agrees with the result that is passed on.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The result goes through the app lifecycle manager, with the same request code the prompt
        // used.
        AppLifecycleManager.lifecycleManager.onRequestPermissionsResult(
            activity, asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(true, model.permissionGranted.value)
        // with no Google services the platform's location manager locates, on its best enabled
        // provider (under Robolectric, GPS), and its fix reaches the page
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 54.6; longitude = -5.9 }
        // Simulating a fix on the GPS provider delivers it to location listeners; the idle then
        // runs what they posted.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        // The model must hold the very Location that was simulated.
        assertEquals(fix, model.location.value)
    }

    @Test
    fun aCancelledLocationPromptGrantsNothing() {
        val page = open("Frequencies")
        val activity = home!!.get()
        val model = ViewModelProvider(page)[FrequenciesFragmentVM::class.java]
        page.requireView().find<MapView>().listener!!.refresh()
        val bind = Intent(activity, LocationService::class.java).setAction(LocationService::class.java.name + ".action.REQUEST_LOCATION")
        Robolectric.buildService(LocationService::class.java, bind).create().get().onBind(bind)
        // a prompt cancelled (interrupted) comes back with empty permissions and results
        val asked = shadowOf(activity).lastRequestedPermission
        // Empty arrays are what an interrupted prompt returns, and the model's permissionGranted
        // must stay null, neither true nor false.
        AppLifecycleManager.lifecycleManager.onRequestPermissionsResult(activity, asked.requestCode, emptyArray(), intArrayOf())
        assertEquals(null, model.permissionGranted.value)
    }

    @Test
    fun aTappedAppThatIsNotInstalledOpensItsStoreListing() {
        val list = open("Other apps").requireView().find<OtherAppsRecyclerView>()
        // The served list holds one app.
        assertEquals(1, list.adapter!!.itemCount)
        // views() walks the row's tree, and the first view with a click listener is the one that
        // gets clicked.
        list.getChildAt(0).views().first { it.hasOnClickListeners() }.performClick()
        // Because the app isn't installed, the next started activity carries the store listing URI
        // for the app's package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.u105classic"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun socialPageListsTheSocialFeedsPosts() {
        // The switch to the station makes its social feed, which loads with the station's feeds.
        switchToDefaultStation(app)
        val list = open("Social").requireView().find<EmptyStateSocialItemRecyclerView>()
        // idleUntil keeps idling until the list shows exactly one post, and fails with the given
        // description if it never does.
        idleUntil("the social feed's post") { list.socialItemRecyclerView!!.adapter!!.itemCount == 1 }
    }

    /**
     * Returns the first view of type T in the order views() yields them; first throws
     * NoSuchElementException if there is none.
     */
    private inline fun <reified T : View> View.find(): T = views().filterIsInstance<T>().first()

    private companion object {
        // The id of Host's container, which show adds every page to.
        const val CONTAINER = 0x7f0a7102
    }
}
