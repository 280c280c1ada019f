/*
 * Abstract, with no members besides the two enums that name the choices.
 */
package download

/**
 * Where downloads are stored and whether they run together or one after another.
 */
abstract class DownloadOptions {
    enum class StorageLocation { PRIVATE, PUBLIC }

    enum class DownloadMode { PARALLEL, SEQUENTIAL }
}
