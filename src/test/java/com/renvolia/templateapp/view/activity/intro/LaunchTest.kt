package com.renvolia.templateapp.view.activity.intro

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.core.internal.StationManager
import app.core2.GpCleaner
import com.google.firebase.provider.FirebaseInitProvider
import app.generated.AppBootstrap
import app.generated.R
import app.rating.RatingManager
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import app.startup.StartupFlow
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.online
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The launch from IntroActivity on the feeds of the local feed server (the config-feed setting
 * names 127.0.0.1:18105): the served feeds (config, then styles, languages and startup) lead to
 * home with the startup's first station current and the served stations in home's station
 * switcher, app.disabled in the config feed shows the app-disabled dialog and goes nowhere, and
 * a config feed that cannot be loaded stops the launch, and offline the connection dialog holds
 * the launch until "Try again" finds a connection. Job 37: home shows the startup feed's rate
 * prompt once its launch thresholds are reached.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val app = RuntimeEnvironment.getApplication()
    private var server: FeedServer? = null
    private var home: ActivityController<HomeActivity>? = null
    private var introScreen: ActivityController<IntroActivity>? = null

    @After
    fun tearDown() {
        // home's pages observe the app-wide feeds: the next test's feed loads must not reach them
        home?.destroy()
        // the rating's launch counts are kept process-wide (a later home would show the prompt)
        RatingManager.resetRatingData()
        GpCleaner.reset()
        StartupFlow.clearState()
        server?.close()
    }

    private fun launch(feeds: File): IntroActivity {
        server = FeedServer.start(FeedServer.DEFAULT_PORT, feeds)
        // Robolectric has built the manifest's Application (ProcessLifecycleApp and BaseApplication's
        // onCreate) before the test; the manifest's providers (firebase-common's, androidx.startup's) are made here.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // androidx.startup keeps what it initialised for the JVM: the feeds get this test's
        // context (and its empty feed cache) again
        OkHttpInitializer().create(app)
        // a cold process: no startup and no station held from an earlier test
        StartupFeedRepo.cleanUp()
        StartupFeedRepo.clearCurrentStation()
        online(app)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, IntroActivity::class.java)
        return Robolectric.buildActivity(IntroActivity::class.java, intent).setup().also { introScreen = it }.get()
    }

    private fun runUntil(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun feedsWithConfig(edit: (String) -> String?): File {
        val feeds = Files.createTempDirectory("feeds").toFile()
        edit(File("stubs/feeds/config.xml").readText())?.let { File(feeds, "config.xml").writeText(it) }
        return feeds
    }

    @Test
    fun theServedFeedsLeadFromTheLauncherToHome() {
        // the app was first opened two days ago and launched twice: this start is the feed's third use
        app.getSharedPreferences("contextual_rating_settings", Context.MODE_PRIVATE).edit()
            .putInt("days_launched", 2).putInt("num_app_launches", 2).apply()
        val intro = launch(File("stubs/feeds"))
        var next: Intent? = null
        runUntil(15_000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }

        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertTrue(intro.isFinishing)
        assertTrue(AppBootstrap.state!!.isInitialised())
        // the start loaded the startup feed and made its first station current
        assertEquals("u105", AppBootstrap.state!!.preferences!!.getString("current_station_id", null))
        assertEquals("u105", StationManager.currentStation?.stationId)
        // the station switch made the station's now playing (tracks) and schedule feeds
        assertNotNull(TracksFeedRepo.getFeed())
        assertNotNull(ScheduleFeedRepo.feed)

        // home opens with the served stations in its drawer's station switcher
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        val home = home!!.get()
        runUntil(500) { false }
        val served = JSONObject(File("stubs/feeds/startup/com.renvolia.u105.json").readText()).getJSONArray("stations")
        val switcher = home.findViewById<RecyclerView>(R.id.stationSwitcherRecyclerView)
        assertEquals(served.length(), switcher.adapter!!.itemCount)
        // home asks for a rating with the startup feed's texts
        assertEquals("Enjoying U105?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun appDisabledShowsTheDialogAndNeverGoesHome() {
        val intro = launch(feedsWithConfig { it.replace("disabled=\"false\"", "disabled=\"true\"") })
        runUntil(15_000) { intro.supportFragmentManager.findFragmentByTag("AppDisabledDialog") != null }
        runUntil(1_000) { false }

        assertNotNull(intro.supportFragmentManager.findFragmentByTag("AppDisabledDialog"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(AppBootstrap.state!!.isInitialised())
    }

    @Test
    fun theAppDisabledDialogOutlivesARotation() {
        val intro = launch(feedsWithConfig { it.replace("disabled=\"false\"", "disabled=\"true\"") })
        runUntil(15_000) { intro.supportFragmentManager.findFragmentByTag("AppDisabledDialog") != null }
        // the framework recreates the shown dialog in the new activity, through its no-argument constructor
        val recreated = introScreen!!.recreate().get()
        runUntil(500) { false }

        val dialog = recreated.supportFragmentManager.findFragmentByTag("AppDisabledDialog") as DialogFragment
        assertEquals(app.getString(R.string.appDisabled), shadowOf(dialog.dialog as AlertDialog).message)
    }

    @Test
    fun offlineTheConnectionDialogHoldsTheLaunchUntilTryAgain() {
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        val intro = launch(File("stubs/feeds"))
        runUntil(5_000) { intro.supportFragmentManager.findFragmentByTag("ConnectivityDialog") != null }
        val dialog = intro.supportFragmentManager.findFragmentByTag("ConnectivityDialog") as DialogFragment
        assertNull(shadowOf(app).nextStartedActivity)

        network.setDefaultNetworkActive(true)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        runUntil(15_000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun offlineTheConnectionDialogOutlivesARotation() {
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        val intro = launch(File("stubs/feeds"))
        runUntil(5_000) { intro.supportFragmentManager.findFragmentByTag("ConnectivityDialog") != null }
        // the framework recreates the shown dialog in the new activity, through its no-argument constructor
        val recreated = introScreen!!.recreate().get()
        runUntil(500) { false }

        network.setDefaultNetworkActive(true)
        val dialog = recreated.supportFragmentManager.findFragmentByTag("ConnectivityDialog") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        runUntil(15_000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aConfigFeedThatCannotBeLoadedStopsTheLaunch() {
        val intro = launch(feedsWithConfig { null })
        runUntil(8_000) { false }

        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(intro.supportFragmentManager.findFragmentByTag("AppDisabledDialog"))
        assertFalse(intro.isFinishing)
        assertFalse(AppBootstrap.state!!.isInitialised())
    }
}
