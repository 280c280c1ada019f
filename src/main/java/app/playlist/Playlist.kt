/*
 * Wraps one stream in a single-item playlist for the playback layer. PlaylistItem carries the URL,
 * MIME type, position-persistence flag, extras and failure state, and compares by all of them
 * except the error code and message.
 */
package app.playlist

import java.io.Serializable
import playback3.ExtendedPlayer
import playback3.PlaylistProvider

class Playlist(item: PlaylistItem) : PlaylistProvider {

    private val items = mutableListOf<PlaylistItem>()

    /**
     * Returns the backing list itself, which always holds exactly the item passed to the
     * constructor.
     */
    override fun getPlaylist(): List<ExtendedPlayer> {
        return items
    }

    init {
        items.add(item)
    }

    class PlaylistItem(
        private val streamUrl: String,
        private val mType: String?,
        private val persistPlaybackPosition: Boolean = false,
        theExtras: HashMap<String, Serializable> = hashMapOf(),
        hasFailed: Boolean = false
    ) : ExtendedPlayer {

        private var errorCode: Int? = null
        private var errorMessage: String? = null

        /**
         * Equality uses URL, MIME type, persistence flag, extras and failed, matching hashCode;
         * two items that differ only in error code or message are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlaylistItem) return false
            val that = other as PlaylistItem?
            if (streamUrl != that!!.streamUrl) return false
            if (mType != that.mType) return false
            if (persistPlaybackPosition != that.persistPlaybackPosition) return false
            return if (extras != that.extras) false else failed == that.failed
        }

        override fun getErrorMessage(): String? {
            return errorMessage
        }

        // this is a Serializable hashmap
        private val extras: HashMap<String, Serializable> = theExtras

        override fun getExtras(): HashMap<String, Serializable> {
            return extras
        }

        override fun getMediaUrl(): String {
            return streamUrl
        }

        override fun getMimeType(): String? {
            return mType
        }

        override fun hasFailed(): Boolean {
            return failed
        }

        /**
         * failed is part of the hash, so calling setFailed changes hashCode and can lose an item
         * that sits in a hash-based collection.
         */
        override fun hashCode(): Int {
            var result = streamUrl.hashCode()
            result = 31 * result + (mType?.hashCode() ?: 0)
            result = 31 * result + if (persistPlaybackPosition) 1 else 0
            result = 31 * result + extras.hashCode()
            result = 31 * result + if (failed) 1 else 0
            return result
        }

        private var failed = hasFailed

        override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
            this.failed = failed
            this.errorCode = errorCode
            this.errorMessage = errorMessage
        }

        override fun shouldPersistPlaybackPosition(): Boolean {
            return persistPlaybackPosition
        }

        override fun toString(): String {
            return "DefaultPlaylistItem(" +
                    "streamUrl=$streamUrl, " +
                    "mType=$mType, " +
                    "persistPlaybackPosition=$persistPlaybackPosition, " +
                    "theExtras=$extras, " +
                    "hasFailed=$failed" +
                    ")"
        }
    }
}
