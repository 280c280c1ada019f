/*
 * Holds the track list that PlsParser builds and exposes it as a PlaylistProvider. Each
 * PlsTrackItem is a mutable ExtendedPlayer whose fields the parser fills line by line, and whose
 * failure state is changed later through setFailed. Playlist equality and hashing come from the
 * list, so two playlists match when their items are pairwise equal in order.
 */
package app.playlist2

import java.io.Serializable
import playback3.ExtendedPlayer
import playback3.PlaylistProvider

class PlsPlaylist(private val trackItems: MutableList<PlsTrackItem>) : PlaylistProvider {

    /**
     * Returns the backing list itself rather than a copy, read-only through List<ExtendedPlayer>,
     * so later changes to the items show through.
     */
    override fun getPlaylist(): List<ExtendedPlayer> {
        return trackItems
    }

    /**
     * Comparing the lists checks each pair of items, in order, with PlsTrackItem.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlsPlaylist) return false

        if (trackItems != other.trackItems) return false

        return true
    }

    override fun hashCode(): Int {
        return trackItems.hashCode()
    }

    override fun toString(): String {
        return "PLSPlaylistItem(trackItems=$trackItems)"
    }

    class PlsTrackItem(
        var fileUrl: String? = null,
        @JvmField var mimeType: String? = null,
        var fileTitle: String? = null,
        var fileLength: Long = -1,
        private var persistPlaybackPosition: Boolean = false,
        @JvmField var extras: HashMap<String, Serializable> = HashMap(),
        private var hasFailed: Boolean = false
    ) : ExtendedPlayer {

        /**
         * Only setFailed sets these fields, and neither one takes part in equals, hashCode or
         * toString.
         */
        private var errorMessage: String? = null
        private var customErrorCode: Int? = null

        override fun getMediaUrl(): String? {
            return fileUrl
        }

        override fun getMimeType(): String? = mimeType

        override fun getExtras(): HashMap<String, Serializable> = extras

        override fun getErrorMessage(): String? = errorMessage

        override fun hasFailed(): Boolean {
            return hasFailed
        }

        override fun shouldPersistPlaybackPosition(): Boolean {
            return persistPlaybackPosition
        }

        /**
         * Replaces all three failure fields at once, so passing null clears an earlier code or
         * message.
         */
        override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
            hasFailed = failed
            customErrorCode = errorCode
            this.errorMessage = errorMessage
        }

        /**
         * Compares every constructor property but leaves out errorMessage and customErrorCode.
         * This matches hashCode, so equal items hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlsTrackItem) return false

            if (fileUrl != other.fileUrl) return false
            if (mimeType != other.mimeType) return false
            if (fileTitle != other.fileTitle) return false
            if (fileLength != other.fileLength) return false
            if (persistPlaybackPosition != other.persistPlaybackPosition) return false
            if (extras != other.extras) return false
            if (hasFailed != other.hasFailed) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fileUrl?.hashCode() ?: 0
            result = 31 * result + (mimeType?.hashCode() ?: 0)
            result = 31 * result + (fileTitle?.hashCode() ?: 0)
            result = 31 * result + fileLength.hashCode()
            result = 31 * result + (if (persistPlaybackPosition) 1 else 0)
            result = 31 * result + extras.hashCode()
            result = 31 * result + (if (hasFailed) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "PLSTrackItem(fileUrl=$fileUrl, mType=$mimeType, fileTitle=$fileTitle, fileLength=$fileLength, " +
                    "persistPlaybackPosition=$persistPlaybackPosition, theExtras=$extras, " +
                    "hasFailed=$hasFailed)"
        }
    }
}
