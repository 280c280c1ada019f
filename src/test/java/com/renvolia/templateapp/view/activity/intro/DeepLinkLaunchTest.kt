/*
 * Checks two launches through a station deep link against a local feed server that each test
 * starts for itself. One launch is cold, from the link alone; in the other a home is already built
 * and stopped beneath the link's intro screen. The link is built from the app's dynamic-link base
 * and resolved through the package manager, which proves that the manifest routes it to
 * IntroActivity. The test idles until the start hands off an intent. It then checks the current
 * station and player, or it builds home from that intent and inspects home's hero pager. After
 * each test, its homes, player, cleaner and startup state and server are all released.
 */
package com.renvolia.templateapp.view.activity.intro

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.internal.StationManager
import app.core2.GpCleaner
import app.databinding.HomeFragmentBinding
import app.generated.R
import app.home.HomeFragment
import app.home.hero.HeroSlideAdapter
import app.player2.PlayerManager
import app.startup.StartupFlow
import com.renvolia.templateapp.view.activity.home.HomeActivity
import deeplink.DeepLinkAction
import deeplink.DeepLinkType
import feedserver.FeedServer
import feedserver.find
import feedserver.idleUntil
import feedserver.online
import feedserver.startedApp
import feedserver.switchToDefaultStation
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * A station link of the form the app shares (app_dynamicLinkBaseUrl/STATION/PLAY?stationId=...),
 * opened as a VIEW intent, reaches IntroActivity through the manifest, and the start goes home
 * with the linked station current and playing; opened while the app runs on home, the new home
 * shows that station.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkLaunchTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance starts its own server on a free port, and tearDown closes it.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))
    /**
     * Every home a test builds, so tearDown can destroy them all.
     */
    private val homes = mutableListOf<ActivityController<HomeActivity>>()

    @After
    fun tearDown() {
        homes.forEach { it.destroy() }
        PlayerManager.stopAll()
        // The cleaner's and the startup flow's process-wide state are reset so the next test
        // starts cold.
        GpCleaner.reset()
        StartupFlow.clearState()
        server.close()
    }

    /** The station link as a VIEW intent, on the activity the manifest resolves it to (IntroActivity). */
    private fun stationLink(): Intent {
        // The path segments are the enum names, appended as already encoded; only the station id
        // is added as a query parameter.
        val link = Uri.parse(app.getString(R.string.app_dynamicLinkBaseUrl)).buildUpon()
            .appendEncodedPath(DeepLinkType.STATION.name).appendEncodedPath(DeepLinkAction.PLAY.name)
            .appendQueryParameter("stationId", "u105classic").build()
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolves with no flags; if no manifest activity accepts the intent, the !! throws.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(IntroActivity::class.java.name, target)
        // The resolved class is set explicitly, because Robolectric builds the activity from the
        // intent instead of routing it.
        return intent.setClassName(app, target)
    }

    @Test
    fun aStationLinkOpensHomeOnTheLinkedStation() {
        startedApp(app, server)
        online(app)
        Robolectric.buildActivity(IntroActivity::class.java, stationLink()).setup()
        var next: Intent? = null
        // The condition both polls and keeps the first started intent, because reading
        // nextStartedActivity consumes it.
        idleUntil("home") { shadowOf(app).nextStartedActivity?.also { next = it } != null }

        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertEquals("u105classic", StationManager.currentStation?.stationId)
        // The linked station is playing as well as current.
        assertEquals("u105classic", PlayerManager.getCurrentService()?.getId())
    }

    @Test
    fun aStationLinkOpenedOnHomeOpensHomeOnTheLinkedStation() {
        startedApp(app, server)
        switchToDefaultStation(app)
        online(app)
        // the app runs on home; the link's start screen comes over it
        homes += Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop()
        // The intro screen is set up over the stopped home, as it would be when the link is opened
        // while the app runs.
        Robolectric.buildActivity(IntroActivity::class.java, stationLink()).setup()
        var next: Intent? = null
        idleUntil("home") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // The new home is built from the intent the start sent and joins homes for tearDown.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().also { homes += it }
        // Runs the work home queued while setting up, so its pages have bound the current station
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("u105classic", StationManager.currentStation?.stationId)
        // the new home shows the linked station's hero slide, bound
        val page = home.get().supportFragmentManager.find(HomeFragment::class.java)!!
        // The hero pager lives in the fragment's app-bar binding, which is reached through the
        // binding attached to the fragment's root view.
        val pager = DataBindingUtil.getBinding<HomeFragmentBinding>(page.requireView())!!.appBarBinding.pager
        assertEquals(listOf("classic-hero-onair"), (pager.adapter as HeroSlideAdapter).getHeroSlides().map { it.id })
        // A ViewPager2's first child is its inner RecyclerView; a holder at position zero shows
        // that the slide was bound, not merely listed.
        assertNotNull((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0))
    }
}
