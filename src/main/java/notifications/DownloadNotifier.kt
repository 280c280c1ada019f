/*
 * Turns download requests into notifications through a NotificationHelper made by start, which
 * must run first because context and notifier stay null until then. Each public update runs only
 * when isEnabled allows it. A per-request update builds a DownloadDetail from the request and any
 * cached bitmap. Without a bitmap the notification is posted at once without an image, while an
 * async fetch later caches the bitmap by id and posts the detail again with it.
 */
package notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.download3.DownloadConfig
import app.image3.drawableToBitmap
import app.log.LogUtils
import com.renvolia.framework.download.DownloadService
import download.DownloadDetail
import download.DownloadRequest
import app.imageloader.ImageLoadListener
import app.imageloader.ImageRequestFactory

/**
 * notificationWhenMS is the timestamp given to every notification this instance posts.
 */
class DownloadNotifier(private val notificationWhenMS: Long) {

    private var context: Context? = null
    private var notifier: NotificationHelper? = null
    /**
     * Cached large icons keyed by request id, filled by ImageLoadCallback and cleared in
     * removeNotification.
     */
    private val bitmaps: HashMap<Int, Bitmap?> = HashMap()
    private var config: DownloadConfig? = null

    /**
     * A null request gives empty texts and progress 0; a fractional progress such as 42.9 becomes
     * 42. The download title fills two of the detail's text fields.
     */
    private fun buildDetail(downloadRequest: DownloadRequest?, id: Int, notificationStartMs: Long): DownloadDetail = DownloadDetail(
            id,
            notificationStartMs,
            downloadRequest?.contentId?.getDownloadImageUrl(),
            bitmaps[id],
            downloadRequest?.contentId?.getDownloadTitle() ?: "",
            downloadRequest?.text ?: "",
            downloadRequest?.contentId?.getDownloadTitle() ?: "",
            downloadRequest?.progress?.toInt() ?: 0
    )

    private fun showDetail(context: Context, detail: DownloadDetail, requestFactory: ImageRequestFactory?) {
        if (detail.bitmap != null) {
            notifier?.showDownloadNotification(detail)
        } else {
            // With no image URL or no request factory, the notification stays without a large
            // icon.
            detail.imageUrl?.let { imageUrl ->
                loadImageAndShow(context, detail, imageUrl, requestFactory)
            }
            notifier?.showDownloadNotification(detail)
        }
    }

    private fun updateNotification(downloadRequest: DownloadRequest?, requestFactory: ImageRequestFactory?, id: Int, notificationStartMs: Long) {
        context?.let { c ->
            showDetail(
                    c,
                    buildDetail(downloadRequest, id, notificationStartMs),
                    requestFactory
            )
        }
    }

    /**
     * True when the lifecycle manager reports a finishing state or the config asks for
     * notifications in the foreground; a null manager counts as not finishing.
     */
    private fun isEnabled(config: DownloadConfig): Boolean {
        return config.lifecycleManager?.isFinishingState == true
                || config.showNotificationInForeground
    }

    private fun loadImageAndShow(context: Context, detail: DownloadDetail, imageUrl: String, requestFactory: ImageRequestFactory?) {
        LogUtils.logVerbose(this, "updateNotificationWithImageUrl")
        requestFactory?.let {
            requestFactory.newInstance().load(imageUrl)
                .fetch(context, ImageLoadCallback(detail, this@DownloadNotifier, context, requestFactory))
        }
    }

    fun removeNotification(id: Int) {
        bitmaps.remove(id)
        notifier?.cancelNotification(id)
    }

    /**
     * Drops the helper, so later updates do nothing until start runs again; cached bitmaps are
     * kept.
     */
    fun release() {
        notifier?.clearDown()
        notifier = null
    }

    fun start(service: DownloadService, config: DownloadConfig): NotificationHelper {
        this.context = service
        this.config = config
        return NotificationHelper(ServiceContext(service, config.lifecycleManager)).also { notifier = it }
    }

    /**
     * False when disabled, when start has not made a helper yet, or when the helper fails to go
     * foreground.
     */
    fun showForeground(service: DownloadService, config: DownloadConfig, requestsInProgress: List<DownloadRequest>): Boolean
            = if (isEnabled(config)) notifier?.startForeground(service, requestsInProgress, notificationWhenMS) ?: false else false

    fun updateForRequest(config: DownloadConfig, downloadRequest: DownloadRequest?, id: Int) {
        LogUtils.logVerbose(this, "updateNotificationForRequest")
        if (isEnabled(config))
            updateNotification(downloadRequest, config.imageRequestFactory, id, notificationWhenMS)
    }

    fun showNotifications(config: DownloadConfig, requestsInProgress: List<DownloadRequest>) {
        if (isEnabled(config))
            context?.let{notifier?.showNotifications(it, requestsInProgress, notificationWhenMS) }
    }

    class ImageLoadCallback(
            private val detail: DownloadDetail,
            private val notifier: DownloadNotifier,
            private val context: Context,
            private val requestFactory: ImageRequestFactory
                            ) : ImageLoadListener {

        /**
         * Failures are only logged; the notification stays as already posted, without an image.
         */
        override fun onException(e: Exception): Boolean {
            LogUtils.logException(this, e, "Problem loading image for notification ${detail.imageUrl}")
            return true
        }

        override fun onResourceReady(resource: Drawable): Boolean {
            LogUtils.logVerbose(this, "Notification image resource ready")
            // A drawable that is not a bitmap is drawn into one; one that cannot be drawn leaves
            // the notification as it is.
            detail.bitmap = drawableToBitmap(resource) ?: return true
            // Caching by id lets later updates for the same request reuse the image without
            // another fetch.
            notifier.bitmaps.put(detail.id, detail.bitmap)
            notifier.showDetail(context, detail, requestFactory)

            return true
        }

    }
}
