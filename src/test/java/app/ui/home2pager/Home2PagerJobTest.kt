/*
 * Runs the home activity against a local feed server whose startup data has been edited so the
 * first station opens on the home-two pager, then checks the pager's tabs, tab navigation and back
 * handling. The feeds are copied to a temporary directory and edited before the server starts
 * serving them, so every request in the test sees the edited startup file. The activity controller
 * is kept in a field so teardown can destroy home before the server closes.
 */
package app.ui.home2pager

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.Home2PagerBinding
import app.generated.R
import app.home2.fragment.Home2Fragment
import app.navigation.DefaultNavigator
import app.stations.StationsFragment
import app.youtube.feed.YouTubeFeedFragment
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Job 2: a station whose home is the home-two page shows its served features as the home pager's tabs, home first, and a tab opens its feature's page; back on a menu page returns to the pager. */
@RunWith(RobolectricTestRunner::class)
class Home2PagerJobTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The copy goes into a fresh temporary directory, so editing it leaves the shared feeds
     * directory as it was for other tests.
     */
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        // the first station's home feature is the home-two one, and its home-page features swipe beside it
        val startup = File(dir, "startup/com.renvolia.u105.json")
        // replaceFirst changes only the first HOME type, so other stations keep their usual home;
        // the second replace marks every home-page feature as swipeable as well.
        startup.writeText(startup.readText().replaceFirst("\"type\": \"HOME\"", "\"type\": \"HOME2\"")
            .replace("\"showOnHomePage\": true", "\"showOnHomePage\": true, \"swipeableOnHomePage\": true"))
    }
    /**
     * Port 0 lets the server take any free port.
     */
    private val server = FeedServer.start(0, feeds)

    private var controller: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // home's pages observe the app-wide feeds: the next test's feed loads must not reach them
        controller?.destroy()
        server.close()
    }

    @Test
    fun homeShowsTheServedFeaturesAsPagerTabs() {
        startedApp(app, server)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { controller = it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = home.supportFragmentManager.find(Home2PagerFragment::class.java)!!
        val tabs = DataBindingUtil.getBinding<Home2PagerBinding>(page.requireView())!!.tabLayout
        // Each title is read from the text view inside the tab's custom view, so the test sees the
        // label as drawn.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<AimTextView>(R.id.txtVwTitle).text.toString() }
        // The list is compared in order, so home must be first and Videos sixth, which is why the
        // tab selected below is index 5.
        assertEquals(listOf("Home", "Recently played", "Schedule", "Podcasts", "News", "Videos", "Listen again", "About U105", "Stations"), titles)
        // Before any tab is chosen, the pager's child fragment manager holds only the home-two
        // page.
        assertEquals(Home2Fragment::class.java, page.childFragmentManager.fragments.single().javaClass)

        // the Videos tab opens the YouTube feature's page, whose pager holds its feed's page
        tabs.getTabAt(5)!!.select()
        repeat(2) { shadowOf(Looper.getMainLooper()).idle() }
        assertNotNull(page.childFragmentManager.find(YouTubeFeedFragment::class.java))
        // the feed page loads with home's navigator
        assertEquals("u105-channel", DefaultNavigator.feed?.id)

        // a menu page opened on home shows once; back returns to the pager
        home.showStations()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.playerController.current() is StationsFragment)
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame requires the very pager instance to come back, and isFinishing stays false
        // because home handled back instead of closing.
        assertSame(page, home.playerController.current())
        assertFalse(home.isFinishing)
    }
}
