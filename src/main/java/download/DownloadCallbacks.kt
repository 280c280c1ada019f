/*
 * The abstract base at the end adds no behaviour; it only ties a provider to a config type.
 */
package download

import android.net.Uri

/**
 * The engine that fetches files for the download manager and reports back through listeners.
 */
interface DownloadCallbacks {
    fun addListener(listener: DownloadEventListener)

    /**
     * Both the destination and the URL transformer may be null.
     */
    fun startDownload(request: DownloadRequest, destination: Uri?, playerConfig: UrlTransformer?)

    fun cancelDownload(request: DownloadRequest)

    fun release()
}

/** Base of a provider configured by [C]. */
abstract class DownloadProviderBase<C : DownloadConfigBase> : DownloadCallbacks
