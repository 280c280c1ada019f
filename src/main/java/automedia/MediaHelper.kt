/*
 * Builds MediaMetadataCompat records for tracks and turns them into playable browser MediaItems
 * whose ids carry a category prefix from MediaIdHelper. createMetadata chooses, based on the
 * calling thread and a flag, between storing the raw image url and converting it through
 * AutoMediaManager.buildImageUri; the converting path goes through createMetadataFromUri.
 * toMediaItems maps each value of a map through toMediaItem, and two getters expose fixed live and
 * on-demand labels.
 */
package automedia

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import app.extensions.isMainThread

/**
 * MediaMetadata helpers
 */
object MediaHelper {
    private var liveLabel = "LIVE"
    private var onDemandLabel = "OD"

    /**
     * The uri is stored in its string form, and a null imageUri leaves the album art uri key null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createMetadataFromUri(id: String, album: String?, duration: Long, imageUri: Uri?, title: String?): MediaMetadataCompat {
        return MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUri?.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title).build()
    }

    /** Create metadata item
     * On the main thread (or if forceBackgroundImageLoad is set) the image url is stored as is,
     * otherwise it is first turned into an image uri
     * @param id Media id
     * @param album Album
     * @param title Title
     * @param imageUrl Image url
     * @param forceBackgroundImageLoad Store the image url as is, whatever the thread
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createMetadata(id: String, album: String?, duration: Long, imageUrl: String?, title: String?, forceBackgroundImageLoad: Boolean = false): MediaMetadataCompat {
        val metadata: MediaMetadataCompat
        val thread = Thread.currentThread()
        // When forceBackgroundImageLoad is true, the thread check does not affect which branch
        // runs.
        if (isMainThread(thread) || forceBackgroundImageLoad) {
            metadata = MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUrl)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title).build()
        } else {
            // Off the main thread the image url is turned into an image uri
            metadata = createMetadataFromUri(id, album, duration, imageUrl?.let{ AutoMediaManager.buildImageUri(it)}, title)
        }
        return metadata
    }

    /**
     * Only the description fields of the metadata are copied, and the media id is replaced by the
     * category-qualified id, so the item id differs from METADATA_KEY_MEDIA_ID. Null metadata
     * gives null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun toMediaItem(metadata: MediaMetadataCompat?, category: String, extras: Bundle? = null): MediaItem? {
        metadata ?: return null
        val description: MediaDescriptionCompat
        val hierarchyAwareMediaId: String
        var flag: Int
        hierarchyAwareMediaId = MediaIdHelper.createMediaId(category, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        description = MediaDescriptionCompat.Builder()
                .setMediaId(hierarchyAwareMediaId)
                .setTitle(metadata.description.title)
                .setSubtitle(metadata.description.subtitle)
                .setDescription(metadata.description.description)
                .setIconUri(metadata.description.iconUri)
                .setMediaUri(metadata.description.mediaUri)
                .setIconBitmap(metadata.description.iconBitmap)
                .setExtras(extras)
                .build()
        // Every item built here is marked playable and never browsable.
        flag = MediaItem.FLAG_PLAYABLE
        return MediaItem(description, flag)
    }

    /**
     * The result follows HashMap iteration order, not insertion order. The map keys are ignored
     * because each item's id comes from its metadata. The !! holds because toMediaItem returns
     * null only for null metadata, and the map's values are non-null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun toMediaItems(mediaList: HashMap<String, MediaMetadataCompat>, category: String, extras: Bundle? = null) : List<MediaItem> {
        val result : MutableList<MediaItem> = mutableListOf()

        for ((key, metadata) in mediaList) {
            result.add(toMediaItem(metadata, category, extras)!!)
        }

        return result
    }

    fun getLiveLabel() : String {
        return liveLabel
    }

    fun getOnDemandLabel() : String {
        return onDemandLabel
    }
}
