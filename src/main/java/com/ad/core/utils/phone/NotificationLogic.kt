/*
 * Builds and posts notifications on one channel id, optionally with a large icon fetched from a
 * URL. On API 26 and later, initializeLogic registers the channel, and it must run before anything
 * is posted so the system has a channel to show it on. constructNotification assembles each
 * notification and gives it the next id from the counter passed to the constructor.
 * showNotification either posts at once or first downloads the image off the main thread, and
 * falls back to text only if that coroutine fails. cleanupLogic deletes the channel and clears the
 * cached reference, so initializeLogic can register it again.
 */
package com.ad.core.utils.phone

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.ad.core.AdSDK
import com.obleno.common.log.LogType

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.URL

import adlog.Logger

/**
 * notificationStartId is raised before each use, so ids begin one above the starting value. For
 * example, a start of 100 gives 101 and then 102.
 */
public class NotificationLogic(private val channelId:String, private var notificationStartId:Int) {
    /**
     * A non-null value means this instance has registered the channel. It stops repeat creation
     * and lets cleanupLogic delete the channel.
     */
    internal var channel: NotificationChannel? = null

    fun initializeLogic(allowSilent: Boolean) {
        val applicationContext = AdSDK.applicationContext ?: return // Return early if context is null
        val name = AdSDK.getApplicationName()
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // Channels exist only from API 26, and an existing channel makes the method return early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Check if channel is already created
            channel?.let { return }

            val newChannel: NotificationChannel =
                NotificationChannel(channelId, name, importance)
            newChannel.description = ""

            if (allowSilent) {
                // The system fixes a channel's sound once the channel is created, so allowSilent
                // only matters the first time the channel is registered.
                newChannel.setSound(null, null)
            }

            val notificationManager: NotificationManager? =
                ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)

            notificationManager?.createNotificationChannel(newChannel)
            channel = newChannel
        }
    }

    /**
     * Returns the id and the notification without posting them, so the caller decides when to call
     * notify. An empty title is replaced by the application name.
     */
    fun constructNotification(
        context: Context,
        title: String,
        text: String,
        bitmap: Bitmap?,
        autoCancel: Boolean?,
        pendingIntent: PendingIntent?,
        actions: List<Triple<Int, String, PendingIntent>>?
    ): Pair<Int, Notification> {
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(if (title.isEmpty()) AdSDK.getApplicationName() else title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // A notification without a small icon is rejected when posted, so a failure here is logged
        // as a notification that will not show.
        try {
            builder.setSmallIcon(context.applicationInfo.icon)
        } catch (_: Exception) {
            Logger.log(
                type = LogType.e,
                tag = "Notification",
                message = "Notification retrieval did not succeed. Notification will not show"
            )
        }

        // Each null optional argument leaves the builder's default unchanged.
        autoCancel?.let {
            builder.setAutoCancel(it)
        }

        bitmap?.let {
            builder.setLargeIcon(it)
        }

        pendingIntent?.let {
            builder.setContentIntent(pendingIntent)
        }

        // Each Triple holds an icon resource, a button label and the intent fired when the button
        // is tapped.
        actions?.forEach { (icon, title, pendingIntent) ->
            builder.addAction(icon, title, pendingIntent)
        }

        // The id is consumed even if the caller never posts the notification.
        notificationStartId++
        return Pair(notificationStartId, builder.build())
    }

    private fun displayNotification(context: Context, title: String, text: String, bitmap: Bitmap?, autoCancel: Boolean?, pendingIntent: PendingIntent?) {
        val (notificationId, notification) = constructNotification(context, title, text, bitmap, autoCancel, pendingIntent, null)
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    /**
     * A null or blank URL takes the synchronous text-only path. Any other URL loads the image in a
     * coroutine first.
     */
    fun showNotification(title: String, text: String, iconUrlString: String?, autoCancel: Boolean?, pendingIntent: PendingIntent?) {
        val applicationContext = AdSDK.applicationContext ?: return

        if (iconUrlString.isNullOrBlank()) {
            // Just show text notification when image is not available
            val (notificationId, notification) = constructNotification(applicationContext, title, text, null, autoCancel, pendingIntent, null)
            NotificationManagerCompat.from(applicationContext).notify(notificationId, notification)
        } else {
            // Pass exceptionHandler to the CoroutineScope constructor
            val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Show notification with only text in case of something goes wrong with Coroutine scope
                        displayNotification(applicationContext, title, text, null, autoCancel, pendingIntent)
                    }
                }
            }
            val coroutineScope = CoroutineScope(exceptionHandler)
            coroutineScope.launch {
                // The outer coroutine runs on Main and switches to IO for the download, so no
                // network access happens on the main thread.
                launch(Dispatchers.Main) {
                    val imageBitmap = withContext(Dispatchers.IO) {
                        val inputStream = URL(iconUrlString).openConnection().getInputStream()
                        // decodeStream returns null for data it cannot decode, and a null bitmap
                        // produces a notification without a large icon.
                        BitmapFactory.decodeStream(inputStream)
                    }
                    // Show notification with text and image
                    displayNotification(applicationContext, title, text, imageBitmap, autoCancel, pendingIntent)
                }
            }
        }
    }

    // Remove the notification channel if needed
    fun cleanupLogic() {
        val context = AdSDK.applicationContext ?: return
        // Deletion happens only for a channel this instance registered, which is tracked by the
        // channel field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
            val notificationManager: NotificationManager? =
                ContextCompat.getSystemService(context, NotificationManager::class.java)
            notificationManager?.deleteNotificationChannel(channelId)
            channel = null
        }
    }
}
