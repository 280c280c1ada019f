/*
 * Tracks download requests from start to finish, starting them through the configured download
 * provider either all at once or one at a time with a queue of waiting requests. startDownload
 * sends each request to startRequest or to the queue. The provider then reports back through
 * onDownloadEvent, which updates progress, stored metadata and notifications before forwarding
 * every event to the download manager. removeRequest is the common exit: it drops the request from
 * every collection, starts the next queued request and stops the manager once nothing is left.
 * setConfig and attachService must both have run first, because without a config or a notifier
 * nothing is started.
 */
package app.download3

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.download2.ImageDownloadHelper
import app.download2.MetadataHelper
import app.image3.drawableToBitmap
import com.renvolia.framework.download.DownloadService
import app.log.LogUtils
import download.ContentId
import download.ContentMetadata
import download.DownloadEvent
import download.DownloadEventListener
import download.DownloadOptions
import download.DownloadRequest
import app.imageloader.ImageLoadListener
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifications.DownloadNotifier

/**
 * downloadManager receives every event this class handles and is stopped once the last request is
 * removed; metadataHelper stores and reads the metadata of finished downloads.
 */
class DownloadHelper(
    private val downloadManager: DownloadManager2,
    private val metadataHelper: MetadataHelper
) : DownloadEventListener {

    /**
     * Holds the service passed to attachService. Once the reference is cleared, getContext returns
     * null, so queued requests are not started and download results are not stored.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Null until setConfig is called; while it is unset, startDownload, notifications and metadata
     * removal do nothing.
     */
    private var config : DownloadConfig? = null

    /**
     * Filled only in sequential mode, when a request arrives while another is in progress;
     * startNextPendingRequest takes one entry at a time.
     */
    private val pendingRequests = ConcurrentLinkedQueue<PendingRequest>()

    /**
     * Requests already handed to the provider. startRequest adds to it; removeRequest and reset
     * remove from it. Its size decides whether a queued request may start.
     */
    private val inProgressRequests: MutableList<DownloadRequest> =
        Collections.synchronizedList(ArrayList<DownloadRequest>())

    private var notifier: DownloadNotifier? = null

    /**
     * requestIds and requestsById map a request and its notification id in both directions, and
     * registerRequest fills both.
     */
    private val requestIds = HashMap<DownloadRequest, Int>()
    private val requestsById = HashMap<Int, DownloadRequest>()
    /**
     * Filled by startDownload even for queued requests, so a lookup by content finds them before
     * they start.
     */
    private val requestsByContent = HashMap<ContentId, DownloadRequest>()

    /**
     * The seed is fixed, so every instance draws the same sequence of notification ids.
     */
    private val idGenerator : Random = Random(123)

    private fun isPending(
        request: DownloadRequest,
        pendingRequests: ConcurrentLinkedQueue<PendingRequest>
    ): Boolean {
        return findPendingEntry(request, pendingRequests) != null
    }

    private fun getContext(): Context? {
        return contextRef?.get()
    }

    private fun getRequestId(req: DownloadRequest): Int? {
        return requestIds[req]
    }

    /**
     * Success and failure end differently. On success the content uri and metadata are stored and
     * progress is set to 100, but the request stays tracked until handleMetadataUpdated removes
     * it. A failed or cancelled request is removed at once.
     */
    private fun handleDownloadComplete(event: DownloadEvent, success: Boolean) {
        LogUtils.logVerbose(this,"handleDownloadComplete $event success : $success")
        if (success) {
            getContext()?.also { context ->
                applyDownloadedContent(context, event)
            }

            event.request.progress = 100f;
        } else {
            removeRequest(event.request);
        }
    }

    /**
     * Store result meta data
     */
    private fun applyDownloadedContent(context: Context, event: DownloadEvent) {

        // Without this extra nothing is stored, and the request keeps progress 100.
        val uriString = event.extras?.getString("uri_for_content")

        if (uriString != null) {
            config?.also { conf ->
                val uri: Uri? = if (conf.storageType == DownloadOptions.StorageLocation.PRIVATE) {
                    Uri.parse(uriString)
                } else {
                    // For public items, look up the corresponding MediaStore audio uri.
                    findMediaStoreUri(context, Uri.parse(uriString))
                }
                event.request.contentId.downloadFileUri = uri

                // This first update carries no image; launchMetadataImageUpdate sends a second
                // update once the artwork has loaded.
                metadataHelper.updateMetadata(
                    ImageDownloadHelper(
                        context.applicationContext,
                        conf,
                        event.request
                    )
                );

                launchMetadataImageUpdate(context, conf, event)
            }
        }
    }

    private fun launchMetadataImageUpdate(
        context: Context,
        config: DownloadConfig,
        event: DownloadEvent
    ) {
        // The image load runs on the main thread in its own scope and reports through the
        // listener, so this method returns before the second metadata update is sent.
        CoroutineScope(Dispatchers.Main).launch {
            val imageUrl = event.request.contentId.downloadImageUrl
            // With no imageRequestFactory the loader is null, and no image update follows.
            val imageLoader = config.imageRequestFactory?.run {
                newInstance().load(
                    imageUrl
                )
            }
            imageLoader?.fetch(context, object : ImageLoadListener {
                override fun onException(e: Exception): Boolean {
                    LogUtils.logException(
                        this,
                        e,
                        "Problem loading image for download metadata $imageUrl"
                    )
                    return true
                }

                override fun onResourceReady(result: Drawable): Boolean {
                    LogUtils.logVerbose(
                        this,
                        "Download metadata image resource ready"
                    )
                    // A drawable that is not a BitmapDrawable is converted first. If the
                    // conversion yields null, the update is sent without an image.
                    metadataHelper.updateMetadata(
                        ImageDownloadHelper(
                            context.applicationContext,
                            config,
                            event.request,
                            result as? BitmapDrawable ?: drawableToBitmap(result)?.let { BitmapDrawable(context.resources, it) },
                        )
                    )
                    return true
                }

            })
        }
    }

    /**
     * True when exactly one request is known across both collections. removeRequest reads it
     * before removing anything. With A in progress and B queued, it is false when A ends and true
     * when B ends, so ALL_REQUESTS_PROCESSED is sent only after B.
     */
    private fun hasSingleRequest(): Boolean {
        return pendingRequests.size + inProgressRequests.size == 1;
    }

    private fun showProgressUpdate(event: DownloadEvent) {
        // With null extras the stored progress is left as it was.
        val progress = event.extras?.getFloat("progress")

        progress?.also { event.request.progress = it }

        // Only requests given an id by registerRequest get a notification update.
        val req = getRequestId(event.request)
        if (req != null) {
            config?.also { config ->
                notifier?.updateForRequest(config, event.request, req)
            }
        }
    }

    private fun dispatchEvent(event: DownloadEvent) {
        downloadManager.fireDownloadEvent(event)
    }

    private fun cancelNotification(
        req: DownloadRequest,
        requestIds: HashMap<DownloadRequest, Int>
    ) {
        val id = requestIds.get(req)

        id?.also { notifier?.removeNotification(id) }
    }

    private fun removeRequest(req: DownloadRequest) {

        LogUtils.logVerbose(this,"removeRequest $req")
        // Must be read before the collections below shrink; see hasSingleRequest.
        val singleRequest = hasSingleRequest()
        req.progress = 0f

        cancelNotification(req, requestIds);
        // The id is read before requestIds loses the entry; otherwise requestsById would keep the
        // mapping.
        requestIds[req]?.also { requestsById.remove(it) }
        requestIds.remove(req)
        requestsByContent.remove(req.contentId)
        inProgressRequests.remove(req)
        removePendingRequest(req)

        // Runs before the idle check, so in sequential mode a queued request started here keeps
        // the helper busy.
        startNextPendingRequest(inProgressRequests, pendingRequests)

        LogUtils.logVerbose(this,"remaining request queue size ${pendingRequests.size}")
        LogUtils.logVerbose(this,"num remaining requests in progress ${inProgressRequests.size}")
        LogUtils.logVerbose(this,"requests in progress $inProgressRequests")

        if (isIdle()) {
            LogUtils.logVerbose(this,"All downloads processed, clear down")
            if (singleRequest) {
                val downloadEvent = DownloadEvent(
                    this,
                    req,
                    DownloadEvent.DownloadEventType.ALL_REQUESTS_PROCESSED
                )
                dispatchEvent(downloadEvent)
            }
            // The manager is stopped whenever nothing remains, whether or not the completion event
            // was sent.
            downloadManager.stop()
        } else {
            LogUtils.logVerbose(this,"Update notification summary for completed download")

            config?.also { config ->
                notifier?.showNotifications(config, inProgressRequests)
            }
        }
    }

    private fun isIdle(): Boolean {
        return !hasInProgressRequests() && !hasPendingRequests()
    }

    /**
     * Covers queued as well as running requests, because startDownload fills requestsByContent for
     * both.
     */
    fun hasRequestFor(content: ContentId): Boolean {
        return getRequest(content) != null
    }

    /**
     * The notifier is started only if setConfig ran before this call.
     */
    fun attachService(service: DownloadService, updateInterval: Long) {
        contextRef = WeakReference<Context>(service)
        val notifier = DownloadNotifier(updateInterval)
        this.notifier = notifier

        config?.also { notifier.start(service, it) }
    }

    fun initNotifications(service: DownloadService, config: DownloadConfig): Boolean {
        // False when attachService has not yet created a notifier.
        return notifier?.showForeground(service, config, inProgressRequests) ?: false
    }

    fun setConfig(config: DownloadConfig) {
        this.config = config
    }

    override fun onDownloadEvent(evt: DownloadEvent) {

        // Only COMPLETE_SUCCESS counts as success; failed and cancelled downloads both lead to
        // removeRequest.
        val isSuccess = (evt.eventType == DownloadEvent.DownloadEventType.COMPLETE_SUCCESS)
        when (evt.eventType) {
            DownloadEvent.DownloadEventType.COMPLETE_FAILED,
            DownloadEvent.DownloadEventType.COMPLETE_SUCCESS,
            DownloadEvent.DownloadEventType.CANCELED
            -> {
                handleDownloadComplete(evt, isSuccess)
            }
            DownloadEvent.DownloadEventType.IN_PROGRESS -> {
                showProgressUpdate(evt)
            }
            DownloadEvent.DownloadEventType.META_DATA_UPDATED -> {
                handleMetadataUpdated(evt)
            }
            else -> {}
        }
        // Every event is forwarded, whether handled here or not, and only after local state has
        // been updated.
        dispatchEvent(evt)
    }

    private fun handleMetadataUpdated(event: DownloadEvent) {
        LogUtils.logVerbose(this,"handleMetadataUpdated $event")
        // Progress is reset to 0 here; the request is removed only if its metadata is already
        // stored.
        event.request.progress = 0f
        if (metadataHelper.hasMetadata(event.request.contentId)) {
            removeRequest(event.request)
            val meta = metadataHelper.getMetadata(event.request.contentId)
            // If the file recorded in the metadata no longer exists on disk, the download is
            // removed through the manager.
            if (meta != null && !hasDownloadedFile(meta)) {
                LogUtils.logVerbose(
                    this,
                    "Corresponding downloaded file could not be found for $meta, deleting download"
                )
                downloadManager.removeDownload(event.request)
            }
        }
    }

    /**
     * True only when uriForContent is set, parses to a uri with a path, and a file exists at that
     * path.
     */
    private fun hasDownloadedFile(meta: ContentMetadata): Boolean {
        meta.uriForContent?.also {
            val uri = Uri.parse(it)
            uri.path?.also {
                val downloadedFile = File(it)
                return downloadedFile.exists()
            }
        }
        return false
    }

    private fun buildDestinationUri(
        context: Context,
        config: DownloadConfig,
        request: DownloadRequest
    ): Uri {
        // Private storage writes to the app's external Podcasts folder and anything else goes to
        // the public Downloads folder; in both cases downloadTitle is added as one encoded path
        // segment.
        return if (config.storageType == DownloadOptions.StorageLocation.PRIVATE) {
            Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS))
                .buildUpon().apply {
                    appendPath(request.contentId.downloadTitle)
                }
                .build()
        } else {
            Uri.fromFile(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
            )
                .buildUpon().apply {
                    appendPath(request.contentId.downloadTitle)
                }
                .build()
        }
    }

    /**
     * Look up the MediaStore audio Uri for the given storage Uri.
     */
    private fun findMediaStoreUri(context: Context, uri: Uri): Uri? {
        val uriString = uri.path
        // Matches the file path against the DATA column of external audio media and asks only for
        // _ID.
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID),
            MediaStore.Audio.Media.DATA + "=? ",
            arrayOf(uriString),
            null
        )
        // The first matching row wins: an _ID of 42 gives EXTERNAL_CONTENT_URI/42. The cursor is
        // closed on both branches.
        val mediaUri: Uri? = if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(
                cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            )
            cursor.close()
            Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id)
        } else {
            cursor?.close()
            null
        }
        return mediaUri
    }

    /**
     * Does nothing without a notifier, so attachService must run first. The request joins
     * inProgressRequests before notifications are shown so that it appears in them, and the helper
     * adds itself as a provider listener on every start.
     */
    private fun startRequest(context: Context, req: DownloadRequest, config: DownloadConfig) {
        notifier?.also { notifier ->
            LogUtils.logVerbose(notifier,"request in progress $req")
            inProgressRequests.add(req)
            notifier.showNotifications(config, inProgressRequests)
            config.downloadProvider?.also { provider ->
                provider.addListener(this)
                provider.startDownload(
                    req,
                    buildDestinationUri(context, config, req),
                    config.downloadURLTransformer
                )
            }
        }
    }

    private fun startNextPendingRequest(
        inProgressRequests: MutableList<DownloadRequest>,
        pendingRequests: ConcurrentLinkedQueue<PendingRequest>
    ) {

        // At most one queued request starts per call, and only when nothing is in progress.
        if (inProgressRequests.isEmpty() && pendingRequests.size > 0) {
            pendingRequests.poll()?.run()
        }
    }

    /**
     * Returns false when the uri has no path, the file is missing, or the deletion fails.
     */
    private fun deleteDownloadFile(downloadUri: Uri): Boolean {
        LogUtils.logVerbose(this,"Attempting to delete download at ${downloadUri.path}")
        downloadUri.path?.also {
            val file = File(it)
            if (file.exists()) {
                return file.delete()
            } else {
                LogUtils.logVerbose(this,"Could not delete download, file does not exist")
            }
        } ?: LogUtils.logVerbose(this,"Could not delete download, file does not exist")
        return false
    }

    private fun removePendingRequest(request: DownloadRequest) {
        findPendingEntry(request, pendingRequests)?.also { pendingRequests.remove(it) }
    }

    /**
     * Scans the queue in order, comparing requests with equals, and returns the first match.
     */
    private fun findPendingEntry(
        request: DownloadRequest,
        pendingRequests: ConcurrentLinkedQueue<PendingRequest>
    ): PendingRequest? {
        pendingRequests.forEach {
            if (request == it?.getRequest()) {
                return it
            }
        }
        return null
    }

    fun registerRequest(req: DownloadRequest) {
        // nextInt(Int.MAX_VALUE) gives 0 to Int.MAX_VALUE - 1, so ids run from 1 to Int.MAX_VALUE
        // and are never 0.
        val id = idGenerator.nextInt(Int.MAX_VALUE) + 1
        // Draw again until the id is not already in use
        if (requestIds.containsValue(id)) {
            registerRequest(req)
        } else {
            requestIds.put(req, id)
            requestsById.put(id, req)
        }
    }

    fun cancelRequestById(id: Int) {
        // Ids that are not known are ignored.
        requestsById[id]?.also { cancelRequest(it) }
    }

    fun cancelRequest(req: DownloadRequest) {
        // A queued request never reached the provider, so it is cancelled here:
        // handleDownloadComplete removes it and its CANCELED event is dispatched directly, since
        // onDownloadEvent will not see it. All other requests go to the provider's cancelDownload.
        if (isPending(req, pendingRequests)) {
            val event = DownloadEvent(this, req, DownloadEvent.DownloadEventType.CANCELED)
            handleDownloadComplete(event, false)
            dispatchEvent(event)
        } else {
            config?.apply {
                downloadProvider?.cancelDownload(req)
            }
        }
    }

    fun reset() {
        // After a reset, startRequest does nothing until attachService creates a new notifier.
        pendingRequests.clear()
        inProgressRequests.clear()

        notifier?.release()
        notifier = null
    }

    /**
     * Does nothing when no metadata is stored. A failed file deletion is only logged; the metadata
     * is still removed when a config is set.
     */
    fun deleteDownload(context: Context, req: DownloadRequest) {
        val downloadMetaData = metadataHelper.getMetadata(req.contentId)

        downloadMetaData?.also {

            val deleted = it.uriForContent?.run {
                val uri = Uri.parse(this)

                deleteDownloadFile(uri)
            } ?: false

            if (!deleted) {
                LogUtils.logFatal(this,"Problem deleting download")
            } else {
                LogUtils.logVerbose(this,"Download deleted")
            }

            config?.also { config ->
                metadataHelper.removeDownload(context, req, config)
            }
        }
    }

    fun startDownload(context: Context, request: DownloadRequest) {

        // Parallel mode starts every request at once. Otherwise a request starts only when none is
        // in progress; if one is running, it is queued and removeRequest starts it later.
        config?.also { config ->
            if (config.execution == DownloadOptions.DownloadMode.PARALLEL) {

                startRequest(context, request, config)
            } else {
                if (inProgressRequests.size == 0) {

                    startRequest(context, request, config)
                } else {

                    pendingRequests.add(
                        PendingRequest(
                            request,
                            config
                        )
                    )
                }
            }
            requestsByContent[request.contentId] = request
        }
    }

    /**
     * Inner class, so it can reach getContext and startRequest. It keeps the config that was
     * current when it was queued, not the one current when it runs.
     */
    inner class PendingRequest(
        private val request: DownloadRequest,
        private val config: DownloadConfig
    ) {
        fun run() {
            // If the context is gone, the request is not started.
            getContext()?.also { context ->
                startRequest(context, request, config)
            }
        }

        fun getRequest(): DownloadRequest {
            return request
        }
    }

    fun getProgress(ref: ContentId): Float {
        // Only running requests are searched; queued or unknown content reports 0.
        inProgressRequests.find {
            it.contentId == ref
        }?.also {
            return it.progress
        }
        return 0f;
    }

    fun getRequest(ref: ContentId): DownloadRequest? {
        return requestsByContent[ref]
    }

    private fun hasInProgressRequests(): Boolean {
        return inProgressRequests.size > 0
    }

    private fun hasPendingRequests(): Boolean {
        return pendingRequests.size > 0
    }
}
