/*
 * Checks that a station whose startup feed carries a companion advert shows a companion ad view
 * inside an ad slot on home. Each test instance copies the stub feeds to a temporary directory,
 * patches the station's startup JSON there and serves that copy. tearDown destroys home before it
 * closes the server.
 */
package ads.companion

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.renvolia.framework.adverts.view.AIMAdView
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.startedApp
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 35: a station with a companion advert (the startup feed's OBLENO_SERVER_SIDE entry, its ad
 * server and display zone) opens home with its companion view in an ad slot.
 */
@RunWith(RobolectricTestRunner::class)
class CompanionAdvertJobTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Works on a temporary copy so the shared stub feeds stay unchanged for other tests.
     */
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        val startup = File(dir, "startup/com.renvolia.u105.json")
        // replaceFirst inserts the adverts array right after the stationId entry. It needs that
        // exact text, spaces included, or the file stays unpatched and no companion view appears.
        startup.writeText(startup.readText().replaceFirst("\"stationId\": \"u105\",", "\"stationId\": \"u105\", \"adverts\": [{\"type\": " +
            "\"OBLENO_SERVER_SIDE\", \"source\": \"OBLENO_SDK\", \"serverHost\": \"ads.example\", \"displayZone\": 7}],"))
    }
    private val server = FeedServer.start(0, feeds)
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // home's pages observe the app-wide feeds: the next test's feed loads must not reach them
        home?.destroy()
        server.close()
    }

    /** The companion view under this view, depth first. */
    private fun View.companion(): ObleNoCompanionAdView? = this as? ObleNoCompanionAdView
        ?: (0 until ((this as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { (this as ViewGroup).getChildAt(it).companion() }

    @Test
    fun aStationWithACompanionAdvertOpensHomeWithItsCompanionView() {
        startedApp(app, server)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Runs the main looper's queued work so home's pages and their ad views are built before
        // the search.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test when no companion view exists anywhere under the decor view.
        assertTrue(home!!.get().window.decorView.companion()!!.parent is AIMAdView)
    }
}
