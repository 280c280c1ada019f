/*
 * Serializable so records can be stored. Only downloadFileUrl is non-null; every other property
 * may be null.
 */
package download

import java.io.Serializable

/**
 * What is stored about a finished download, keyed by its id (the content key).
 */
interface ContentMetadata : Serializable {
    val title: String?
    val description: String?
    val thumbnailUri: String?
    val extras: HashMap<String, Serializable>?
    val uriForContent: String?
    val downloadFileUrl: String

    fun getId(): String
}
