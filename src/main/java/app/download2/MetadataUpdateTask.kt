/*
 * Performs one metadata change as a suspending function value and picks the work by the helper's
 * concrete type. An ImageDownloadHelper leads to an optional thumbnail write and then an add, and
 * an IdDownloadHelper leads to a removal. Any other helper does nothing. All storage work goes
 * through MetadataHelper, and the calling app is notified only when the add or remove reports
 * success.
 */
package app.download2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class MetadataUpdateTask(private val downloadHelper: DownloadHelperBase,
                                  private val metadataHelper: MetadataHelper) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if(downloadHelper is ImageDownloadHelper) {
            val hasThumbnailData: Boolean = metadataHelper.hasThumbnailData(downloadHelper.getDrawable(), downloadHelper.downloadRequest.content.downloadImageUrl)
            var uri: Uri? = null
            if(hasThumbnailData) {
                // The thumbnail URI stays null when there is no thumbnail data, and the metadata
                // is then added without one.
                uri = metadataHelper.writeThumbnail(downloadHelper, metadataHelper.getStorageUri(downloadHelper.context, downloadHelper.downloadManagerConfig))
            }
            val isMetadataAdded: Boolean = metadataHelper.addMetadataTo(downloadHelper, metadataHelper.getStorageUri(downloadHelper.context, downloadHelper.downloadManagerConfig), uri)
            // Metadata added, notify calling app
            if (isMetadataAdded) {
                downloadHelper.downloadRequest.content.downloadImageUri = uri
                metadataHelper.notifyMetadataUpdated(downloadHelper, metadataHelper.getMetadata(downloadHelper.downloadRequest.content))
            }
        } else if(downloadHelper is IdDownloadHelper) {
            // This is read before the removal so the notification can still carry the metadata
            // that was removed.
            val removedMetadata = metadataHelper.getMetadata(downloadHelper.downloadRequest.content)
            val isMetadataRemoved: Boolean = metadataHelper.removeMetadataFor(downloadHelper, metadataHelper.getStorageUri(downloadHelper.context, downloadHelper.downloadManagerConfig))
            // Metadata removed, notify calling app
            if (isMetadataRemoved) {
                metadataHelper.notifyMetadataUpdated(downloadHelper, removedMetadata)
            }
        }
    }
}
