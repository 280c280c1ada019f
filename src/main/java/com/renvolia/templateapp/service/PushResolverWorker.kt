/*
 * Turns an incoming push message into either an immediate system notification or a one-time
 * background job. handlePush reads the "type" entry. Plain and "web" messages notify at once.
 * "rss" messages are copied into WorkManager input data, with a job title, title and body added.
 * The worker then routes on that job title to runFeedJob, which asks NewsFeedRepo to load the feed
 * and, in its callback, stores the pending notification, shows it and completes the work.
 * WorkManager sees a result only once a path calls completer.set.
 */
package com.renvolia.templateapp.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.generated.AppBootstrap
import app.generated.R
import app.log.logDebug
import app.log.logFatal
import app.log.logInfo
import app.log.logVerbose
import com.google.common.util.concurrent.ListenableFuture
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.model.notification.NotificationRepo
import java.util.concurrent.TimeUnit

class PushResolverWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {

    override fun onStopped() {}

    /**
     * getFuture calls the block straight away on the calling thread. The returned future finishes
     * only when runJob's path sets the completer, which for a successful feed job happens inside
     * the callback passed to NewsFeedRepo.
     */
    override fun startWork(): ListenableFuture<Result> {
        logVerbose("startWork")

        return CallbackToFutureAdapter.getFuture { completer ->
            runJob(this, completer)
        }
    }

    private fun runJob(worker: PushResolverWorker, completer: CallbackToFutureAdapter.Completer<Result>) {
        val params = worker.inputData
        // The job title is added by enqueueFeedWork. A missing title becomes an empty string and
        // matches no branch.
        val workerJobTitle = params.getString("worker_job_title") ?: ""
        logInfo("Processing Job : ${worker.inputData}")
        when (workerJobTitle) {
            "PushDeeplinkFeedWorker" -> runFeedJob(worker, params, completer)
        }
    }

    private fun runFeedJob(worker: PushResolverWorker, params: Data, completer: CallbackToFutureAdapter.Completer<Result>) {
        val title = params.getString("title") ?: ""
        val body = params.getString("body") ?: ""
        // A missing type fails the work and returns.
        val type = params.getString("type") ?: run { completer.set(Result.failure()); return } // nothing to do without a feature type
        when (type) {
            "rss" -> {
                val state = AppBootstrap.state
                // Because "" is the default, stationId is null only when AppBootstrap.state or its
                // preferences are null. A station id that was never stored still yields "" and
                // passes the check below.
                val stationId = state?.preferences?.getString("current_station_id", "")
                // feedUrl and itemId come straight from the push data map that enqueueFeedWork
                // copied into the input data.
                val feedUrl = params.getString("feedUrl")
                val articleId = params.getString("itemId")
                logVerbose("stationId = $stationId, articleId = $articleId, feedUrl = $feedUrl")
                // All three values must be present; any missing one logs, fails the work and shows
                // no notification.
                if (stationId != null && articleId != null && feedUrl != null) {
                    logInfo("Starting Notification RSS Feed...")
                    // A null result from the repo fails the work without starting the feed.
                    val details = NotificationRepo.parsePendingFromWorkData(params)
                    // Everything in the trailing lambda runs only when NewsFeedRepo invokes it.
                    // Success, the stored pending notification and the shown notification all
                    // depend on that callback.
                    if (details != null) NewsFeedRepo.startRSSFeedFromNotification(details.id, stationId, feedUrl) {
                        NotificationRepo.setPendingNotification(details)
                        // Without a context the work still succeeds, but nothing is shown.
                        val ctx = AppBootstrap.state?.context
                        // The notification is shown once the feed has been loaded
                        if (ctx != null) showNotification(ctx, title, body)
                        completer.set(Result.success())
                    } else completer.set(Result.failure())
                } else {
                    logDebug("Incorrect parameters for notification feature type $type")
                    completer.set(Result.failure())
                }
            }
            else -> completer.set(Result.failure())
        }
    }

    companion object {
        /**
         * Any incoming push message is passed here for us to handle.
         * This resolves the push into actions we need to take
         */
        fun handlePush(context: Context, title: String?, body: String?, data: HashMap<String, String>?) {
            // Without data the message can carry no type, so it is shown as a plain notification.
            if (data == null) {
                showNotification(context, title, body)
                return
            }

            val type = data["type"]

            if (type == null) {
                showNotification(context, title, body)
                return
            }

            // "rss" defers the notification until the worker has loaded the feed. "web" stores the
            // parsed details, when parsing yields any, before notifying. Any other type matches no
            // branch and shows nothing.
            when (type) {
                "rss" -> {
                    enqueueFeedWork(title, body, data)
                }
                "web" -> {
                    val details = NotificationRepo.parsePendingFromMap(data)
                    if (details != null) NotificationRepo.setPendingNotification(details)
                    showNotification(context, title, body)
                }
            }
        }

        private fun enqueueFeedWork(title: String?, body: String?, data: HashMap<String, String>) {
            // Keys put after the copy overwrite same-named keys from the push. For example, a
            // "title" entry in the data is replaced by the notification title, or by "" if that is
            // null.
            val workData = data.toMutableMap().apply {
                put("worker_job_title", "PushDeeplinkFeedWorker")
                put("title", title ?: "")
                put("body", body ?: "")
            }.toList()

            val builder = Data.Builder()
            for (pair in workData) {
                builder.put(pair.first, pair.second)
            }

            val inputData = builder.build()
            val context = AppBootstrap.state?.context
            // Without a context nothing is enqueued and the push is dropped. Backoff starts at
            // 30000 ms and grows exponentially for retried runs.
            if (context != null) WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(PushResolverWorker::class.java).setInputData(inputData).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS).build())
        }

        private fun showNotification(context: Context, title: String?, body: String?) {
            logVerbose("Show notification : title - $title, body - $body")
            val extras = Bundle()
            val packageManager = context.packageManager
            // getLaunchIntentForPackage returns null when the package has no launcher activity. In
            // that case the ?. calls below skip putting extras and setting flags.
            val launcherIntent = packageManager.getLaunchIntentForPackage(context.packageName)
            launcherIntent?.putExtras(extras)

            // Start the launcher activity in a fresh task
            launcherIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update the same
            // PendingIntent. FLAG_IMMUTABLE keeps the intent from being changed by whoever fires
            // it.
            val pIntent = PendingIntent.getActivity(context, 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Check If Notifications Are Allowed (e.g. Settings / Permissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Returning here also skips creating the channel.
                val areNotificationsAllowed = notificationManager.areNotificationsEnabled()
                if (!areNotificationsAllowed) {
                    logFatal("Cannot display notification, notifications disabled by user")
                    return
                }
            }

            val packageName = context.packageName

            // On Android Oreo, we need to create a notification channel; the package name is used as the channel id
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = context.getString(R.string.app_name)
                // Creating a channel whose id already exists only updates its name and
                // description, so calling this on every notification keeps a single channel.
                val channel = NotificationChannel(packageName, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = "General notifications"
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.enableVibration(true)
                channel.enableLights(true)
                notificationManager.createNotificationChannel(channel)
            }

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The builder's channel id must match the channel created above; below Oreo it is
            // ignored.
            val notificationBuilder = NotificationCompat.Builder(context, packageName)
                .setSmallIcon(R.drawable.ic_notification_small_white)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pIntent)

            // Because the id is fixed, each new notification replaces the one currently shown by
            // this app with id 0.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        }
    }

}
