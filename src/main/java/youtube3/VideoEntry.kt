/*
 * Mutable holder for one feed video, filled in field by field during parsing.
 */
package youtube3

class VideoEntry {
    var title: String? = null
    var description: String? = null
    var publishedText: String? = null
    var publishedTimeMillis: Long = 0L
    var linkUrl: String? = null

    var videoId: String? = null
    var imageUrl: String? = null
    var thumbnailUrl: String? = null
    var mediaUrl: String? = null
    /**
     * Starting at -1 lets the first image win, even one of zero area.
     */
    var imageArea: Long = -1L
    var thumbnailArea: Long = -1L
}
