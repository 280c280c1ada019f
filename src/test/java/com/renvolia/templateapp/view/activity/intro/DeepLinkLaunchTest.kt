package com.renvolia.templateapp.view.activity.intro

import android.content.Intent
import android.net.Uri
import app.core.internal.StationManager
import app.core2.GpCleaner
import app.generated.R
import app.player2.PlayerManager
import app.startup.StartupFlow
import com.renvolia.templateapp.view.activity.home.HomeActivity
import deeplink.DeepLinkAction
import deeplink.DeepLinkType
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.online
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A station link of the form the app shares (app_dynamicLinkBaseUrl/STATION/PLAY?stationId=...),
 * opened as a VIEW intent, reaches IntroActivity through the manifest, and the start goes home
 * with the linked station current and playing.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkLaunchTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() {
        PlayerManager.stopAll()
        GpCleaner.reset()
        StartupFlow.clearState()
        server.close()
    }

    @Test
    fun aStationLinkOpensHomeOnTheLinkedStation() {
        startedApp(app, server)
        online(app)
        val link = Uri.parse(app.getString(R.string.app_dynamicLinkBaseUrl)).buildUpon()
            .appendEncodedPath(DeepLinkType.STATION.name).appendEncodedPath(DeepLinkAction.PLAY.name)
            .appendQueryParameter("stationId", "u105classic").build()
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(IntroActivity::class.java.name, target)

        Robolectric.buildActivity(IntroActivity::class.java, intent.setClassName(app, target)).setup()
        var next: Intent? = null
        idleUntil("home") { shadowOf(app).nextStartedActivity?.also { next = it } != null }

        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertEquals("u105classic", StationManager.currentStation?.stationId)
        assertEquals("u105classic", PlayerManager.getCurrentService()?.getId())
    }
}
