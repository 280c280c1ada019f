/*
 * Builds media-style notifications for a service from NotificationDetail values, then either posts
 * them by promoting the service to the foreground or posts them as ordinary notifications. The
 * constructor clears any notification left under the default id and prepares the tap
 * PendingIntent. buildNotification stores the id in shared state that applyNotification later
 * reads, so a build must come before each apply. The buttons come from
 * MediaNotificationController2 and become service PendingIntents aimed at the player class.
 * postNotification skips foreground only when notifications are configured as dismissible and
 * playback is paused or stopped.
 */
package notification

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.TypedValue

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.extensions.colorInt
import app.log.LogUtils
import app.mediasession.MediaSessionHandler

import app.image3.ImageFileWriter

import playback2.R

import playback3.ActionDescriptor
import playback3.NotificationDetail

class MediaNotificationController(private val config: MediaServiceConfig) {

    private val notificationManager : NotificationManager

    private val buttonSource : MediaNotificationController2 = MediaNotificationController2()
    /**
     * Holds -1 until the first build; buildNotification replaces it with the detail's id or
     * 12345678 before applyNotification uses it.
     */
    private var notificationId : Int = -1
    private var contentIntent : PendingIntent? = null

    private var active : Boolean = false

    init {
        notificationManager = config.service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Must come after the notificationManager assignment because cancelNotification uses it;
        // it also stops foreground and removes any notification under the default id.
        cancelNotification(12345678)
        // Created only when the config names an activity class; API 31 (S) and later require an
        // explicit mutability flag, so the immutable one is passed there.
        contentIntent =
        config.pendingIntentClass?.let { intentClass ->
            PendingIntent.getActivity(
                config.service,
                0,
                Intent(config.service, intentClass),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }

        active = true
    }

    companion object {
    }

    private fun buildNotification(notificationDetail: NotificationDetail) : Notification {

        // A null id falls back to 12345678, the same default id cleared in init.
        var id = notificationDetail.id
        if (id == null) {
            id = 12345678
        }

        notificationId = id

        // Converts 72 dp to pixels for both sides of the large icon; at density 2.0 this yields
        // 144 pixels.
        val sizeInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            72.0f,
            config.service.resources.displayMetrics
        )

        var bitmap = notificationDetail.largeImage
        if (bitmap != null) {
            bitmap = ImageFileWriter.resizeBitmap(bitmap, sizeInPixels.toInt(), sizeInPixels.toInt())
        }

        // Covers both a missing image and a resize that returned null by substituting a white
        // square of the same size; if that also fails, no large icon is set.
        if (bitmap == null) {
            var whiteBitmap = ImageFileWriter.createColorBitmap(android.R.color.white, config.service)
            if (whiteBitmap != null) {
                whiteBitmap = ImageFileWriter.resizeBitmap(whiteBitmap, sizeInPixels.toInt(), sizeInPixels.toInt())
                bitmap = whiteBitmap
            }
        }

        // The app name is both the channel id and its name, so all notifications share one
        // channel, and re-creating a channel that already exists on each build is permitted.
        val channelName = config.service.getString(R.string.app_name)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //create a silent channel
            val channel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelName
            // A null sound makes the channel silent; channels exist only from API 26 (O), hence
            // the version guard.
            channel.setSound(null, null)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(config.service, channelName)

        contentIntent?.let {
            builder.setContentIntent(it)
        }

        builder.setTicker( notificationDetail.tickerText ?: "" )

        // Sub text is set only when it is non-empty, so an empty string leaves it unset.
        if(notificationDetail.subText != null && notificationDetail.subText!!.isNotEmpty() ) {
            builder.setSubText(notificationDetail.subText)
        }

        builder.setContentTitle( notificationDetail.messageTitle ?: "" )
        builder.setContentText( notificationDetail.messageText ?: "" )

        // Falls back to the library's notification_icon when the detail gives no small icon.
        builder.setSmallIcon( notificationDetail.icon ?: R.drawable.notification_icon  )

        if (bitmap != null) {
            // A recycled bitmap cannot be drawn, so it is skipped.
            if (!bitmap.isRecycled) {
                builder.setLargeIcon(bitmap)
            }
        }
        builder.setLocalOnly(true)
        // The timestamp is set but hidden, and only the first post under this id alerts, so
        // updates stay quiet.
        builder.setWhen(System.currentTimeMillis())
        builder.setShowWhen(false)
        builder.setOnlyAlertOnce(true)

        val notificationColor = parseColor(config.notificationColor)
        builder.setColor(notificationColor)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        val compactSlots = ArrayList<Int>()

        val buttonList = ArrayList<ActionDescriptor>()

        // MediaServiceConfig fixes isLegacyNotification at false, so the buttons always come from
        // buttonSource.
        if (config.isLegacyNotification) {
            config.mediaButtonConfig
        } else {
            buttonList.addAll(buttonSource.createActions(config.service, notificationDetail))
        }

        // Adds at most five actions and puts the first three in compact view; six buttons give
        // actions 0 to 4 and compact slots 0, 1 and 2.
        buttonList.forEachIndexed { index, action
            -> if (index < 5) {
                builder.addAction(buildMediaAction(config.service, action))
                if (index < 3) {
                    compactSlots.add(index)
                }
            }

        }

        // Turns the compact indices into an IntArray for the vararg call below.
        val compactArray = IntArray(compactSlots.size) {
                i -> if (i < compactSlots.size && i < 3) compactSlots[i] else 0
        }

        val s = androidx.media.app.NotificationCompat.MediaStyle()
        s.setMediaSession(MediaSessionHandler.getSessionToken()) // Set the media style token to reference your media session

        s.setShowActionsInCompactView(*compactArray) // Map controller buttons to notification's compact view buttons
        builder.setStyle(s)

        return builder.build()
    }

    private fun buildMediaAction(context: Context, mediaButtonItem: ActionDescriptor): NotificationCompat.Action {

        // API 31 and later require an explicit mutability flag.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        // Every button shares request code 123, so each PendingIntent is told apart by its Intent
        // action: the player class name followed by the button's action. An empty action yields
        // just the class name.
        val buttonIntent = PendingIntent.getService(context, 123, Intent(config.playerClass.name + mediaButtonItem.action, null, context, config.playerClass), flag)
        return NotificationCompat.Action.Builder(mediaButtonItem.iconRes, mediaButtonItem.name, buttonIntent).build()
    }

    private fun parseColor(colorStr: String?) : Int {

        // A non-null string is converted by colorInt, and null uses the notification_color
        // resource, so the transparent start value is always overwritten.
        var color = Color.TRANSPARENT

        colorStr?.let {
            color = colorStr.colorInt()
        } ?: run {
            color = ContextCompat.getColor(config.service, R.color.notification_color)
        }

        return color
    }

    private fun applyNotification(foreground: Boolean, notification: Notification) {

        // startForeground both posts and promotes; the other branch demotes while keeping the
        // notification (false), then updates it through notify.
        try {
            if (foreground) {
                config.service.startForeground(notificationId, notification)
            } else {
                config.service.stopForeground(false)
                notificationManager.notify(notificationId, notification)
            }
        } catch (ex: Exception) {
            // From API 31, starting foreground from the background throws
            // ForegroundServiceStartNotAllowedException; the class exists only there, hence the
            // version check. Failures are logged and never rethrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                if (ex is ForegroundServiceStartNotAllowedException) {
                    LogUtils.logFatal(
                        this,
                        "Cannot start foreground service whilst app is in the background API 31+")
                } else {
                    LogUtils.logError(this, ex)
                }

            } else {
                LogUtils.logError(this, ex)
            }
        }
    }

    fun cancelNotification(id: Int) {
        LogUtils.logVerbose(this, "cancel $id")
        // stopForeground(true) removes the foreground notification, and cancel then removes the
        // given id even if it was never foreground.
        config.service.stopForeground(true)
        notificationManager.cancel(id)
    }

    fun disableUpdates() {
        active = false
    }

    fun postNotification(notificationDetail: NotificationDetail) {

        LogUtils.logInfo(this, "postNotification $notificationDetail")

        val builtNotification = buildNotification(notificationDetail)

        // Posting without foreground lets the user swipe away a paused or stopped player; every
        // other case keeps the service in the foreground.
        if (config.dismissibleNotifications && buttonSource.isPausedOrStopped(notificationDetail.playbackState)) {
            applyNotification(false, builtNotification)
        } else {
            applyNotification(true, builtNotification)
        }

    }

    /**
     * Always promotes to foreground, regardless of playback state or the dismissible setting.
     */
    fun startForegroundNotification(notificationDetail: NotificationDetail) {
        val builtNotification = buildNotification(notificationDetail)
        applyNotification(true, builtNotification)
    }

}
