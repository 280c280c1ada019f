/*
 * Downloads files through the Android system download service and reports their state to
 * listeners. startDownload builds a system request, enqueues it, records it in activeDownloads and
 * sends it down a channel; a monitor coroutine, started with each new channel, polls every
 * download's status about every half second and turns it into a DownloadEvent. Events are always
 * delivered on the main thread. The companion's initialize must run first, since every system call
 * goes through the shared downloadManager and does nothing while it is null; release closes the
 * channel, which ends polling, and removes unfinished system downloads.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import app.extensions.launchJob
import app.log.LogUtils
import download.UrlTransformer
import download.DownloadEvent
import download.DownloadEvent.DownloadEventType
import download.DownloadEventListener
import download.DownloadProviderBase
import download.DownloadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadProvider(
    private var config: DownloadConfig
): DownloadProviderBase<DownloadConfig>(
) {
    companion object DownloadProviderInstaller {
        /**
         * Shared by every provider instance; null until initialize is called, and every use is
         * null-safe.
         */
        private var downloadManager: DownloadManager? = null

        fun initialize(
            context: Context
        ) {
            downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
    }

    /**
     * Pairs a caller's request with the id the system service returned when it was enqueued; the
     * monitor compares these objects by identity to tell this enqueue from a later one for the
     * same request.
     */
    class ActiveDownload(
        private val aimDownloadRequest: DownloadRequest,
        private val enqueue: Long
    ) {
        fun getRequest(): DownloadRequest {
            return aimDownloadRequest
        }

        fun getDownloadId(): Long {
            return enqueue
        }
    }

    /**
     * Created on demand by startDownload, which also starts the monitor for it; release closes and
     * clears it, so the next start creates a fresh channel and monitor.
     */
    private var monitorChannel: Channel<ActiveDownload>? = null

    private fun removeStaleDownloads(downloadManager: DownloadManager) {
        // Removes every download that is still pending, running or paused
        val query = DownloadManager.Query().setFilterByStatus(
            DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED
        )
        val cursor = downloadManager.query(query)
        if (cursor.moveToFirst()) {
            do {
                removeDownload(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)))
            } while (cursor.moveToNext())
        }
        cursor.close()
    }

    /**
     * Reads one download's row by id, emits the matching event and returns the raw status; returns
     * null when the manager is missing or the id has no row, which the monitor treats as finished.
     */
    private fun queryStatus(request: ActiveDownload): Int? {
        val query = DownloadManager.Query().apply{
            setFilterById(request.getDownloadId())
        }

        downloadManager?.query(query)?.let {cursor ->
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                LogUtils.logVerbose(this, "Download status : $status")

                // Any status outside these five emits nothing but is still returned.
                when (status) {
                    DownloadManager.STATUS_FAILED -> notifyDownloadEvent(DownloadEvent(
                        this,
                        request.getRequest(),
                        DownloadEventType.COMPLETE_FAILED,
                        bundle = null
                    ))

                    DownloadManager.STATUS_SUCCESSFUL -> {
                        val fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        notifyDownloadEvent(DownloadEvent(
                            this,
                            request.getRequest(),
                            DownloadEventType.COMPLETE_SUCCESS,
                            bundle = Bundle().apply {
                                putString("uri_for_content", fileUri)
                            }
                        ))
                    }

                    DownloadManager.STATUS_PAUSED -> notifyDownloadEvent(DownloadEvent(
                        this,
                        request.getRequest(),
                        DownloadEventType.PAUSED,
                        null
                    ))

                    DownloadManager.STATUS_PENDING -> notifyDownloadEvent(DownloadEvent(
                        this,
                        request.getRequest(),
                        DownloadEventType.PENDING,
                        null
                    ))

                    DownloadManager.STATUS_RUNNING -> {
                        // Calculate the progress percentage
                        val bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)).toLong()
                        val bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toLong()
                        // A total of -1 means the size is not yet known, so progress reports 0;
                        // for example 250 of 1000 bytes gives 25.0.
                        val percentComplete = if (bytesTotal != -1L) {
                            (bytesDownloaded * 100f / bytesTotal)
                        } else 0f

                        notifyDownloadEvent(DownloadEvent(
                            this,
                            request.getRequest(),
                            DownloadEventType.IN_PROGRESS,
                            bundle = Bundle().apply {
                                putFloat("progress", percentComplete)
                            }
                        ))
                    }
                }
                cursor.close()
                return status
            }
        }
        return null
    }


    private fun notifyDownloadEvent(evt: DownloadEvent) {
        // Each event gets its own main-thread coroutine, so listeners run after the caller returns
        // and never on the polling thread.
        CoroutineScope(Dispatchers.Main).launch {
            listeners.forEach {listener ->
                listener.onDownloadEvent(evt)
            }
        }
    }

    private fun removeDownload(downloadId: Long) {
        downloadManager?.remove(downloadId)
    }

    /**
     * Takes downloads from the channel one at a time and gives each its own polling job, so
     * several downloads are watched at once.
     */
    private fun startDownloadMonitor() {
        CoroutineScope(Dispatchers.Default).launch {
            monitorChannel?.let {channel ->
                for (request in channel) {
                    // Polls the status until the download is no longer pending, running or paused
                    launchJob {
                        delay(500)
                        // Every polling job stops once release closes the channel.
                        while (!channel.isClosedForReceive) {

                            when (queryStatus(request)) {
                                DownloadManager.STATUS_PAUSED,
                                DownloadManager.STATUS_PENDING,
                                DownloadManager.STATUS_RUNNING,
                                -> {}
                                else -> {
                                    // Removes the entry only if it is still this enqueue: starting
                                    // the same request again overwrites the map entry with a new
                                    // ActiveDownload, and the old job's end must not drop it.
                                    synchronized(activeDownloads) {
                                        if (activeDownloads[request.getRequest()] === request) {
                                            activeDownloads.remove(request.getRequest())
                                        }
                                    }
                                    return@launchJob
                                }
                            }
                            delay(500)
                        }
                    }
                    if (channel.isClosedForReceive) {
                        return@launch
                    }
                }
            }
        }
    }

    override fun addListener(listener: DownloadEventListener) {
        if (listeners.contains(listener)) {return}
        listeners.add(listener)
    }

    /**
     * Closing the channel ends the monitor loop and every polling job; the unfinished downloads
     * removed next get no CANCELED event.
     */
    override fun release() {
        monitorChannel?.close()
        monitorChannel = null
        downloadManager?.let {removeStaleDownloads(it)}
    }

    override fun cancelDownload(request: DownloadRequest) {
        // Only unfinished downloads recorded by startDownload can be canceled; others are ignored
        // silently.
        synchronized(activeDownloads) { activeDownloads.remove(request) }?.apply {
            // The monitor's next poll of this id finds no row and, as the entry is already gone,
            // leaves activeDownloads untouched.
            removeDownload(getDownloadId())
            // The event source here is the ActiveDownload rather than the provider, unlike every
            // other event.
            notifyDownloadEvent(DownloadEvent(
                this@apply,
                request,
                DownloadEventType.CANCELED
            ))
        }
    }

    override fun startDownload(
        request: DownloadRequest,
        destination: Uri?,
        playerConfig: UrlTransformer?
    ) {
        try {
            // A transformer may rewrite the item's URL; when it is absent or returns null the
            // item's own URL is used.
            var url = playerConfig?.resolveUrl(
                request.getItem().getDownloadFileUrl(),
                request
            ) ?: request.getItem().getDownloadFileUrl()

            val uri = Uri.parse(url).also {
                LogUtils.logInfo(this, "Begin download of $it")
            }

            val downloadRequest = DownloadManager.Request(uri)
            request.getHeaderBuilder()?.getHeaders()?.forEach {
                downloadRequest.addRequestHeader(it.key, it.value)
            }

            downloadRequest.apply {
                setTitle(
                    request.getItem().getDownloadTitle()
                )

                // Without a destination the file goes to the public Downloads folder, named after
                // the download title.
                if (destination != null) {
                    setDestinationUri(destination)
                } else {
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        request.getItem().getDownloadTitle()
                    )
                }
                // Every download is typed as an Android package archive, whatever the URL points
                // to.
                setMimeType("application/vnd.android.package-archive")
                setNotificationVisibility(
                    if (config.showNotification)
                        DownloadManager.Request.VISIBILITY_VISIBLE
                    else
                        DownloadManager.Request.VISIBILITY_HIDDEN
                )
            }

            // Enqueueing happens on the calling thread; registration and hand-off run in a
            // background coroutine because send on this rendezvous channel suspends until the
            // monitor takes the download.
            downloadManager?.let {manager ->
                val download = ActiveDownload(
                    request, manager.enqueue(
                        downloadRequest
                    )
                )
                CoroutineScope(Dispatchers.Default).launch {
                    // The lock makes creating the channel and inserting into the map atomic
                    // against other starts, cancels and the monitor's removal.
                    val channel = synchronized(activeDownloads) {
                        val current = monitorChannel ?: Channel<ActiveDownload>().also {
                            monitorChannel = it
                            startDownloadMonitor()
                        }
                        // If release has already closed this channel, the download is not recorded
                        // or monitored.
                        if (current.isClosedForSend) {return@launch}
                        // A second start of an equal request replaces the older entry here.
                        activeDownloads[request] = download
                        current
                    }
                    channel.send(download)

                }
            }
        } catch (e: IllegalArgumentException) {
            // Building the system request throws IllegalArgumentException for a URI that is not
            // http or https; the failure is logged and reported as COMPLETE_FAILED.
            LogUtils.logFatal(this, Log.getStackTraceString(e))
            notifyDownloadEvent(
                DownloadEvent(
                    this,
                    request,
                    DownloadEventType.COMPLETE_FAILED,
                    bundle = null
                )
            )
        }
    }

    private val listeners: MutableList<DownloadEventListener> = mutableListOf()
    /**
     * Keyed by the caller's request, so equal requests share one entry; guarded by synchronized
     * blocks on the map itself.
     */
    private val activeDownloads: HashMap<DownloadRequest, ActiveDownload> = HashMap()
}
