package com.renvolia.templateapp.service

import android.app.NotificationManager
import android.os.Bundle
import androidx.startup.InitializationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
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
import java.util.UUID
import java.util.concurrent.Executor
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
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private val served = lazy { FeedServer.start(0, File("stubs/feeds")) }
    private val server by served
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        NotificationRepo.clearPendingNotification()
    }

    @After
    fun tearDown() {
        home?.destroy()
        if (served.isInitialized()) server.close()
    }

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
    fun anRssPushIsQueuedOnTheWorkManagerThatTheStartSetsUp() {
        // WorkManager is set up only by the manifest's androidx.startup provider (the app is no Configuration.Provider)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val queued = { WorkManager.getInstance(app).getWorkInfosByTag(PushResolverWorker::class.java.name).get().size }
        val before = queued()
        val service = Robolectric.buildService(TAFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("type" to "rss", "feedUrl" to "https://example.org/rss"))

        assertEquals(before + 1, queued())
        assertEquals(0, notifications.size)
    }

    @Test
    fun theRssWorkerNotifiesOnceTheFeedHasAnsweredAndHomeOpensTheArticle() {
        // the started app on the second station (its home has no belts, which observe the app-wide feeds beyond the screen's life)
        startedApp(app, server)
        StartupFeedRepo.setCurrentStationId("u105classic", app.getSharedPreferences("started_app", 0))
        AppBootstrap.state!!.preferences!!.edit().putString("current_station_id", "u105classic").commit()
        // The work data as the push's enqueue gives it to WorkManager
        val input = workDataOf("worker_job_title" to "PushDeeplinkFeedWorker", "title" to "Breaking", "body" to "Read more",
            "type" to "rss", "feedUrl" to "${server.baseUrl()}/news/latest.rss", "itemId" to "news-2")
        val direct = Executor { it.run() }
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })

        val result = PushResolverWorker(app, params).startWork()
        idleUntil("the feed's answer") { result.isDone }
        assertEquals(ListenableWorker.Result.success(), result.get())
        val pending = NotificationRepo.getPendingNotification()!!
        assertEquals("news-2", pending.articleId)
        assertEquals("Breaking", notifications.single().extras.getString("android.title"))

        // the start that the notification launches ends on home, which opens the article on the news screen's detail pager
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.home = it }.get()
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.toList()
            .single { it.component?.className == NewsActivity::class.java.name }
        assertEquals(pending.id, opened.getStringExtra("feature_id"))
    }
}
