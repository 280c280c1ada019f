/*
 * Subclasses implement the abstract storage and control operations, and the overrides at the end
 * map each DownloadManager3 call onto one of them. Content counts as downloaded once metadata
 * exists and as downloading while a request is held. The two checks are independent, so both can
 * be true at once. Being a Binder lets a bound service return this object to its clients.
 */
package download

import android.app.Activity
import android.os.Binder
import androidx.lifecycle.Observer
import app.download2.DownloadMetadata
import app.lifecycle4.FragmentLifecycleListener

/**
 * Download manager on top of an engine: the [DownloadManager3] queries map onto the request and
 * metadata stores the subclass keeps. It is also the binder the download service hands out, and
 * it observes the activity host (foreground notifications around the host's destruction).
 */
abstract class BaseDownloadManager<C : DownloadOptions> : Binder(), DownloadManager3, FragmentLifecycleListener {
    /**
     * setConfig takes the options subtype fixed by the subclass's type argument.
     */
    abstract fun setConfig(config: C)
    abstract fun startDownload(request: DownloadRequest, activity: Activity?)
    abstract fun resumePendingDownload()
    abstract fun cancel(request: DownloadRequest)
    abstract fun cancelDownloadById(id: Int)
    abstract fun deleteDownload(request: DownloadRequest)
    abstract fun stop()
    abstract fun restoreDownloadUris(content: ContentId)
    abstract fun hasRequestFor(content: ContentId): Boolean
    abstract fun getRequest(content: ContentId): DownloadRequest?
    abstract fun hasMetadata(content: ContentId): Boolean
    abstract fun getProgress(content: ContentId): Float?
    abstract fun getContentKey(content: ContentId): String
    /**
     * Status values are nullable, so a key may be present without metadata.
     */
    abstract fun getDownloadStatusMap(): Map<String, DownloadMetadata?>
    abstract fun observeDownloads(observer: Observer<Map<String, DownloadMetadata?>>)
    abstract fun unobserveDownloads(observer: Observer<Map<String, DownloadMetadata?>>)

    override fun isDownloaded(content: ContentId): Boolean = hasMetadata(content)
    override fun isDownloading(content: ContentId): Boolean = hasRequestFor(content)
    override fun getDownloadProgress(content: ContentId): Float? = getProgress(content)
    override fun getDownloadRequest(content: ContentId): DownloadRequest? = getRequest(content)
    override fun getDownloadId(content: ContentId): String = getContentKey(content)
    override fun cancelDownload(request: DownloadRequest) = cancel(request)
    /**
     * Removing and cancelling go to separate subclass operations, deleteDownload and cancel.
     */
    override fun removeDownload(request: DownloadRequest) = deleteDownload(request)
}
