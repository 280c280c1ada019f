/*
 * Returns the HLS or DASH MIME type when the path is detected as one; otherwise it returns the
 * path itself unchanged.
 */
package app.media3

import app.media2.isDashMimeType
import app.media2.isHlsMimeType

fun resolveMimeType(path: String?): String? {
    return detectMimeType(path)
}

private fun detectMimeType(path: String?): String? {
    return when {
        isHlsMimeType(path) -> "application/x-mpegURL"
        isDashMimeType(path) -> "application/dash+xml"
        else -> path
    }
}
