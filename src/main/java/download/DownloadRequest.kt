/*
 * Wraps one content item: contentId, content and getItem all return the same object. The header
 * builder is reachable only through its getter.
 */
package download

import app.feed2.HeaderBuilder
import permissions.request.PermissionTexts

/**
 * One download of [odItem]: the notification text, the rationale shown when storage permission
 * is asked for, and optional request headers. Progress (0..100) is updated while it runs.
 */
class DownloadRequest(
    val text: String?,
    val permissionsRational: PermissionTexts? = null,
    odItem: ContentId,
    private val headerBuilder: HeaderBuilder? = null
) {
    val contentId: ContentId = odItem
    val content: ContentId get() = contentId

    /**
     * Volatile, so a write from one thread is seen by reads on another without locking.
     */
    @Volatile
    var progress: Float = 0f

    fun getItem(): ContentId = contentId

    fun getHeaderBuilder(): HeaderBuilder? = headerBuilder

    override fun toString(): String = "DownloadRequest(${contentId.downloadTitle}, progress=$progress)"
}
