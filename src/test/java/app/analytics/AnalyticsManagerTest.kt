package app.analytics

import analytics.Event
import analytics2.Analytics2
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.analytics.AnalyticsManager.AnalyticsEvent2
import app.cmp.CMPRepo
import app.consent.ConsentConfig
import app.consent.ConsentManager
import app.core2.GpCleaner
import app.feed.AppContext
import app.generated.R
import app.home.HomeFragment
import app.navigation.NewsPageNavigator
import app.navigation.PageNavigator2
import app.player2.PlayerManager
import app.startup.StartupFlow
import com.comscore.util.log.Logger
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.renvolia.framework.player.PlayerService
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.activity.intro.IntroActivity
import consent4.VendorConsentApi
import feedserver.FeedServer
import feedserver.online
import java.io.File
import java.nio.file.Files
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/**
 * Job 36: the start sets up the startup feed's analytics providers with the app's pages, Piano with
 * the consent the user gives on the start; each page shown sends each page-view tracker its screen,
 * named by the mapping file (served by the local feed server); play reaches comScore; events reach
 * AT Internet with the mapping's names and parameters.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    // the served feeds, on a startup feed that asks for privacy consent through a consent platform
    // (Google UMP): the user's answer on the start gives Piano its vendor consent
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        val startup = File(dir, "startup/com.renvolia.u105.json")
        startup.writeText(startup.readText().replace("\"privacyConsentRequired\": false,",
            "\"privacyConsentRequired\": true, \"cmp\": {\"type\": \"GOOGLE_UMP\"},"))
    }
    private lateinit var server: FeedServer
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        server = FeedServer.start(FeedServer.DEFAULT_PORT, feeds)
        online(app)
        AppContext.initialize(app)
        ShadowLog.clear()
    }

    @After
    fun tearDown() {
        // home's pages observe the app-wide feeds: the next test's feed loads must not reach them
        home?.destroy()
        PlayerManager.stopAll()
        Logger.setOnErrorLogListener(null)
        CMPRepo.clearConsentState()
        ConsentManager.setConfig(ConsentConfig.getDefault())
        GpCleaner.reset()
        StartupFlow.clearState()
        server.close()
    }

    /** AnalyticsManager set up with an AT Internet entry, as the startup feed gives it, and the served mapping file. */
    private fun initAtInternet() {
        val atInternet = Startup.Analytics().apply {
            type = Startup.AnalyticsType.ATINTERNET
            accountId = "612345"
        }
        AnalyticsManager.init(app, listOf(atInternet), server.baseUrl() + "/analytics/mappings.json", hashMapOf(), null, null)
    }

    /** Runs the main looper, its clock moving, until [done] holds; fails after 15 s. */
    private fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The AT Internet hits logged since the start, once one containing [text] has come. */
    private fun awaitHit(text: String): String {
        runUntil("an AT Internet hit with '$text' in ${ShadowLog.getLogsForTag("ATInternet").map { it.msg }}") {
            ShadowLog.getLogsForTag("ATInternet").any { text in it.msg }
        }
        return ShadowLog.getLogsForTag("ATInternet").first { text in it.msg }.msg
    }

    /**
     * Waits until AT Internet, Piano, GfK (their stand-ins) and Adobe (its SDK, configured by the
     * app's ADBMobileConfig.json: its hit carries the visitor id it asked its server for) have
     * logged a hit for [screen].
     */
    private fun awaitScreen(screen: String) {
        val hits = mapOf("ATInternet" to "screen=$screen", "Piano" to "page.display {page=$screen}",
            "S2SAgent" to "impression c=u105 {page=$screen}", "ADBMobile" to "pageName=${screen.replace(" ", "%20")}&aid=")
        runUntil("'$screen' hits: ${hits.keys.associateWith { tag -> ShadowLog.getLogsForTag(tag).map { it.msg } }}") {
            hits.all { (tag, hit) -> ShadowLog.getLogsForTag(tag).any { hit in it.msg } }
        }
    }

    /** The view showing [text] under this one, depth first. */
    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (0 until ((this as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { (this as ViewGroup).getChildAt(it).withText(text) }

    @Test
    fun consentGivenOnTheStartLetsPianoSendHomeAndPlayReachesComScore() {
        // the comScore SDK's native part does not load on the JVM: each call it is told of reports
        // its error, naming the call
        val comScoreCalls = mutableListOf<String>()
        Logger.setOnErrorLogListener { _, error -> comScoreCalls += error.message.orEmpty() }
        // analytics starts once per process: an earlier test's start holds an earlier test's app
        StartupFlow::class.java.getDeclaredField("analyticsStarted").apply { isAccessible = true }.setBoolean(null, false)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        OkHttpInitializer().create(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, IntroActivity::class.java)
        Robolectric.buildActivity(IntroActivity::class.java, launch).setup()
        var next: Intent? = null
        runUntil("the consent form") { ShadowAlertDialog.getLatestAlertDialog() != null }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil("home") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()

        awaitScreen("U105 home")

        // the drawer's Podcasts row opens its one channel's page, named by the channel's title
        var row = home!!.get().findViewById<View>(R.id.side_nav_view).withText("Podcasts")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        awaitScreen("U105 podcasts The U105 Breakfast Show")

        // the play bar plays the station: comScore hears the user is active
        home!!.get().findViewById<View>(R.id.playbarPlayButton).performClick()
        Robolectric.buildService(PlayerService::class.java).create().bind()
        runUntil("comScore told of the play in $comScoreCalls") { comScoreCalls.any { "notifyUxActive" in it } }
    }

    @Test
    fun streamStartSentBeforeTheMappingLoadsReachesTheTrackerWithMappedParameters() {
        initAtInternet()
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
        initAtInternet()
        AnalyticsManager.trackEvent(Analytics2.newEvent(AnalyticsEvent2.CATCHUP_START, null))
        val hit = awaitHit("m=catchup")
        assertTrue(hit, "a=play m=catchup d=60" in hit)
    }

    @Test
    fun anEventsOwnParametersDoNotReachTheNextEvent() {
        initAtInternet()
        AnalyticsManager.trackEvent(Analytics2.newEvent(AnalyticsEvent2.CATCHUP_START, null).apply { params["media_theme_three"] = "Drive" })
        awaitHit("theme=::::Drive")
        ShadowLog.clear()
        AnalyticsManager.trackEvent(Analytics2.newEvent(AnalyticsEvent2.CATCHUP_START, null))
        val hit = awaitHit("m=catchup")
        assertTrue(hit, hit.endsWith("theme=::::"))
    }

    @Test
    fun aPageViewKeepsItsParametersForATrackerWithNoGlobalParameters() {
        // Piano's mapping gives no global parameters: its page view still carries the event's own
        // parameter
        val mapping = File(feeds, "analytics/mappings.json")
        mapping.writeText(mapping.readText().replace(Regex("(\"piano\": \\{)\\s*\"globalParameters\": \\{\\},"), "$1"))
        val piano = Startup.Analytics().apply { type = Startup.AnalyticsType.PIANO; siteId = "654321"; collectDomain = "logs.u105.example"; vendorId = "piano" }
        val consent = object : VendorConsentApi { override fun getName() = ""; override fun hasVendorConsent(vendorId: String) = true }
        AnalyticsManager.init(app, listOf(piano), server.baseUrl() + "/analytics/mappings.json", hashMapOf(HomeFragment::class.java to "home"), null, consent)
        AnalyticsManager.trackEvent(Analytics2.newEvent(Event.EventName.PAGE_VIEW, HomeFragment::class.java).apply { params["section"] = "live" })
        runUntil("a Piano page view with its parameter in ${ShadowLog.getLogsForTag("Piano").map { it.msg }}") {
            ShadowLog.getLogsForTag("Piano").any { "page.display" in it.msg && "section=live" in it.msg }
        }
    }
}
