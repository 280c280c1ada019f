package download

import android.graphics.Bitmap

/**
 * What one download notification shows; [bitmap] is filled in once the image has loaded.
 */
class DownloadDetail(
    val id: Int,
    val startMs: Long,
    val imageUrl: String?,
    var bitmap: Bitmap?,
    val title: String?,
    val text: String?,
    val subText: String?,
    val progress: Int
)
