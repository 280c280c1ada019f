/*
 * Read-only media description; only the MIME type is declared non-null.
 */
package media

import android.net.Uri

/** A playable item described by its title, where it is and its MIME type. */
interface MediaInfo {
    fun getTitle(): String?
    fun getUri(): Uri?
    fun getMimeType(): String
}
