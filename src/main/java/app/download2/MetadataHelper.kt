/*
 * Keeps an observable in-memory map of download metadata, keyed by the MD5 of each download URL.
 * The whole map is saved as one Java-serialized HashMap, either as a file in the app's external
 * podcasts directory or as a MediaStore audio entry. init must run first: it finds the newest
 * saved map and replaces the in-memory one. Adds and removals change the map, then rewrite the
 * complete snapshot to the located store, creating a new file or timestamp-suffixed MediaStore
 * entry when needed. Requests from updateMetadata flow through a channel drained by one coroutine,
 * and events reach the listener on the main thread.
 */
package app.download2

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.download3.DownloadConfig
import app.extensions.asyncTask
import app.extensions.md5
import app.extensions.putInMap
import app.extensions.removeFromMap
import app.log.LogUtils
import download.ContentId
import download.DownloadEvent
import download.DownloadEventListener
import download.DownloadOptions
import download.DownloadRequest
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class MetadataHelper {
    // Starts empty, so a worker thread's first entry goes into a map that is read at once.
    private val metadataLiveData = MutableLiveData<MutableMap<String, DownloadMetadata>>(Collections.synchronizedMap(mutableMapOf()))
    /**
     * Created by the first updateMetadata call; while non-null, later requests are sent here
     * instead of starting another consumer. Channel() has no buffer, so each send suspends until
     * the consumer takes the request.
     */
    private var pendingRequests: Channel<DownloadHelperBase>? = null
    /**
     * Set by init; until then fireDownloadEvent delivers nothing.
     */
    private var downloadListener: DownloadEventListener? = null

    /**
     * Returns the map the LiveData currently holds, not a copy.
     */
    fun getMetadataMap(): Map<String, DownloadMetadata>? {
        return metadataLiveData.value
    }

    /**
     * Private storage gives a file Uri of the app-specific podcasts directory, or null when
     * external storage is unavailable. Public storage gives a MediaStore content Uri: the
     * primary-volume audio collection on Android 10 and later, the generic external files
     * collection before that. Only the file Uri form works with the path-based helpers below.
     */
    fun getStorageUri(context: Context, config: DownloadConfig): Uri? {
        return if (config.storageType == DownloadOptions.StorageLocation.PRIVATE) {
            context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)?.let {
                Uri.fromFile(it)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Files.getContentUri("external")
            }
        }
    }

    /**
     * Treats baseUri as a file Uri. It appends the name to the path, e.g. '<podcasts
     * dir>/<package>.downloadmanager.metadata', and returns that Uri only if the file already
     * exists.
     */
    private fun getExistingFileUri(baseUri: Uri, metadataFileName: String): Uri? {
        val metadataUri = Uri.withAppendedPath(baseUri, metadataFileName)
        val file = metadataUri.path?.let { File(it) }
        return if (file?.exists() != true) {
            null
        } else {
            metadataUri
        }
    }

    /**
     * Matches display names that start with the metadata name, which covers the '.<millis>' suffix
     * added by createMediaStoreUri. Sorting newest first means the latest copy wins after a
     * rewrite to a fresh entry. Returns the first row's _ID appended to baseUri, or null when
     * nothing matches.
     */
    private fun queryMetadataUriFromMediaStore(
        context: Context,
        baseUri: Uri,
        metadataFileName: String
    ): Uri? {
        LogUtils.logVerbose(this, "getMetadataContentUriFromMediaStore")
        val cursor = context.contentResolver.query(
            baseUri,
            arrayOf(MediaStore.Audio.Media._ID),
            MediaStore.Audio.Media.DISPLAY_NAME + " LIKE ?",
            arrayOf("$metadataFileName%"),
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )
        LogUtils.logVerbose(this, "rows : " + (cursor?.count ?: 0))
        if (cursor != null && cursor.moveToFirst()) {
            val idCol = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            if (idCol >= 0) {
                val id = cursor.getInt(idCol)
                cursor.close()
                return Uri.withAppendedPath(baseUri, id.toString())
            }
        } else {
            cursor?.close()
        }
        return null
    }

    /**
     * One shared name per app for all downloads: package 'com.example.app' gives
     * 'com.example.app.downloadmanager.metadata'.
     */
    private fun getMetadataFileName(context: Context): String {
        return context.packageName + ".downloadmanager.metadata"
    }

    /**
     * Null before init loads anything, or when this content's download URL was never stored.
     */
    fun getMetadata(content: ContentId): DownloadMetadata? {
        return metadataLiveData.value?.get(getContentKey(content))
    }

    /**
     * Chooses by storage type: a file existence check for private storage, a MediaStore query for
     * public storage. Returns null when no base Uri could be resolved.
     */
    private fun findExistingMetadataUri(
        context: Context,
        baseUri: Uri?,
        config: DownloadConfig,
        metadataFileName: String
    ): Uri? {
        if (baseUri == null) return null
        return if (config.storageType == DownloadOptions.StorageLocation.PRIVATE) {
            getExistingFileUri(baseUri, metadataFileName)
        } else {
            queryMetadataUriFromMediaStore(context, baseUri, metadataFileName)
        }
    }

    /**
     * URL and title are joined before hashing, so the same image under a different title gets its
     * own thumbnail file.
     */
    private fun buildHashedFileName(imageUrl: String, downloadTitle: String): String {
        return (imageUrl + downloadTitle).md5()
    }

    private fun findExistingThumbnailUri(
        context: Context,
        baseUri: Uri,
        config: DownloadConfig,
        thumbnailFileName: String?
    ): Uri? {
        if (thumbnailFileName == null) return null

        return if (config.storageType == DownloadOptions.StorageLocation.PRIVATE) {
            getExistingFileUri(baseUri, thumbnailFileName)
        } else {
            // Thumbnails are only looked up in private storage
            null
        }
    }

    /**
     * Loads persisted metadata once. A missing or unreadable store leaves the current map in
     * place, so starting empty is the normal first-run result. The listener is kept for later
     * events even when nothing is loaded.
     */
    fun init(context: Context, config: DownloadConfig, listener: DownloadEventListener) {
        LogUtils.logInfo(this, "init", "StorageType", config.storageType.toString())
        downloadListener = listener
        val baseUri = getStorageUri(context, config)
        val metadataFileName = getMetadataFileName(context)
        val metaDataUri = findExistingMetadataUri(context, baseUri, config, metadataFileName)
        if (metaDataUri != null) {
            LogUtils.logInfo(this, "Attempting to retrieve existing download metadata")
            val metadata = readMetadata(context, metaDataUri)
            if (metadata != null) {
                LogUtils.logInfo(this, "Existing metadata loaded ->\n$metadata")
                // Uses LiveData.setValue, which must be called on the main thread. The loaded
                // HashMap is wrapped so worker threads update it the same way as the initial map.
                metadataLiveData.value = Collections.synchronizedMap(metadata)
            }
        } else {
            LogUtils.logInfo(this, "Existing metadata not found")
        }
    }

    /**
     * observeForever ignores lifecycles, so the observer stays registered until
     * removeMetadataObserver gets the same instance.
     */
    fun observeMetadata(observer: Observer<Map<String, DownloadMetadata?>>) {
        metadataLiveData.observeForever(observer)
    }

    fun removeMetadataObserver(observer: Observer<Map<String, DownloadMetadata?>>) {
        metadataLiveData.removeObserver(observer)
    }

    /**
     * Returns null on any failure. IO and cast errors are logged inside; anything else, such as a
     * missing class during deserialization, is rethrown to the outer catch and logged there. The
     * cast only checks for a HashMap; key and value types are not verified.
     */
    @Suppress("UNCHECKED_CAST")
    private fun readMetadata(context: Context, metadataUri: Uri): HashMap<String, DownloadMetadata>? {
        LogUtils.logVerbose(this, "readMetadataWithUri")
        var serializedMap: HashMap<String, DownloadMetadata>? = null
        try {
            val pfd = context.contentResolver.openFileDescriptor(metadataUri, "r")
            pfd?.fileDescriptor?.let { fd ->
                try {
                    val fi = FileInputStream(fd)
                    val inputStream = ObjectInputStream(fi)
                    val obj = inputStream.readObject()
                    serializedMap = obj as HashMap<String, DownloadMetadata>
                    inputStream.close()
                    fi.close()
                } catch (e: Exception) {
                    if (e is IOException || e is ClassCastException) {
                        LogUtils.logError(this, e, "Metadata read failed:")
                    } else {
                        throw e
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.logError(this, e)
        }

        return serializedMap
    }

    fun hasThumbnailData(image: Drawable?, imageUrl: String?): Boolean {
        return (image != null && imageUrl != null)
    }

    /**
     * Single consumer: the for loop receives requests in send order and awaits each
     * MetadataUpdateTask before taking the next, so tasks never overlap. The loop ends only when
     * the channel is closed.
     */
    private fun startMetadataUpdater() {
        CoroutineScope(Dispatchers.Default).launch {
            pendingRequests?.let {
                for (request in it) {
                    asyncTask(
                        MetadataUpdateTask(
                            request,
                            this@MetadataHelper
                        )
                    ).await()
                }
            }
        }
    }

    /**
     * existingFile marks a Uri that was found rather than created. Only then does a recoverable
     * security error cause one retry on a newly inserted MediaStore entry; the retry passes false,
     * so it cannot recurse again.
     */
    private fun writeMetadataAtUri(
        metadataUri: Uri,
        metadataFileName: String,
        request: ImageDownloadHelper,
        baseUri: Uri,
        metadata: DownloadMetadata,
        existingFile: Boolean
    ): Boolean {
        LogUtils.logVerbose(this, "writeMetadataAtUri\n$metadata\nUri($metadataUri)"
        )
        try {
            val outputStream = request.context.contentResolver.openOutputStream(metadataUri)
            // The entry is added before writing so the snapshot from writeMetadataStream includes
            // it. It stays in memory even if the null check below throws.
            metadataLiveData.putInMap(getRequestKey(request), metadata)
            if (outputStream == null)
                throw IOException("File descriptor can't be null")
            writeMetadataStream(outputStream)
            return true
        } catch (e: Exception) {
            if (isRecoverableSecurityError(e, request.downloadManagerConfig.storageType) && existingFile) {
                createMediaStoreUri(request.context, baseUri, metadataFileName)?.let {
                    writeMetadataAtUri(
                        it,
                        metadataFileName,
                        request,
                        baseUri,
                        metadata,
                        false
                    )
                }
            } else {
                LogUtils.logError(this, e)
            }
        }
        return false
    }

    /**
     * Serializes the entire map, not one entry, so every write replaces the stored data with the
     * current in-memory state. toMap copies the entries first, and a null map is written as empty.
     * Write errors are logged, not rethrown.
     */
    private fun writeMetadataStream(outputStream: OutputStream) {
        try {
            val oos = ObjectOutputStream(outputStream)
            val metadataCopy =
                metadataLiveData.value?.toMap()
                    ?: emptyMap()
            oos.writeObject(HashMap(metadataCopy))
            oos.close()
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            LogUtils.logError(this, e, "Metadata write failed:")
        }
    }

    /**
     * Thumbnails are handled only for private storage. An existing file with the hashed name is
     * overwritten; otherwise a new file is created. Returns the written Uri, or null for a null
     * base Uri, a missing drawable, public storage or a failed create.
     */
    fun writeThumbnail(
        request: ImageDownloadHelper,
        baseUri: Uri?
    ): Uri? {
        LogUtils.logVerbose(this, "writeThumbnailTo $baseUri")
        if (baseUri == null) return null
        val imageUrl = request.downloadRequest.contentId.downloadImageUrl
        val downloadTitle = request.downloadRequest.contentId.downloadTitle
        val thumbnailDrawable = request.getDrawable() ?: return null
        val drawableFileName = buildHashedFileName(imageUrl, downloadTitle)
        val thumbnailDrawableUri = findExistingThumbnailUri(
            request.context,
            baseUri,
            request.downloadManagerConfig,
            drawableFileName
        )

        if (thumbnailDrawableUri != null) {
            return writeThumbnailWithUri(request, baseUri, thumbnailDrawable, thumbnailDrawableUri, drawableFileName, true)
        } else {
            LogUtils.logInfo(this, "Existing thumbnail not found")
            val newThumbnailDrawableUri = if (request.downloadManagerConfig.storageType == DownloadOptions.StorageLocation.PRIVATE) {
                createExternalFileUri(baseUri, drawableFileName)
            } else {
                // No thumbnail entry is created in public storage
                null
            }
            if (newThumbnailDrawableUri != null) {
                LogUtils.logInfo(this, "New Uri for thumbnail created")
                return writeThumbnailWithUri(request, baseUri, thumbnailDrawable, newThumbnailDrawableUri, drawableFileName, false)
            } else {
                LogUtils.logInfo(this, "New Uri for thumbnail could not be created")
            }
        }
        return null
    }

    private fun writeThumbnailWithUri(
        request: ImageDownloadHelper,
        baseUri: Uri,
        thumbnailDrawable: BitmapDrawable,
        thumbnailDrawableUri: Uri,
        drawableFileName: String,
        existingFile : Boolean
    ): Uri? {
        LogUtils.logVerbose(this, "writeThumbnailWithUri Uri($thumbnailDrawableUri)"
        )
        try {
            val outputStream = request.context.contentResolver.openOutputStream(thumbnailDrawableUri)
            if (outputStream != null) {
                try {
                    // PNG is lossless, so the quality value 100 has no effect.
                    thumbnailDrawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                } catch (e: IOException) {
                    LogUtils.logError(this, e, "Thumbnail write failed:")
                    return null
                }
            }
            return thumbnailDrawableUri
        } catch (e: Exception) {
            LogUtils.logError(this, e)
        }
        return null
    }

    /**
     * Builds the entry for the request's content and stores it in the located store. If none is
     * found, it creates one: a file in private storage, a MediaStore entry in public storage.
     * Returns false for a null base Uri or when no store could be created.
     */
    fun addMetadataTo(
        request: ImageDownloadHelper,
        baseUri: Uri?,
        thumbnailUri: Uri?
    ): Boolean {
        if (baseUri == null) return false
        LogUtils.logVerbose(
            this,
            "addMetadataTo $baseUri"
        )
        val metadata = createMetadata(request.downloadRequest.contentId, thumbnailUri)
        val metadataFileName = getMetadataFileName(request.context)
        val metaDataUri =
            findExistingMetadataUri(
                request.context,
                baseUri,
                request.downloadManagerConfig,
                metadataFileName
            )
        if (metaDataUri != null) {
            LogUtils.logInfo(this, "Existing metadata found, overwriting...")
            return writeMetadataAtUri(metaDataUri, metadataFileName, request, baseUri, metadata, true)
        } else {
            LogUtils.logInfo(this, "Existing metadata not found")
            val newMetaDateUri = if (request.downloadManagerConfig.storageType == DownloadOptions.StorageLocation.PRIVATE) {
                createExternalFileUri(baseUri, getMetadataFileName(request.context))
            } else {
                createMediaStoreUri(request.context, baseUri, getMetadataFileName(request.context))
            }
            if (newMetaDateUri != null) {
                LogUtils.logInfo(this, "Writing new metadata")
                return writeMetadataAtUri(newMetaDateUri, metadataFileName, request, baseUri, metadata, false)
            } else LogUtils.logInfo(this, "New metadata file could not be created")
        }

        return false
    }

    /**
     * The id is the same URL hash used as the map key. Uris are kept as strings so the map
     * serializes; restoreDownloadUris parses them back.
     */
    private fun createMetadata(
        content: ContentId,
        thumbnailUri: Uri?
    ): DownloadMetadata {
        val downloadFileUri = content.downloadFileUri
        return DownloadMetadata(
            id = getContentKey(content),
            title = content.downloadTitle,
            description = content.downloadDescription,
            thumbnailUri = thumbnailUri?.toString(),
            extras = content.contentSpecificExtras,
            uriForContent = downloadFileUri?.toString(),
            downloadedFileUrl = content.downloadFileUrl
        )
    }

    /**
     * createNewFile returns false when the file already exists, so this yields null rather than a
     * Uri to an existing file.
     */
    private fun createExternalFileUri(baseUri: Uri, metadataFileName: String): Uri? {
        LogUtils.logVerbose(this, "createNewExternalFileEntry")
        val metaDataUri = Uri.withAppendedPath(baseUri, metadataFileName)
        val metadataFile = metaDataUri.path?.let { File(it) }
        return if (metadataFile?.createNewFile() != true) {
            null
        } else {
            metaDataUri
        }
    }

    private fun createMediaStoreUri(
        context: Context,
        baseUri: Uri,
        metadataFileName: String
    ): Uri? {
        LogUtils.logVerbose(this, "createNewMediaStoreEntry")
        // The millisecond suffix gives every inserted entry a distinct display name; the prefix
        // query then picks the newest one.
        val fileNameExtended = "$metadataFileName.${System.currentTimeMillis()}"
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, fileNameExtended)
        // Typed as audio so the entry can live in the audio collection used on Android 10 and
        // later.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameExtended)
        return context.contentResolver.insert(baseUri, values)
    }

    /**
     * Works only with file Uris, as used for private-storage thumbnails. Returns false when the
     * path is missing or no file exists there.
     */
    private fun deleteFileAt(uri: Uri): Boolean {
        val file = uri.path?.let {
            val existingFile = File(it)
            if (existingFile.exists()) {
                existingFile
            } else null
        }
        return file?.delete() ?: false
    }

    /**
     * Looks the entry up by request.getContentId(), so it only finds one when that id is a key
     * such as getContentKey produces. Returns false when there is no base Uri, no entry or no
     * located store.
     */
    fun removeMetadataFor(request: IdDownloadHelper, baseUri: Uri?): Boolean {
        if (baseUri == null) return false
        val metadata = metadataLiveData.value?.get(request.getContentId())
        if(metadata != null) {
            val metaDataUri =
                findExistingMetadataUri(
                    request.context,
                    baseUri,
                    request.downloadManagerConfig,
                    getMetadataFileName(request.context))
            if (metaDataUri != null) {
                return deleteMetadataAtUri(metaDataUri, getMetadataFileName(request.context), request, baseUri, metadata, true)
            }
        }

        return false
    }

    /**
     * Removes the entry from the in-memory map, then rewrites the whole remaining map. It uses the
     * same one-time retry on a new MediaStore entry as writeMetadataAtUri.
     */
    private fun deleteMetadataAtUri(
        metadataUri: Uri,
        metadataFileName: String,
        request: IdDownloadHelper, baseUri: Uri,
        metadata: DownloadMetadata,
        existingFile: Boolean
    ): Boolean {
        LogUtils.logVerbose(
            this,
            "deleteMetadataAtUri\n$metadata\nUri($metadataUri)"
        )
        try {
            val outputStream = request.context.contentResolver.openOutputStream(metadataUri)
            metadataLiveData.removeFromMap(request.getContentId())
            if (outputStream == null)
                throw IOException("File descriptor can't be null")
            writeMetadataStream(outputStream)
            return true
        } catch (e: Exception) {
            if (isRecoverableSecurityError(e, request.downloadManagerConfig.storageType) && existingFile) {
                createMediaStoreUri(request.context, baseUri, metadataFileName)?.let {
                    deleteMetadataAtUri(
                        it,
                        metadataFileName,
                        request,
                        baseUri,
                        metadata,
                        false
                    )
                }
            } else {
                LogUtils.logError(this, e)
            }
        }
        return false
    }

    /**
     * True only on Android 10 and later, for public storage, when the located MediaStore entry
     * cannot be written by this app. Private files never take the retry path.
     */
    private fun isRecoverableSecurityError(e: Exception, storageType: DownloadOptions.StorageLocation): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                e is RecoverableSecurityException &&
                storageType == DownloadOptions.StorageLocation.PUBLIC
    }

    /**
     * Posts to the main dispatcher, so listeners always run on the main thread whichever worker
     * raised the event.
     */
    private fun fireDownloadEvent(event: DownloadEvent) {
        CoroutineScope(Dispatchers.Main).launch {
            downloadListener?.onDownloadEvent(event)
        }
    }

    /**
     * Resets the request's progress to 0 before notifying; metadata may be null.
     */
    fun notifyMetadataUpdated(request: DownloadHelperBase, metadata: DownloadMetadata?) {
        request.downloadRequest.progress = 0f
        fireDownloadEvent(
            DownloadEvent(this, request.downloadRequest, DownloadEvent.DownloadEventType.META_DATA_UPDATED, metadata)
        )
    }

    private fun getRequestKey(
        request: DownloadHelperBase
    ): String {
        return getContentKey(request.downloadRequest.contentId)
    }

    /**
     * Only the download URL decides the key, so contents with the same URL share one entry, and a
     * later add overwrites the earlier one.
     */
    fun getContentKey(content: ContentId): String {
        return content.downloadFileUrl.md5()
    }

    /**
     * The hand-off happens in a new coroutine, so this returns at once. The first call creates the
     * channel and starts the consumer before sending; later calls send into the existing channel
     * while it still accepts sends.
     */
    fun updateMetadata(request: DownloadHelperBase) {
        LogUtils.logVerbose(this, "updateMetadata")
        CoroutineScope(Dispatchers.Default).launch {
            pendingRequests?.let {
                if(!it.isClosedForSend) {
                    //if the task has not finished yet, add to queue and let it handle this
                    it.send(request)
                }
            } ?: run {
                //no requests pending, start processing
                pendingRequests = Channel()
                startMetadataUpdater()
                pendingRequests?.send(request)
            }
        }
    }

    /**
     * Copies stored Uris back onto the content, for example after init has loaded the map. A
     * content without an entry is left unchanged, and a null stored string sets the matching Uri
     * to null.
     */
    fun restoreDownloadUris(content: ContentId) {
        val metadata = metadataLiveData.value?.get(getContentKey(content))
        if (metadata != null) {
            content.downloadFileUri = metadata.uriForContent?.let { Uri.parse(metadata.uriForContent) }
            content.downloadImageUri = metadata.thumbnailUri?.let { Uri.parse(it) }
        }
    }

    fun hasMetadata(content: ContentId): Boolean {
        return metadataLiveData.value?.containsKey(getContentKey(content)) ?: false
    }

    /**
     * Clears the content's Uris and deletes the thumbnail file, then queues an IdDownloadHelper
     * carrying the content key through updateMetadata. Nothing happens when the content has no
     * entry.
     */
    fun removeDownload(
        context: Context,
        downloadRequest: DownloadRequest,
        config: DownloadConfig
    ) {
        val contentKey = getContentKey(downloadRequest.contentId)
        val metadata = metadataLiveData.value?.get(contentKey)
        if (metadata != null) {

            downloadRequest.contentId.downloadImageUri = null
            downloadRequest.contentId.downloadFileUri = null
            metadata.thumbnailUri?.let {
                val thumbnailDrawableUri = Uri.parse(it)
                deleteFileAt(thumbnailDrawableUri)
            }
            val request = IdDownloadHelper(context.applicationContext, config, downloadRequest, contentKey)
            updateMetadata(request)
        }
    }
}
