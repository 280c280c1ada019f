/*
 * Feeds RemoteMessage pushes straight into TAFirebaseMessagingService.onMessageReceived. It checks
 * what lands in NotificationRepo's pending slot and in the shadowed NotificationManager. Web
 * pushes are notified at once and pushes of an unknown type are dropped. RSS pushes are left to
 * WorkManager work, which notifies only after the feed has answered. The feed server starts only
 * in the test that reads it and is closed only if it was started. The pending notification is
 * cleared before each test because NotificationRepo keeps it between tests.
 */
package com.renvolia.templateapp.service

import android.app.NotificationManager
import android.os.Bundle
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import app.generated.AppBootstrap
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.activity.news.NewsActivity
import feedserver.FeedServer
import feedserver.idleUntil
import feedserver.startedApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** A push with a page to open is kept for the app to show and posted as a notification that launches it; home opens it. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the notifications posted up to that point.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The lazy wrapper is kept in its own field so that tearDown can check isInitialized() and not
     * start a server just to close it.
     */
    private val served = lazy { FeedServer.start(0, File("stubs/feeds")) }
    private val server by served
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        NotificationRepo.clearPendingNotification()
    }

    @After
    fun tearDown() {
        // Destroys the home of the RSS test, if one was built, so that it does not outlive the
        // test.
        home?.destroy()
        if (served.isInitialized()) server.close()
    }

    /**
     * Builds a message that carries notification fields, with title Breaking and body Read more;
     * the given pairs go in as extra bundle entries and reach the service as the message's data.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Breaking")
        putString("gcm.n.body", "Read more")
        data.forEach { (k, v) -> putString(k, v) }
    })

    @Test
    fun aWebPushIsKeptForTheAppAndNotified() {
        val service = Robolectric.buildService(TAFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("type" to "web", "url" to "https://example.org/page"))

        val pending = NotificationRepo.getPendingNotification()!!
        assertEquals("web", pending.type)
        assertEquals("https://example.org/page", pending.url)
        val shown = notifications.single()
        assertEquals("Breaking", shown.extras.getString("android.title"))
        // Tapping the notification opens the app's launcher activity rather than the page itself;
        // the page is reached through the pending notification.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
            shadowOf(shown.contentIntent).savedIntent.component)
    }

    @Test
    fun aPushOfAnUnknownTypeIsDropped() {
        val service = Robolectric.buildService(TAFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("type" to "video", "url" to "https://example.org/v"))

        assertNull(NotificationRepo.getPendingNotification())
        assertEquals(0, notifications.size)
    }

    @Test
    fun anRssPushIsQueuedOnTheAppsWorkManagerWhoseWorkerNotifiesOnceTheFeedHasAnsweredAndHomeOpensTheArticle() {
        // the started app on the second station (its home has no belts, which observe the app-wide feeds beyond the screen's life)
        startedApp(app, server)
        // The station is set both in the startup repo's preferences and in the bootstrap
        // preferences, so every reader finds u105classic.
        StartupFeedRepo.setCurrentStationId("u105classic", app.getSharedPreferences("started_app", 0))
        AppBootstrap.state!!.preferences!!.edit().putString("current_station_id", "u105classic").commit()
        // Robolectric's ApplicationInfo has no process name (a device's is the package's): WorkManager would take its app for a secondary process and run no work
        WorkManagerImpl.getInstance(app).applicationContext.applicationInfo.processName = app.packageName
        val service = Robolectric.buildService(TAFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("type" to "rss", "feedUrl" to "${server.baseUrl()}/news/latest.rss", "itemId" to "news-2"))
        // Nothing is shown yet, because an RSS push only queues work.
        assertEquals(0, notifications.size)

        // the WorkManager that the start sets up runs the queued PushResolverWorker
        idleUntil("the queued work's notification") { notifications.isNotEmpty() }
        val pending = NotificationRepo.getPendingNotification()!!
        assertEquals("news-2", pending.articleId)
        assertEquals("Breaking", notifications.single().extras.getString("android.title"))

        // the start that the notification launches ends on home, which opens the article on the news screen's detail pager
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.home = it }.get()
        // Drains every intent home started, stopping at null; exactly one of them must open
        // NewsActivity.
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.toList()
            .single { it.component?.className == NewsActivity::class.java.name }
        // The pending notification's id travels to the news screen as feature_id.
        assertEquals(pending.id, opened.getStringExtra("feature_id"))
    }
}
