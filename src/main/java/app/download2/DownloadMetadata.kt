/*
 * Implements ContentMetadata from fixed constructor values: getId returns the private id, and
 * downloadFileUrl reads the downloadedFileUrl parameter.
 */
package app.download2

import download.ContentMetadata
import java.io.Serializable

class DownloadMetadata(private val id: String,
                       override val title: String?,
                       override val description: String?,
                       override val thumbnailUri: String?,
                       override val extras: HashMap<String, Serializable>?,
                       override val uriForContent: String?,
                       private val downloadedFileUrl: String) : ContentMetadata {

    override val downloadFileUrl: String
        get() = downloadedFileUrl

    override fun getId(): String {
        return id
    }


    /**
     * Prints only the descriptive fields and leaves out the id and the downloaded file URL.
     */
    override fun toString(): String {
        return "DownloadMetadata(title=$title, description=$description, thumbnailUri=$thumbnailUri, extras=$extras, uriForContent=$uriForContent)"
    }
}
