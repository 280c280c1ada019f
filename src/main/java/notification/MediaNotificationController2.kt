/*
 * Keeps the current notification detail and pushes it to a notifier made by initNotifier, either
 * as a foreground notification or as a plain post. Callers either build a fresh detail
 * (showMessage, showPlaybackNotification) or change the stored one in place (updatePlaybackState,
 * updateLargeImage). Every path ends in showNotification, which records the detail and posts it,
 * and starts a background image load when art is missing but a URL is known. When the load
 * finishes, the listener writes the bitmap into that same detail object and posts again, but only
 * if the object is still the current detail. After release, notifier calls do nothing until
 * initNotifier runs again.
 */
package notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.log.LogUtils
import app.imageloader.ImageLoadListener
import app.imageloader.ImageRequestFactory
import playback2.R.drawable as NotificationIcons
import playback2.R.string as NotificationStrings
import playback2.PlaybackService
import playback3.ActionDescriptor
import playback3.AudioEvent
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackConfig
import playback3.PlaybackSource
import playback3.isPlayingAndCanPause
import playback3.isPlayingWithoutPause

class MediaNotificationController2 {

    /**
     * Null until initNotifier runs and again after release; every use is null-checked, so posting
     * without a notifier does nothing.
     */
    private var notifier: MediaNotificationController? = null

    /**
     * The detail last passed to showNotification, and that can be null; loadImageAndPost compares
     * against it by identity to drop stale image results.
     */
    var detail: NotificationDetail? = null
        private set

    /**
     * Maps the arguments onto a new NotificationDetail with the fixed notification icon; the
     * ticker text copies the title, and the defaults give canPause false and duration -1 when
     * callers leave them out.
     */
    private fun createDetail(
        messageTitle: String?, messageText: String?, largeImageUrl: String?, largeImageErrorUrl: String?,
        largeImageErrorRes: Int?,
        playbackState: AudioEvent.PlaybackState, canPause: Boolean = false, hasNext: Boolean = false,
        hasPrevious: Boolean = false,
        isRemoteConnection: Boolean = false, subText: String? = null,
        duration: Long = -1L,
    ): NotificationDetail {

        return NotificationDetail(
                icon = NotificationIcons.ic_notification,
                largeImageUrl = largeImageUrl, largeImageErrorUrl = largeImageErrorUrl,
                largeImageErrorRes = largeImageErrorRes,
                messageTitle = messageTitle, subText = subText, tickerText = messageTitle, messageText = messageText,
                playbackState = playbackState,
                canPause = canPause,
                hasNext = hasNext, hasPrevious = hasPrevious, isRemoteConnection = isRemoteConnection,
                duration = duration)

    }

    private fun showNotification(
            context: Context, notificationDetail: NotificationDetail?,
            imageRequestFactory: ImageRequestFactory?,
            isForeground: Boolean = false) {
        // Assigned before the null check, so passing null clears the current detail and makes any
        // pending image load discard its result.
        detail = notificationDetail
        if (notificationDetail == null) {
            return
        }
        if (notificationDetail.largeImage != null) {
            // Art already set, fast-forward
            if (isForeground) {
                notifier?.startForegroundNotification(notificationDetail)
            } else {
                notifier?.postNotification(notificationDetail)
            }
            return
        }
        // No art yet: the load starts without blocking, and the method falls through to post the
        // detail without art right away; the listener posts again once the bitmap arrives. With no
        // URL, the detail is only posted without art.
        notificationDetail.largeImageUrl?.let { imageUrl ->
            loadImageAndPost(context, notificationDetail, imageUrl, imageRequestFactory)
        }
        if (isForeground) {
            notifier?.startForegroundNotification(notificationDetail)
        } else {
            notifier?.postNotification(notificationDetail)
        }
    }

    private fun loadImageAndPost(
        context: Context, notificationDetail: NotificationDetail,
        imageUrl: String, imageRequestFactory: ImageRequestFactory?,
        isForeground: Boolean = false,
    ) {
        LogUtils.logVerbose(this, "updateNotificationWithImageUrl")
        // With no factory nothing is loaded, and the notification stays as it was posted without
        // art; loaded images are capped at 512 by 512.
        imageRequestFactory?.let { factory ->
            factory.newInstance().load(imageUrl)
                .maxWidth(512)
                .maxHeight(512)
                .also { it.setErrorId(notificationDetail.largeImageErrorRes) }
                .fetch(context, object : ImageLoadListener {
                    // A failed load is only logged; nothing is posted again here, so the
                    // notification keeps its state without art.
                    override fun onException(e: Exception): Boolean {
                        LogUtils.logException(this@MediaNotificationController2, e,
                                "Problem loading image for notification ${notificationDetail.largeImageUrl}")
                        return true
                    }

                    override fun onResourceReady(resource: Drawable): Boolean {
                        LogUtils.logVerbose(this@MediaNotificationController2, "Notification image resource ready")
                        val drawable = resource
                        if (drawable is BitmapDrawable) {
                            // Drops the result if a newer detail has replaced this one or its URL
                            // changed in the meantime. For example, if updateLargeImage switched
                            // the URL from a to b before a finished loading, the art for a would
                            // otherwise appear under b.
                            if (notificationDetail !== detail || imageUrl != notificationDetail.largeImageUrl) return true
                            // Once the bitmap is set, the next showNotification call takes the
                            // early path and does not load again, so this repost cannot loop.
                            notificationDetail.largeImage = drawable.bitmap
                            showNotification(context, notificationDetail, imageRequestFactory,
                                    isForeground)
                        } else {
                            // A drawable that is not a bitmap cannot become largeImage, so it is
                            // logged and the notification stays without art.
                            LogUtils.logFatal(this@MediaNotificationController2,
                                    "Could not apply image, image is not of type BitmapDrawable")
                        }
                        return true
                    }
                })
        }
    }

    fun removeNotification() {
        // Cancels by a fixed id but keeps the stored detail, so a later updatePlaybackState
        // changes and reposts the old detail instead of building a new one.
        notifier?.cancelNotification(12345678)
    }

    fun release() {
        // Updates are stopped before the reference is dropped; an image load still pending may
        // later call showNotification, which then only updates the detail.
        notifier?.disableUpdates()
        notifier = null
    }

    /**
     * A null service gives an empty title and text, no image URLs or error resource, and a
     * duration of -1.
     */
    fun buildDetail(
            currentService: MediaService?, playbackState: AudioEvent.PlaybackState,
            canPause: Boolean = false, hasNext: Boolean = false,
            hasPrevious: Boolean = false,
            isRemoteConnection: Boolean = false,
            subText: String? = null,
    ) = createDetail(currentService?.title ?: "",
            currentService?.description ?: "", currentService?.imageUrl, currentService?.imageErrorUrl,
            currentService?.imageErrorRes,
            playbackState, canPause, hasNext, hasPrevious, isRemoteConnection, subText,
            currentService?.duration ?: -1L)

    /**
     * Builds one play-state button plus an optional disconnect button, so the list always holds
     * one or two entries, with the play-state button first.
     */
    fun createActions(context: Context, detail: NotificationDetail): List<ActionDescriptor> {
        val actions = mutableListOf<ActionDescriptor>()

        // Play / pause
        if (detail.playbackState.isPlayingAndCanPause(detail.canPause)) {
            actions.add(
                    MediaButtonItem(buttonName = context.getString(
                            NotificationStrings.talkback_pause_button),
                            ".action.PAUSE", NotificationIcons.ic_pause))
        } else if (detail.playbackState.isPlayingWithoutPause(
                        detail.canPause)) {
            actions.add(MediaButtonItem(buttonName = context.getString(
                    NotificationStrings.talkback_stop_button), ".action.STOP", NotificationIcons.ic_stop))
        } else {
            actions.add(
                    MediaButtonItem(buttonName = context.getString(
                            NotificationStrings.talkback_play_button),
                            ".action.PLAY", NotificationIcons.ic_play))
        }

        // Disconnect
        if (detail.isRemoteConnection) {
            // Only remote connections get a disconnect button, added after the play-state button.
            actions.add(MediaButtonItem(buttonName = context.getString(
                    NotificationStrings.talkback_disconnect),
                    ".action.DISCONNECT", NotificationIcons.ic_disconnect))
        }

        return actions
    }

    /**
     * Builds a new MediaNotificationController from the service's class and the config's
     * notification settings, keeps it as the notifier for later posts, and also returns it to the
     * caller.
     */
    fun initNotifier(service: PlaybackService, config: PlaybackConfig): MediaNotificationController {
        LogUtils.logVerbose(this, "setLogger")
        val serviceClass = service.javaClass
        val pendingIntentActivity = config.notifPendingIntentClass
        val color = config.notifColorStr
        // The media button config is read but not passed on
        config.notifMediaButtonConfig
        val isDismissible = config.dismissibleNotifications
        val lifecycleManager = config.lifecycleManager
        val mediaServiceConfig = MediaServiceConfig(
            service,
            serviceClass,
            pendingIntentActivity,
            color,
            null,
            isDismissible,
            lifecycleManager)
        val notifier = MediaNotificationController(mediaServiceConfig)
        // Replaces any earlier notifier reference, so later posts go only to this one.
        this.notifier = notifier
        return notifier
    }

    /**
     * True only for PAUSED and STOPPED; every other state returns false.
     */
    fun isPausedOrStopped(playbackState: AudioEvent.PlaybackState) =
            playbackState == AudioEvent.PlaybackState.PAUSED
                    || playbackState == AudioEvent.PlaybackState.STOPPED

    fun showMessage(
            context: Context,
            messageTitle: String?,
            messageText: String?,
            largeImageUrl: String?,
            largeImageErrorUrl: String?,
            largeImageErrorRes: Int?,
            playbackState: AudioEvent.PlaybackState,
            imageRequestFactory: ImageRequestFactory?,
            hasNext: Boolean,
            hasPrevious: Boolean,
            isRemoteConnection: Boolean, subText: String,
            forceForeground: Boolean,
            duration: Long,
    ) {
        // Always builds a new detail with canPause false. That replaces the stored detail and so
        // discards any image load still running for the old one. forceForeground chooses
        // startForegroundNotification over postNotification.
        showNotification(
                context,
                createDetail(messageTitle, messageText,
                    largeImageUrl, largeImageErrorUrl, largeImageErrorRes,
            playbackState, false, hasNext, hasPrevious,
                        isRemoteConnection, subText, duration),
                imageRequestFactory, forceForeground)
    }

    fun showPlaybackNotification(
            context: Context,
            source: MediaService?,
            playbackState: AudioEvent.PlaybackState,
            imageRequestFactory: ImageRequestFactory?,
            hasNext: Boolean,
            hasPrevious: Boolean,
            isRemoteConnection: Boolean, subText: String,
            isForeground: Boolean,
    ) {
        // Works like showMessage but takes the text, image and duration from the service; canPause
        // stays false until updatePlaybackState sets it from a PlaybackSource.
        showNotification(context,
                buildDetail(source, playbackState, canPause = false, hasNext = hasNext,
                        hasPrevious = hasPrevious,
                        isRemoteConnection = isRemoteConnection,
                        subText = subText),
                imageRequestFactory, isForeground)
    }

    fun updatePlaybackState(
        context: Context,
        playbackState: AudioEvent.PlaybackState, imageRequestFactory: ImageRequestFactory?,
        source: MediaService?,
        playbackSource: PlaybackSource?,
        hasNext: Boolean,
        hasPrevious: Boolean,
        isRemoteConnection: Boolean, subText: String,
        duration: Long
    ) {
        // The existing detail is changed in place, not replaced, so its bitmap, URL and identity
        // survive. The repost takes the early path if art is present, and a pending image load
        // still applies.
        val notificationDetail = detail
        if (notificationDetail != null) {
            notificationDetail.playbackState = playbackState
            // A null playbackSource means the notification offers no pause.
            notificationDetail.canPause = playbackSource?.canPause() ?: false
            notificationDetail.hasNext = hasNext
            notificationDetail.hasPrevious = hasPrevious
            notificationDetail.isRemoteConnection = isRemoteConnection
            notificationDetail.subText = subText
            notificationDetail.duration = duration
            // This path always posts and never starts a foreground notification.
            showNotification(context, notificationDetail, imageRequestFactory, false)
        } else {
            // Without a stored detail, a new one is built from source; its duration comes from
            // source, and the duration argument is not used on this branch.
            val newNotificationDetail = buildDetail(
                    source, playbackState, playbackSource?.canPause() ?: false,
                    hasNext, hasPrevious, isRemoteConnection, subText)
            showNotification(context, newNotificationDetail, imageRequestFactory, false)
        }
    }

    fun updateLargeImage(
            context: Context,
            messageTitle: String?, messageText: String?, largeImage: Bitmap?,
            largeImageUrl: String?,
            largeImageErrorUrl: String?, largeImageErrorRes: Int?,
            imageRequestFactory: ImageRequestFactory?,
    ) {
        // Text fields change only when the argument is non-null; a null argument keeps the current
        // value.
        var notificationDetail = detail
        if (notificationDetail == null) {
            // With nothing stored, a default detail is filled in, and it becomes the current
            // detail once showNotification records it.
            notificationDetail = NotificationDetail()
        }
        // Apply changes
        if (messageTitle != null) {
            notificationDetail.messageTitle = messageTitle
        }
        if (messageText != null) {
            notificationDetail.messageText = messageText
        }
        // The bitmap is set before the URL check. So with stored URL a, a call with bitmap X and
        // URL b sets X, then clears it, and starts a load of b instead.
        if (largeImage != null) {
            notificationDetail.largeImage = largeImage
        }
        if (largeImageUrl != null) {
            if (largeImageUrl != notificationDetail.largeImageUrl) {
                // IMPORTANT: Invalidate large image in case URL was changed
                notificationDetail.largeImage = null
            }
            notificationDetail.largeImageUrl = largeImageUrl
            // The error URL and error resource are replaced only together with a URL, and they may
            // become null at that point.
            notificationDetail.largeImageErrorUrl = largeImageErrorUrl
            notificationDetail.largeImageErrorRes = largeImageErrorRes
        }
        showNotification(context, notificationDetail, imageRequestFactory, false)
    }

    companion object

}
