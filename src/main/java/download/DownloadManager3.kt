/*
 * Queries take the content, while cancel and remove need its DownloadRequest, which
 * getDownloadRequest can supply.
 */
package download

import playback3.MediaService

/**
 * What screens use of the download manager: per-content state, start/cancel/remove, events.
 */
interface DownloadManager3 {
    fun addListener(listener: DownloadEventListener)
    fun removeListener(listener: DownloadEventListener)

    /** Downloaded means its metadata has been stored. */
    fun isDownloaded(content: ContentId): Boolean
    fun isDownloading(content: ContentId): Boolean
    /**
     * Progress is nullable, so there may be no figure for a given content.
     */
    fun getDownloadProgress(content: ContentId): Float?
    fun getDownloadRequest(content: ContentId): DownloadRequest?
    fun getDownloadId(content: ContentId): String

    fun cancelDownload(request: DownloadRequest)
    fun removeDownload(request: DownloadRequest)
    /**
     * Either service may be null.
     */
    fun isSameContent(serviceOne: MediaService?, serviceTwo: MediaService?): Boolean
}
