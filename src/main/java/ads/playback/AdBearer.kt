/*
 * Carries one media request for playback: a URL and MIME type fixed at construction, an extras
 * map, a position-persistence flag, and a failure state that setFailed can change later.
 */
package ads.playback

import playback3.MediaRequest
import java.io.Serializable

/**
 * URL and MIME type may be null; the default extras is a new empty map per instance, but a passed
 * map is kept by reference, so the caller's later changes show through getExtras.
 */
internal class AdBearer(theMediaUrl: String?, theMimeType: String?, theExtras: HashMap<String, Serializable> = HashMap(),
                  shouldPersistPlaybackPosition: Boolean = false, hasFailed: Boolean = false ) : MediaRequest {

    private val mediaUrl: String? = theMediaUrl
    override fun getMediaUrl(): String? = mediaUrl

    private val mimeType: String? = theMimeType
    override fun getMimeType(): String? = mimeType

    private var extras: HashMap<String, Serializable> = theExtras
    override fun getExtras(): HashMap<String, Serializable> = extras

    private var persistPlaybackPosition: Boolean = shouldPersistPlaybackPosition

    private var failed: Boolean = hasFailed

    override fun hasFailed(): Boolean { return failed }

    private var errorCode: Int? = null

    /**
     * Overwrites all three failure fields together, so passing null for the code or message clears
     * any earlier value.
     */
    override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
        this.failed = failed
        this.errorCode = errorCode
        this.errorMessage = errorMessage
    }

    override fun shouldPersistPlaybackPosition(): Boolean { return persistPlaybackPosition }

    private var errorMessage: String? = null
    override fun getErrorMessage(): String? = errorMessage

    override fun toString(): String = "ObleNoBearerIP(MediaUrl=$mediaUrl, MimeType=$mimeType, Extras=$extras)"
}
