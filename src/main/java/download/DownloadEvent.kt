/*
 * Read-only record of one state change. extras, download and eventType return the same values as
 * bundle, request and type under second names.
 */
package download

import android.os.Bundle

/**
 * A change in a download's state, sent by [source]; [bundle] carries "progress" (Float) for
 * IN_PROGRESS and "uri_for_content" (String) for COMPLETE_SUCCESS.
 */
class DownloadEvent(
    val source: Any,
    val request: DownloadRequest,
    val type: DownloadEventType,
    val metadata: ContentMetadata? = null,
    bundle: Bundle? = null,
    val error: Throwable? = null
) {
    val extras: Bundle? = bundle
    val download: DownloadRequest get() = request
    val eventType: DownloadEventType get() = type

    enum class DownloadEventType {
        PENDING,
        IN_PROGRESS,
        PAUSED,
        CANCELED,
        COMPLETE_SUCCESS,
        COMPLETE_FAILED,
        META_DATA_UPDATED,
        ALL_REQUESTS_PROCESSED
    }

    /**
     * The text shows only the type and the request, leaving out metadata, error and extras.
     */
    override fun toString(): String = "DownloadEvent($type, $request)"
}
