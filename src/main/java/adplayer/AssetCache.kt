/*
 * Pre-downloads ad media into a 30 MiB least-recently-used disk cache under the app's files
 * directory and lets playback read from that cache. preCache can register a weakly held listener
 * for a URI, then queues a download whose id is the URI itself. The download manager runs one
 * download at a time and reports state changes to the shared listener object, which notifies
 * per-URI and global listeners and logs analytics events. createCacheDataSourceFactory reads the
 * same cache, while cancelIncomplete, removeAllDownloads and clearAsset undo work by that same URI
 * key. All storage is set up once, when the object is first accessed.
 */
package adplayer

import android.net.Uri
import android.util.Log
import com.obleno.common.CommonContext
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.defaultAnalyticsParams
import com.obleno.common.log.DefaultLogger
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.ActionFileUpgrader
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

object AssetCache {


    /**
     * Called from the download manager's listener: onDownloading fires at most once per queued
     * cycle of a URI, followed by onCompleted or onError.
     */
    interface AssetCacheListener {
        fun onCompleted(uri: String)
        fun onDownloading(uri: String)
        fun onError(uri: String, error: Error)
    }


    /**
     * Single worker thread given to the downloader factory, so download work runs off the caller's
     * thread, one task at a time.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private val cacheDir = File(CommonContext.context.filesDir,"obleno_downloads")
    private val cache: Cache
    private var downloadManager: DownloadManager? = null
    private var buffer : ByteArray = ByteArray(1024)
    /**
     * Listeners are held weakly, so registering does not keep the owner alive; cleared references
     * are skipped during notification, not removed.
     */
    val listenersByUri = mutableMapOf<String, CopyOnWriteArrayList<WeakReference<AssetCacheListener>>>()
    val globalListeners = CopyOnWriteArrayList<WeakReference<AssetCacheListener>>()

    /**
     * Flag per URI: false once queued, true after the first downloading callback; it makes
     * onDownloading and the start event fire once, and a URI with no entry fires neither.
     */
    private val downloadingState = mutableMapOf<String, Boolean>()

    private  var listener = object : DownloadManager.Listener {
        override fun onDownloadChanged(
            liveDownloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            val uriString: String = download.request.uri.toString()
            when (download.state) {
                Download.STATE_QUEUED -> {
                    DefaultLogger.d("STATE", "QUEUING ---> uri:$uriString, percentDownloaded: ${download.percentDownloaded}")
                    downloadingState[uriString] = false
                }
                Download.STATE_DOWNLOADING -> {
                    DefaultLogger.d("STATE", "DOWNLOADING ---> uri:$uriString, percentDownloaded: ${download.percentDownloaded}")
                    // Only a false flag passes, so a download reported as downloading without a
                    // prior queued callback notifies no one.
                    if (downloadingState[uriString] == false) {
                        downloadingState[uriString] = true
                        listenersByUri[uriString]?.forEach { it.get()?.onDownloading(uriString) }
                        globalListeners.forEach { it.get()?.onDownloading(uriString) }
                        logAssetStart(uriString)
                    }
                }
                Download.STATE_COMPLETED -> {
                    DefaultLogger.d("STATE", "COMPLETED ---> uri:$uriString, percentDownloaded: ${download.percentDownloaded}")
                    downloadingState.remove(uriString) // Clean up state when download completes
                    listenersByUri[uriString]?.forEach { it.get()?.onCompleted(uriString) }
                    globalListeners.forEach { it.get()?.onCompleted(uriString) }
                    logAssetReady(uriString)
                }
                Download.STATE_FAILED -> {
                    Log.d("STATE", "FAILED ---> uri:$uriString, dP: ${download.percentDownloaded}")
                    // Listeners receive only the stop reason; finalException is not passed on.
                    listenersByUri[uriString]?.forEach { it.get()?.onError(uriString,Error("Stop Reason: ${download.stopReason}")) }
                    globalListeners.forEach { it.get()?.onError(uriString,Error("Stop Reason: ${download.stopReason}")) }
                    logAssetError(uriString)
                }
            }
        }
        override fun onDownloadRemoved(liveDownloadManager: DownloadManager, download: Download) {
            val uriString =  download.request.uri.toString()
            // Dropping the list means later registrations for this URI start a fresh list.
            listenersByUri.remove(uriString)
        }

    }

    init {
        val databaseProvider = StandaloneDatabaseProvider(CommonContext.context)
        // 31457280 bytes is 30 MiB; past that the evictor drops least recently used content. The
        // cache must exist before initialize, which wires it into the downloader factory.
        cache = SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(31457280L), databaseProvider)
        initialize(databaseProvider) // Initialize with a provided storage system
    }

    private fun startDownload(assetUri: String) {
        // The URI serves as both download id and content URI, which cancelIncomplete and
        // removeAllDownloads depend on when they remove by id.
        val downloadRequest = DownloadRequest.Builder(assetUri, Uri.parse(assetUri)).setData(buffer).build()
        downloadManager?.addDownload(downloadRequest)
    }

    private fun addListener(assetUri: String, listener: AssetCacheListener) {
        if (listenersByUri[assetUri] == null) {
            listenersByUri[assetUri] = CopyOnWriteArrayList()
        }
        listenersByUri[assetUri]?.add(WeakReference(listener))
    }

    private fun initialize(database: DatabaseProvider) {
        val upstreamFactory = DefaultDataSourceFactory(
            CommonContext.context,
            DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(CommonContext.context, "OblenoSDK-PreCache")))

        val actionStore = DefaultDownloadIndex(database)
        // Legacy action files are migrated into the index before the manager is built, so the
        // manager loads them; the tracked file goes in with isTracked true.
        upgradeActionFile("actions", actionStore, isTracked = false)
        upgradeActionFile("tracked_actions", actionStore, isTracked = true)

        downloadManager = DownloadManager(
            CommonContext.context,
            actionStore,
            DefaultDownloaderFactory(
                CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory),
                executor
            )
        )

        downloadManager?.addListener(listener)
        // One download at a time, so queued assets finish in turn.
        downloadManager?.setMaxParallelDownloads(1)
        // A manager restored in the paused state would otherwise never start queued work.
        if (downloadManager?.downloadsPaused == true) {
            downloadManager?.resumeDownloads()
        }

    }


    private fun logAssetReady(assetUri: String) {
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultAnalyticsParams())
            put("assetUrl", assetUri)
            // A failed MIME lookup is swallowed, so the event is still logged, just without
            // mimeType.
            try {
                val uri = Uri.parse(assetUri)
                Utils.getMimeType(CommonContext.context, uri)?.let {
                    put("mimeType", it)
                }
            } catch (e: Exception) {}

        }
        val event = AnalyticsEvent(
            "ad-asset-ready",
            "PRE-CACHE",
            AnalyticsCollector.Level.INFO,
            params
        )
        CommonContext.analytics?.log(event)
    }

    private fun logAssetError(assetUri: String) {
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultAnalyticsParams())
            put("assetUrl", assetUri)
            // The error code is sent as its raw value in string form.
            put("error", SDKError.SDKErrorCode.PRE_CACHE_DOWNLOAD_FAILED.rawValue.toString())
            try {
                val uri = Uri.parse(assetUri)
                Utils.getMimeType(CommonContext.context, uri)?.let {
                    put("mimeType", it)
                }
            } catch (e: Exception) {}

        }
        val event = AnalyticsEvent(
            "ad-asset-download-error",
            "PRE-CACHE",
            AnalyticsCollector.Level.ERROR,
            params
        )
        CommonContext.analytics?.log(event)
    }

    private fun logAssetStart(assetUri: String) {
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultAnalyticsParams())
            put("assetUrl", assetUri)
            try {
                val uri = Uri.parse(assetUri)
                Utils.getMimeType(CommonContext.context, uri)?.let {
                    put("mimeType", it)
                }
            } catch (e: Exception) {}

        }
        val event = AnalyticsEvent(
            "ad-asset-start-download",
            "PRE-CACHE",
            AnalyticsCollector.Level.INFO,
            params
        )
        CommonContext.analytics?.log(event)
    }

    private fun upgradeActionFile(
        fileName: String,
        store: DefaultDownloadIndex,
        isTracked: Boolean
    ) {
        // Failure is only logged, so initialization continues with whatever the index already
        // holds.
        try {
            ActionFileUpgrader.upgradeAndDelete(File(cacheDir, fileName)
                ,null,store,true,isTracked)
        } catch (e: IOException) {
            com.google.android.exoplayer2.util.Log.e(
                "CacheManager",
                "Failed to upgrade action file: $fileName",
                e
            )
        }
    }



    /**
     * The listener is registered before the download is queued so it sees the first callbacks;
     * calling again with the same URI adds another listener entry.
     */
    fun preCache(assetUri: String, listener: AssetCacheListener? = null) {
        listener?.let {
            addListener(assetUri, it)
        }
        startDownload(assetUri)
    }

    fun removeAllDownloads() {
        downloadManager?.currentDownloads?.forEach {
            val id = it.request.id
            // Passing the request id works because startDownload sets it to the URI.
            cancelIncomplete(id)
            val uriString =  it.request.uri.toString()
            Log.d("CacheManager","REMOVE download:$uriString - ${it.percentDownloaded}")
        }
    }

    fun cancelIncomplete(assetUri: String) {
        downloadManager?.currentDownloads?.forEach { download ->
            if (download.request.uri.toString() == assetUri) {
                // Finished downloads at 100 are kept; a download of unknown length reports a
                // negative percentage and is removed.
                if (download.percentDownloaded < 100f) {
                    downloadManager?.removeDownload(assetUri)
                }
            }
        }
    }

    /**
     * Gives playback a read-only view of the pre-cache. Hits are read from disk files, and misses
     * stream from upstreamFactory without being written back because the write sink is null.
     * FLAG_BLOCK_ON_CACHE makes reads wait while the downloader holds a lock on the same content
     * rather than bypassing the cache.
     */
    fun createCacheDataSourceFactory(upstreamFactory: DataSource.Factory): DataSource.Factory {
        return CacheDataSource.Factory()
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCache(cache)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE)
            .setEventListener(null)
    }

    fun clearAsset(assetUri: String) {
    // By default the cache key is the URI string, the same key the downloads stored content under.
    cache.removeResource(assetUri) // Remove asset from cache
    // The list is emptied but its map entry remains.
    listenersByUri[assetUri]?.clear() // Clear all listeners for this asset
    }

}
