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
import com.renvolia.templateapp.model.notification.NotificationRepo
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push with a page to open is kept for the app to show and posted as a notification that launches it. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        NotificationRepo.clearPendingNotification()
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
    fun theRssWorkerNotifiesOnceTheFeedHasAnsweredAndFinishes() {
        // The work data as the push's enqueue gives it to WorkManager
        val input = workDataOf("worker_job_title" to "PushDeeplinkFeedWorker", "title" to "Breaking", "body" to "Read more",
            "type" to "rss", "feedUrl" to "https://example.org/rss", "itemId" to "7")
        val direct = Executor { it.run() }
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })

        // No station is loaded here, so the feed answers at once.
        val result = PushResolverWorker(app, params).startWork()
        assertEquals(ListenableWorker.Result.success(), result.get(1, TimeUnit.SECONDS))
        assertEquals("7", NotificationRepo.getPendingNotification()?.articleId)
        assertEquals("Breaking", notifications.single().extras.getString("android.title"))
    }
}
