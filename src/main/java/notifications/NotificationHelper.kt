/*
 * Posts download notifications through the main looper: one ongoing progress notification per
 * request, plus a grouped summary under id 111 that can also make the service foreground. Each
 * build creates the notification channel named after the app. Per-request notifications get a 72dp
 * large icon and a cancel action that sends the request id back to DownloadService. Creating a
 * helper cancels any summary already shown. DownloadNotifier calls it by request id.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.download3.ForegroundStartChecker
import app.download3.R
import app.log.LogUtils
import com.renvolia.framework.download.DownloadService
import download.DownloadDetail
import download.DownloadRequest
import app.image3.ImageFileWriter

// Per-request notifications use the request id plus 111; id 111 itself is the progress summary.
class NotificationHelper(
    private val config: ServiceContext
) {

    /**
     * Notifications are posted through this main-looper handler, so notify runs later than the
     * builder is prepared.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val notificationManager: NotificationManager

    init {
        notificationManager = config.context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Removes any existing summary notification as soon as a helper is created.
        notificationManager.cancel(111)
    }

    fun cancelNotification(requestId: Int) {
        LogUtils.logVerbose(this, "cancel ${requestId + 111}")
        // Posting on the main looper queues this cancel behind any notify already waiting there
        // for the same id, so a late update is not left showing.
        Handler(config.context.mainLooper).post {
            notificationManager.cancel(requestId + 111)
        }
    }

    fun clearDown() {
        LogUtils.logVerbose(this, "clearDown")
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(notificationChannel: NotificationChannel) {
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * The request id is part of the action string, so each request gets a distinct intent. With
     * the shared request code 123 and FLAG_UPDATE_CURRENT, identical actions would otherwise
     * overwrite each other's extras.
     */
    private fun buildCancelAction(context: Service, requestId: Int): NotificationCompat.Action {
        val intent = Intent(
                DownloadService::class.java.name + ".action.CANCEL_DOWNLOAD.$requestId",
                null,
                context,
                DownloadService::class.java
        ).apply {
            putExtra("request_id", requestId)
        }
        val pendingIntent = PendingIntent.getService(
                context,
                123,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Action.Builder(
            R.drawable.ic_cancel,
            context.getString(R.string.cancel),
            pendingIntent
        )
            .build()
    }

    /**
     * Never returns null despite the nullable type; for example, three requests give a title of 3
     * followed by the downloads string.
     */
    private fun buildProgressNotification(
        context: Context,
        requestsInProgress: List<DownloadRequest>,
        whenMs: Long
    ): NotificationCompat.Builder? {
        val channelId = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = channelId
            // Importance is raised to high after construction; for a channel that already exists,
            // the system keeps its earlier importance.
            notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
            notificationChannel.setSound(null, null)
            createChannel(notificationChannel)
        }
        val title = "${requestsInProgress.size} ${context.getString(R.string.downloads)}"
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(title)

        // From Android N the summary uses big-text style in the download_manager group; earlier
        // versions show title and text directly, outside any group.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_download)
                .setWhen(whenMs)
                .setStyle(bigTextStyle)
                .setGroup("download_manager")
                .setGroupSummary(true)
        } else {
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_download)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(title)
                .setWhen(whenMs)
                .setGroupSummary(true)
        })
    }

    fun showDownloadNotification(detail: DownloadDetail) {
        val channelId = config.context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = channelId
            notificationChannel.setSound(null, null)
            notificationChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val resources = config.context.resources
        // 72dp is converted by display density, so density 2.0 gives a 144 by 144 pixel icon.
        val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                72f,
                resources.displayMetrics
        )
        // A missing image is replaced by a white bitmap resized the same way; if that also fails,
        // there is no large icon.
        val bitmap: Bitmap? = detail.bitmap?.let { bitmap -> ImageFileWriter.resizeBitmap(
                bitmap,
                size.toInt(),
                size.toInt()
        ) }
                ?: ImageFileWriter.createColorBitmap(android.R.color.white, config.context)?.let { bitmap ->
                    ImageFileWriter.resizeBitmap(
                        bitmap,
                        size.toInt(),
                        size.toInt()
                    )
                }

        val requestId = detail.id + 111

        val builder: NotificationCompat.Builder =
        (NotificationCompat.Builder(config.context, channelId))
            .setTicker(detail.subText ?: "")
            .setContentTitle(detail.title ?: "")
            .setLocalOnly(true)
            .setWhen(detail.startMs)
            .setShowWhen(false)
            .setGroup("download_manager")
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(100, detail.progress, false)
            .setContentText(detail.text ?: "")
            .setSmallIcon(R.drawable.ic_download)
            .addAction(buildCancelAction(config.context, detail.id))

        // A recycled bitmap is left out, since its pixels can no longer be read.
        bitmap?.let { if (!it.isRecycled) builder.setLargeIcon(it) }

        handler.post {
            LogUtils.logVerbose(this@NotificationHelper, "notify $requestId")
            notificationManager.notify(requestId, builder.build())
        }
    }

    fun startForeground(
            service: Service,
            requestsInProgress: List<DownloadRequest>,
            notificationWhenMS: Long
    ): Boolean {

        // Returns true only once startForeground succeeds; any exception leaves false.
        try {
            buildProgressNotification(service, requestsInProgress, notificationWhenMS)?.let { n ->
                service.startForeground(111, n.build())
                return true
            }
        } catch (exce: Exception) {
            // From Android 12, starting a foreground service from the background throws, and that
            // case is logged as fatal; other errors are logged normally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ForegroundStartChecker.isForegroundStartNotAllowed(exce))
                LogUtils.logFatal(this, "Cannot start foreground service whilst app is in the background API 31+")
            else LogUtils.logError(this, exce)
        }

        return false
    }

    /**
     * Posts or replaces the summary without making the service foreground.
     */
    fun showNotifications(
            context: Context,
            requestsInProgress: List<DownloadRequest>,
            notificationWhenMS: Long) {

        buildProgressNotification(
                context, requestsInProgress, notificationWhenMS
        )?.let { n ->
            notificationManager.notify(111, n.build())
        }
    }
}
