/*
 * Drives DefaultNavigator, a shared object, in two settings: with a dynamic-proxy page view that
 * records every call, and against a real home screen fed by a local feed server. The proxy records
 * each method name followed by its argument list, so one list comparison checks both which page
 * opener ran and with which ids. The last test resets the navigator before adding listeners,
 * because state from earlier tests stays on the object.
 */
package app.navigation

import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.startedApp
import feedserver.tapDrawerRow
import fragmentbase.FragmentHost
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home navigator's rules: each row of the served drawer menu opens its own page, an on-demand feature opens its only feed or its channel list; listeners hear each page once. */
@RunWith(RobolectricTestRunner::class)
class DefaultNavigatorTest {

    private val calls = mutableListOf<String>()
    /**
     * Implements both PageView and FragmentHost and answers every call with null. For example,
     * openOnDemandFeed with od and f1 is recorded as "openOnDemandFeed[od, f1]".
     */
    private val view = Proxy.newProxyInstance(PageView::class.java.classLoader, arrayOf(PageView::class.java, FragmentHost::class.java)) { _, method, args ->
        calls += method.name + (args?.toList() ?: emptyList<Any?>())
        null
    } as PageView

    private fun feed(id: String) = Startup.Station.Feed().apply { this.id = id }

    @Test
    fun onDemandFeatureOpensItsOnlyFeedOrItsChannelList() {
        // The navigator needs its view and starting page before handlePage can open anything.
        DefaultNavigator.init(view, PageNavigator2.Page.HOME)
        val podcasts = Startup.Station.Feature().apply {
            id = "od"
            type = Startup.FeatureType.ON_DEMAND
            feeds = listOf(feed("f1"))
        }
        // With one feed, the on-demand page opens that feed directly.
        DefaultNavigator.handlePage<Any>(PageNavigator2.Page.ON_DEMAND_CHANNELS, podcasts)
        // The same feature with two feeds opens the channel list instead.
        podcasts.feeds = listOf(feed("f1"), feed("f2"))
        DefaultNavigator.handlePage<Any>(PageNavigator2.Page.ON_DEMAND_CHANNELS, podcasts)
        assertEquals(listOf("openOnDemandFeed[od, f1]", "openOnDemandChannel[od]"), calls)
    }

    @Test
    fun eachServedMenuRowOpensItsOwnPage() {
        val app = RuntimeEnvironment.getApplication()
        // Port 0 lets the system pick a free port.
        val server = FeedServer.start(0, File("stubs/feeds"))
        startedApp(app, server)
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        val rows = listOf("Home", "Recently played", "Schedule", "Podcasts", "Downloads", "News", "Videos", "Listen again", "About U105",
            "Favourites", "Social", "Contact the studio", "Record a message", "Frequencies", "Other apps", "Sleep timer", "Alarm", "Search", "Settings")
        // a row opens its page on home, or the screen that holds it
        val opened = rows.map {
            // Each tap either starts another screen, recorded as its short class name and page
            // extra, or changes the fragment shown by home's player controller. For example,
            // Downloads starts OnDemandActivity for the downloads page.
            tapDrawerRow(home, it)
            // nextStartedActivity takes each start off the queue, so a row that stays on home
            // yields null and falls back to the current fragment's class name.
            shadowOf(home).nextStartedActivity?.let { screen -> "${screen.component!!.shortClassName.substringAfterLast('.')}[${screen.extras!!.getInt("page_ordinal")}]" }
                ?: home.playerController.current()!!.javaClass.simpleName
        }
        screen.destroy()   // its pages would hear later tests' feeds
        server.close()
        // Some rows share a page class: Schedule and Listen again both give ScheduleFragment, and
        // Settings gives AlarmFragment.
        assertEquals(listOf("HomeFragment", "TracksFragment", "ScheduleFragment", "OnDemandFragment", "OnDemandActivity[${PageNavigator2.Page.ON_DEMAND_DOWNLOADS.value}]",
            "NewsFragment", "WebFeedFragment", "ScheduleFragment", "WebViewFragment", "EvmeTraFragment", "SocialFragment", "ContactsFragment",
            "RecordMessageFragment", "FrequenciesFragment", "OtherAppsFragment", "SleepTimerFragment", "AlarmSettingsFragment", "SearchFragment",
            "AlarmFragment"), opened)
    }

    @Test
    fun aListenerAddedTwiceHearsEachPageOnce() {
        val pages = mutableListOf<PageNavigator2.Page>()
        val listener = object : PageNavigator2.PageListener {
            override fun onPageChanged(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
                pages += page
            }
        }
        // Cleared first so listeners or a page left by earlier tests do not affect the count.
        DefaultNavigator.reset()
        DefaultNavigator.addListener(listener)
        // The same listener is added a second time; the next line's single notification must still
        // reach it only once.
        DefaultNavigator.addListener(listener)
        DefaultNavigator.setPageAndNotifyListeners(PageNavigator2.Page.TRACKS)
        assertEquals(listOf(PageNavigator2.Page.TRACKS), pages)
        // The page passed to setPageAndNotifyListeners also becomes the current page.
        assertEquals(PageNavigator2.Page.TRACKS, DefaultNavigator.getCurrentPage())
    }
}
