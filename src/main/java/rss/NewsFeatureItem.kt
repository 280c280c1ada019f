/*
 * Carries one gallery entry's url and type hints behind accessors and sorts the entry into one of
 * four media kinds.
 */
package rss

import java.io.Serializable

/**
 * One media:content of an article's media:group (a gallery page): an image, an audio or a video.
 */
class NewsFeatureItem(
    val id: String,
    private val url: String?,
    private val type: String?,
    private val medium: String?,
    var title: String? = null
) : Serializable {

    enum class MediaType { IMAGE, AUDIO, VIDEO, UNKNOWN }

    fun mediaUrl(): String? = url

    /** From the medium attribute, else from the mime type. */
    fun mediaType(): MediaType {
        // Only a missing medium falls back: medium "document" gives UNKNOWN even with type
        // "image/png", and no medium with "image/jpeg" gives IMAGE.
        val kind = medium ?: type?.substringBefore('/')
        return when (kind) {
            "image" -> MediaType.IMAGE
            "audio" -> MediaType.AUDIO
            "video" -> MediaType.VIDEO
            else -> MediaType.UNKNOWN
        }
    }
}
