package app.analytics

import analytics.Event
import analytics2.Analytics2
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager.AnalyticsEvent2
import app.feed.AppContext
import app.navigation.NewsPageNavigator
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.startup.Startup
import feedserver.FeedServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 36: the startup feed's AT Internet entry makes AnalyticsManager set up its tracker; events
 * reach it with the names and parameters of the mapping file (served by the local feed server).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    private lateinit var server: FeedServer

    @Before
    fun setUp() {
        server = FeedServer.start(0, File("stubs/feeds"))
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        AppContext.initialize(app)
        ShadowLog.clear()
        val atInternet = Startup.Analytics().apply {
            type = Startup.AnalyticsType.ATINTERNET
            accountId = "612345"
        }
        AnalyticsManager.init(app, listOf(atInternet), server.baseUrl() + "/analytics/mappings.json",
            hashMapOf<Class<*>, String>(ShownPage::class.java to "home"), null, null)
    }

    @After
    fun tearDown() = server.close()

    /** A page that the page map names by the mapping file's "home" screen. */
    class ShownPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            View(inflater.context)
    }

    /** The AT Internet hits logged since the start, once one containing [text] has come. */
    private fun awaitHit(text: String): String {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val hits = ShadowLog.getLogsForTag("ATInternet").map { it.msg }
            hits.firstOrNull { text in it }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no AT Internet hit with '$text' in ${ShadowLog.getLogsForTag("ATInternet").map { it.msg }}")
    }

    @Test
    fun streamStartSentBeforeTheMappingLoadsReachesTheTrackerWithMappedParameters() {
        // The page the user is on hands its feature to analytics.
        val news = Startup.Station.Feature().apply { title = "News" }
        NewsPageNavigator.setPageAndNotifyListeners(PageNavigator2.Page.NEWS_FEEDS, news, null)
        // Sent at once: Analytics2 holds it until the mapping file has loaded.
        AnalyticsManager.trackEvent(Analytics2.newEvent(Event.EventName.STREAM_START, null))
        val hit = awaitHit("a=play")
        // The mapping's parameters, filled from Analytics2's (platform) and AnalyticsManager's
        // (car platform, feature title) placeholders, on the account the startup entry names.
        assertTrue(hit, hit.startsWith("site=612345 "))
        assertTrue(hit, "type=audio a=play m=android-live" in hit)
        assertTrue(hit, "theme=Android Auto::News::" in hit)
    }

    @Test
    fun catchupEventsGoToAtInternetAsOnDemandPlays() {
        AnalyticsManager.trackEvent(Analytics2.newEvent(AnalyticsEvent2.CATCHUP_START, null))
        val hit = awaitHit("m=catchup")
        assertTrue(hit, "a=play m=catchup d=60" in hit)
    }

    @Test
    fun aPageShownSendsItsScreenView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ShownPage()).commitNow()
        // Analytics2 hears the page resume and, once it is still shown half a second later, sends
        // its page view with the mapping's screen name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val hit = awaitHit("screen=")
        assertTrue(hit, "screen=U105 home" in hit)
    }
}
