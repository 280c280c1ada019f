/*
 * Download helper that also carries a content id; MetadataUpdateTask takes this type as the signal
 * to remove that content's metadata.
 */
package app.download2

import android.content.Context
import app.download3.DownloadConfig
import download.DownloadRequest

class IdDownloadHelper(override val context: Context,
                          override val downloadManagerConfig: DownloadConfig,
                          override val downloadRequest: DownloadRequest,
                       private val id: String) : DownloadHelperBase(context, downloadManagerConfig, downloadRequest) {

    fun getContentId() = id

}
