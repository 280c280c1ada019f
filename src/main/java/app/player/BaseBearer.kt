/*
 * MediaRequest built from constructor values: it stores extras and a failure flag, and setFailed
 * records the flag together with an error code and message, the message being what getErrorMessage
 * later returns. Playlist production, media URL and MIME type report false or null.
 */
package app.player

import android.os.Bundle
import java.io.Serializable
import playback3.MediaRequest

open class BaseBearer(
    private val persistPlaybackPosition: Boolean = false,
    private val theSettings: Bundle,
    open var theExtras: HashMap<String, Serializable> = HashMap(),
    open var hasFailed: Boolean = false
) : MediaRequest {

    override fun hasFailed(): Boolean {
        return hasFailed
    }

    /**
     * The live map is returned, so a caller's edits change this bearer's extras.
     */
    override fun getExtras(): HashMap<String, Serializable> {
        return theExtras
    }

    override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
        hasFailed = failed
        this.errorCode = errorCode
        this.errorMessage = errorMessage
    }

    override fun shouldPersistPlaybackPosition(): Boolean {
        return false
    }

    override fun shouldProducePlaylist(): Boolean {
        return false
    }

    override fun getMediaUrl(): String? {
        return null
    }

    override fun getMimeType(): String? {
        return null
    }

    private var errorMessage: String? = null

    private var errorCode: Int? = null

    override fun getErrorMessage(): String? {
        return errorMessage
    }

    override fun toString(): String {
        return ""
    }

}
