/*
 * Download helper that may carry a bitmap for the content; MetadataUpdateTask takes this type as
 * the signal to add metadata and possibly write a thumbnail.
 */
package app.download2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.download3.DownloadConfig
import download.DownloadRequest

class ImageDownloadHelper(override val context: Context,
                          override val downloadManagerConfig: DownloadConfig,
                          override val downloadRequest: DownloadRequest,
                          private val drawableForContent: BitmapDrawable? = null) : DownloadHelperBase(context, downloadManagerConfig, downloadRequest) {

    fun getDrawable() = drawableForContent
}
