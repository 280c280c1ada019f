/*
 * Batches stored RAD events into JSON upload bundles and posts them to their tracking URLs with
 * exponential backoff. enqueueEvents groups events into session maps, serializes them with Moshi
 * and queues an UploadSession; triggerUpload then runs ProgressUpdater, which reschedules itself
 * on the main looper while sessions remain. Each due session is posted from a coroutine on
 * Dispatchers.IO. Its result either deletes the stored events and reports a status, or pushes the
 * next attempt back. init must supply the context first, because without one every run counts as
 * offline.
 */
package rad

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.ad.core.AdSDK
import com.ad.core.podcast.internal.model.RadAudioSessionModel
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.core.podcast.internal.rad.db.EventModel
import com.squareup.moshi.Moshi
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adlog.Logger

object RadUploadAudioSessions {
    private var appContext: Context? = null
    /**
     * Shared between the main-thread runner and the IO coroutines; copy-on-write lets coroutines
     * remove entries while a run iterates over a snapshot.
     */
    private var sessions: CopyOnWriteArrayList<UploadSession> = CopyOnWriteArrayList()
    private var apiRetries = 3
    /**
     * Retry delays are backoffBase raised to retryCount seconds: 1, 10, 100, 1000 for counts 0 to
     * 3.
     */
    private var backoffBase = 10
    private var maxRetries = 3
    /**
     * Version header sent on every upload; init can add headers or override it.
     */
    private var httpHeaders: Map<String, Any> = mapOf("X-RAD-Version" to "3.4")

    /**
     * Returns true only if the active network has cellular, Wi-Fi or ethernet transport; a null
     * context gives false.
     */
    private fun isNetworkAvailable(context: Context?): Boolean {
        var result = false
        if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    result = true
                }
            }
        }
        return result
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val progressUpdate = ProgressUpdater()

    /**
     * Groups and queues the events without starting an upload; triggerUpload has to follow.
     */
    fun enqueueEvents(trackingUrl: String, listEvents: List<EventModel>) {
        val now = System.currentTimeMillis() / 1000
        val model = RadAudioSessionModel(mutableListOf())

        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(RadAudioSessionModel::class.java)

        // events with the same session id and the same parameters share one session entry
        listEvents.forEach { event ->
            val params = event.sessionParams() // all other RAD event fields
            val sessionId = event.sessionId
            // Linear scan that matches a session on its id plus every other key except the events
            // list.
            val sessionObject = model.audioSessions.firstOrNull { session ->
                var id = ""
                val paramToCompare = mutableMapOf<String, Any>()
                for (key in session.keys) {
                    if (key == "sessionId") {
                        id = session[key].toString()
                    } else if (key != "events") {
                        session[key]?.let {
                            paramToCompare[key] = it
                        }
                    }
                }
                // Two events with id "a" and equal params share one entry with two events; a third
                // with other params starts a second entry.
                id == sessionId && params == paramToCompare
            }
            if (sessionObject != null) {
                (sessionObject["events"] as? MutableList<Any>)?.add(event.toEventMap())
            } else {
                model.audioSessions.add(
                    mutableMapOf<String, Any>(
                        "sessionId" to event.sessionId
                    ).apply { putAll(params) }.apply { put("events", mutableListOf(event.toEventMap())) }
                )
            }
        }

        val content = adapter.toJson(model)
        val listEventsId = mutableListOf<Int>()
        listEvents.forEach {
            listEventsId.add(it.id)
        }
        // The ids are kept so the stored rows can be deleted once the bundle is settled.
        sessions.add(UploadSession(trackingUrl, 0, now, content, listEventsId, null))
    }

    /**
     * Stops the scheduled run and cancels in-flight jobs but leaves queued sessions in place.
     */
    fun cancelPending() {
        mainHandler.removeCallbacks(progressUpdate)
        sessions.forEach { session ->
            session.job?.cancel()
        }
    }

    fun reportBundleStatus(trackingUrl: String, count: Int, status: String) {
        val info = mutableMapOf<String, Any>()
        info["status"] = status
        info["url"] = trackingUrl
        info["count"] = count

        AdSDK.analytics?.log(
            AnalyticsEvent(
                name = "rad-events-bundle-received-status",
                category = "RAD",
                level = AnalyticsCollector.Level.INFO,
                params = info
            )
        )
    }

    /**
     * An empty map keeps the current headers; otherwise the given headers are merged over the
     * version header.
     */
    fun init(context: Context, httpHeaders: Map<String, Any>) {
        if (httpHeaders.isNotEmpty()) {
            this.httpHeaders = mutableMapOf<String, Any>("X-RAD-Version" to "3.4").apply {
                putAll(httpHeaders)
            }.toMap()
        }
        appContext = context.applicationContext
    }

    /**
     * Runs the first pass on the caller's thread; later passes run on the main looper.
     */
    fun triggerUpload() {
        progressUpdate.run()
    }

    private class ProgressUpdater : Runnable {
        override fun run() {
            if (isNetworkAvailable(appContext)) {
                var nextUpdate: Long = 10

                RadUploadAudioSessions.sessions.forEach { session ->
                    val now = System.currentTimeMillis() / 1000
                    // retryCount 2 gives backoff 100 s and backOfNext 1000 s.
                    val backoff = backoffBase.toDouble().pow(session.retryCount).toLong()
                    val backOfNext = backoffBase.toDouble().pow(session.retryCount + 1).toLong()
                    // Only a next backoff shorter than the current delay shrinks it, to the
                    // seconds left until that session is due, or 100 if it is already overdue.
                    val filterActive = backOfNext < nextUpdate
                    if (filterActive) {
                        nextUpdate = session.lastRetryTimestamp + backOfNext - now
                        if (nextUpdate <= 0) {
                            nextUpdate = 100
                        }
                    }
                    // A null job means no request is in flight, so one session never has two
                    // concurrent posts.
                    if ((now >= session.lastRetryTimestamp + backoff) && session.job == null) {
                        session.job = CoroutineScope(Dispatchers.IO).launch {
                            val status = Utils.synchronousApiCallWithStatus(session.url,
                                Utils.HttpMethodEnum.POST, httpHeaders.mapValues { it.value.toString() }, session.content.toByteArray(Charsets.UTF_8), 3000, apiRetries)

                            httpHeaders.forEach {
                                Logger.log(LogType.v, "RadUploadAudioSession", "Header: ${it.key} -> ${it.value}")
                            }
                            // 2xx reports "ok" and 4xx reports "drop"; both end the session for
                            // good and delete its stored events.
                            if (status in 200..299 || status in 400..499) {
                                reportBundleStatus(session.url, session.listEventsId.size, if (status in 200..299) "ok" else "drop")
                                RadUploadAudioSessions.sessions.remove(session)
                                RadPersistentStore.deleteEventsByIds(session.listEventsId)
                                Logger.log(LogType.d, "RadUploadAudioSessions", "HTTP status:${status} ${session.content}")
                            } else if (status != null && status >= 500) {
                                Logger.log(
                                    LogType.e,
                                    "RadUploadAudioSessions error",
                                    "HTTP status:${status}"
                                )
                                session.lastRetryTimestamp = System.currentTimeMillis() / 1000
                                // Starting from 0, three 5xx replies raise the count to 3; the
                                // fourth reports "fail" and discards the events.
                                if (session.retryCount == maxRetries) {
                                    reportBundleStatus(session.url, session.listEventsId.size, "fail")
                                    RadPersistentStore.deleteEventsByIds(session.listEventsId)
                                    sessions.remove(session)
                                } else {
                                    reportBundleStatus(session.url, session.listEventsId.size, "retry")
                                    session.retryCount += 1
                                }
                            } else {
                                // Null, 1xx and 3xx results keep the session with unchanged
                                // counters, so it is tried again on a later pass.
                                Logger.log(
                                    LogType.e,
                                    "RadUploadAudioSessions",
                                    "HTTP status 100?:${status}"
                                )
                            }
                            // Cleared on every outcome so a later pass can start the next attempt.
                            session.job = null
                        }
                    }
                }
                // The loop stops once the list is empty; enqueueing alone does not restart it.
                if (sessions.size > 0) {
                    mainHandler.postDelayed(this, nextUpdate * 1000)
                }
            } else {
                Logger.log(LogType.e, "UploadSession", "no internet connection")
                // Offline passes retry every 10 seconds while sessions remain.
                if (sessions.size > 0) {
                    mainHandler.postDelayed(this, 10 * 1000)
                }
            }
        }
    }
}
