/*
 * Plain holder that returns its constructor values through the MediaInfo getters. Title and uri
 * may be null, but a MIME type is always given.
 */
package adverts

import android.net.Uri
import media.MediaInfo

/**
 * An audio advert to play in front of a service: its media (title, uri, MIME type) and the source
 * that served it, which becomes the id of the advert's service.
 */
class Advert(
    private val title: String?,
    private val uri: Uri?,
    private val mimeType: String,
    val source: String?
) : MediaInfo {
    override fun getTitle(): String? = title
    override fun getUri(): Uri? = uri
    override fun getMimeType(): String = mimeType
}
