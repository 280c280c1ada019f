/*
 * Holds a playable item's metadata and its playback sources grouped by SourceType, and exposes
 * them through the SourceManager interface. Most SourceManager behaviour, such as choosing, adding
 * and failing sources and starting playback, comes from the interface's default bodies, which the
 * overrides here call through super. Source pairs a high- and a low-quality MediaRequest and
 * tracks its failed, pausable and seekable flags. OfflineSource adds a directly held MediaSource
 * connection. UrlStream, OnDemandStream and FileStream carry a URL or file URI, a MIME type and
 * their own failure state.
 */
package app.player2

import android.net.Uri
import app.extensions.md5
import app.media2.isContentStream
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import org.json.JSONObject
import playback2.ConnectionController
import playback2.SourceManager
import playback3.AdaptiveSource
import playback3.ErrorState
import playback3.MediaRequest
import playback3.MediaService
import playback3.MediaSource
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SourceType

open class Service2(
    open var theId: String? = null,
    open var theImageUrl: String? = null,
    open var theImageErrorUrl: String? = null,
    open var theImageErrorRes: Int? = null,
    open var theTitle: String? = null,
    open var theDescription: String? = null,
    open var theDuration: Long? = -1L): SourceManager {

    /**
     * getSources returns this same map, not a copy, so changes made through it are seen by this
     * service.
     */
    private val sources = hashMapOf<SourceType, MutableList<PlaybackSource>>()
    private var additionalMetaData: JSONObject = JSONObject()


    /**
     * These overrides only forward to SourceManager's default implementations, so behaviour is the
     * interface's unless a subclass overrides them again.
     */
    override fun getSourceForService(): PlaybackSource? = super.getSourceForService()
    /**
     * Adds a Source to the service
     */
    override fun addSource(source: AdaptiveSource) = super.addSource(source)
    /**
     * Removes the source from the service
     */
    override fun removeSource(source: AdaptiveSource) = super.removeSource(source)

    override fun getNextAvailableSource(disallowedSources: List<PlaybackSource>) = super.getNextAvailableSource(disallowedSources)

    override fun hasFailed(): Boolean = super.hasFailed()

    override fun play(notification: NotificationDetail?) { super.play(notification) }

    override fun play(player: PlayerController, notification: NotificationDetail?) { super.play(player, notification) }

    override fun setAllSourcesFailedSate(sourceType: List<PlaybackSource>, isFailed: Boolean) { super.setAllSourcesFailedSate(sourceType, isFailed) }

    override fun setAllSourcesFailedSate(isFailed: Boolean) { super.setAllSourcesFailedSate(isFailed) }

    /**
     * Null text fields come back as empty strings, while duration and the error image resource
     * stay nullable.
     */
    override fun getId(): String = theId ?: ""

    override fun getImageUrl(): String = theImageUrl ?: ""

    override fun getImageErrorUrl(): String = theImageErrorUrl ?: ""

    override fun getImageErrorRes(): Int? = theImageErrorRes

    override fun getTitle(): String = theTitle ?: ""

    override fun getDescription(): String = theDescription ?: ""

    override fun getDuration(): Long? = theDuration

    override fun getSources(): HashMap<SourceType, MutableList<PlaybackSource>> = sources

    override fun getAdditionalMetaData(): JSONObject  = additionalMetaData

    open fun setAdditionalMetaData(metaData: JSONObject) { additionalMetaData = metaData }

    /**
     * Every service hands back the same shared PlayerManager object as its player.
     */
    override fun getPlayer(): PlayerController = PlayerManager

    override fun toString(): String {
        // The image error fields are not part of this text.
        return "Service(Title=$theTitle, Description=$theDescription, ImageUrl=$theImageUrl, Duration=$theDuration, sources=${getSources()})"
    }

    /**
     * The constructor values are only initial values for the open vars below, which the setters
     * and store methods later change.
     */
    open class Source(theHqStream: MediaRequest? = null,
                      theLqStream: MediaRequest? = null,
                      hasFailed: Boolean = false,
                      sourceCanPause: Boolean = false,
                      sourceCanSeek: Boolean = false
    ):
        ConnectionController {
        open var hqStream: MediaRequest? = theHqStream
        open var lqStream: MediaRequest? = theLqStream
        open var hasFailed: Boolean = hasFailed
        open var canPause: Boolean = sourceCanPause
        open var canSeek: Boolean = sourceCanSeek

        override fun lowQualityStream(): MediaRequest? = lqStream

        override fun highQualityStream(): MediaRequest? = hqStream

        /**
         * The high-quality stream comes before the low-quality one, and absent streams are
         * skipped, so a source with only a low-quality stream yields a one-item list.
         */
        override fun allStreams(): MutableList<ErrorState> = mutableListOf<ErrorState>().apply {
            highQualityStream()?.let { add(it) }
            lowQualityStream()?.let { add(it) }
        }

        override fun isSeekable(): Boolean = canSeek

        override fun setSeekable(canSeek: Boolean) { this.canSeek = canSeek }

        override fun getConnection(): MediaSource? = super.getConnection()

        override fun getSourceType(): SourceType = SourceType.IP

        /**
         * A null URL becomes the text "null" when joined, so a high-quality URL "a" with no
         * low-quality stream hashes "anull". Sources with the same URL pair therefore get the same
         * id.
         */
        override fun getId(): String = (highQualityStream()?.getMediaUrl() + lowQualityStream()?.getMediaUrl()).md5()

        override fun connect(service: MediaService, player: PlayerController, notification: NotificationDetail?) { super.connect(service, player, notification) }

        override fun hasFailed(): Boolean = hasFailed

        override fun setPausable(canPause: Boolean) { this.canPause = canPause }

        /**
         * Only this source's flag changes; the failure states of its streams are set separately
         * through their setFailed.
         */
        override fun setSourceFailed(hasFailed: Boolean) { this.hasFailed = hasFailed }

        override fun isPausable(): Boolean = canPause

        override fun setConnection(stream: MediaSource?) { super.setConnection(stream) }

        open fun storeHqStream(stream: MediaRequest? = null) { hqStream = stream }

        open fun storeLqStream(stream: MediaRequest? = null) { lqStream = stream }

        override fun toString(): String {
            return "Source(HqStream=$hqStream, LqStream=$lqStream, hasFailed=$hasFailed)"
        }


        /**
         * Failure state is held per stream: hasFailed, errorCode and errorMessage are all set
         * together by setFailed.
         */
        open class UrlStream(theMediaUrl: String? = null,
                             theMimeType: String? = null,
                             open val persistPlaybackPosition: Boolean = false,
                             open var hasFailed: Boolean = false,
                             open var theExtras: HashMap<String, Serializable> = hashMapOf()):
            MediaRequest  {
            open var theMediaUrl: String? = theMediaUrl
            open var theMimeType: String? = theMimeType
            open var errorCode: Int? = null
            private var errorMessage: String? = null

            override fun getErrorMessage(): String? = errorMessage

            override fun getExtras(): HashMap<String, Serializable> = theExtras

            override fun getMediaUrl(): String? = theMediaUrl

            override fun getMimeType(): String? = theMimeType

            override fun hasFailed(): Boolean = hasFailed

            /**
             * Passing null for the code or message clears any earlier value rather than keeping
             * it.
             */
            override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
                hasFailed = failed
                this.errorCode = errorCode
                this.errorMessage = errorMessage
            }

            override fun shouldPersistPlaybackPosition(): Boolean = persistPlaybackPosition

            override fun toString(): String {
                return "Stream(MediaUrl=$theMediaUrl, MimeType=$theMimeType, Extras=$theExtras)"
            }
        }
    }

    /**
     * Unlike Source, an offline source is pausable and seekable by default and reports
     * SourceType.IP_OD. Its connection is kept in offlineStream instead of going through the
     * interface's default connection handling.
     */
    open class OfflineSource(theHqStream: MediaRequest? = null,
                             theLqStream: MediaRequest? = null,
                             theOfflineStream: MediaSource? = null,
                             hasFailed: Boolean = false,
                             sourceCanPause: Boolean = true,
                             sourceCanSeek: Boolean = true
    ):
        Source(theHqStream, theLqStream, hasFailed, sourceCanPause, sourceCanSeek) {
        private var offlineStream: MediaSource? = theOfflineStream

        override fun getConnection(): MediaSource? = offlineStream

        override fun getSourceType(): SourceType = SourceType.IP_OD

        /**
         * setConnection and setOfflineStream write the same field, so whichever runs last wins.
         */
        override fun setConnection(stream: MediaSource?) { this.offlineStream = stream }

        fun setOfflineStream(stream: MediaSource?) { this.offlineStream = stream }

        /**
         * Differs from UrlStream only in persisting the playback position by default and in its
         * toString label.
         */
        open class OnDemandStream(theMediaUrl: String? = null,
                                  theMimeType: String? = null,
                                  persistPlaybackPosition: Boolean = true):
            Source.UrlStream(theMediaUrl, theMimeType, persistPlaybackPosition) {

            override fun toString(): String {
                return "ODStream(MediaUrl=$theMediaUrl, MimeType=$theMimeType, Extras=$theExtras)"
            }
        }

        open class FileStream(theFileUri: Uri? = null,
                              theMimeType: String? = null,
                              open val persistPlaybackPosition: Boolean = true,
                              open var hasFailed: Boolean = false): MediaSource {
            open var fileUri: Uri? = theFileUri
            open var theMimeType: String? = theMimeType
            var errorCode: Int? = null
            private var errorMessage: String? = null

            /**
             * A missing URI is reported as Uri.EMPTY rather than null.
             */
            override fun getUri(): Uri = fileUri ?: Uri.EMPTY

            /**
             * A content URI counts as available only if the ContentResolver can open it. Only
             * FileNotFoundException is caught, so other exceptions reach the caller. Without a
             * context the result is false. Any other URI is checked by testing whether its path
             * exists as a file. A null URI or null path also gives false.
             */
            fun isAvailable(): Boolean {
                return fileUri?.let { uri ->
                    // here we have to check if uri exists or if it's a content URI
                    if (this.isContentStream) {
                        PlayerManager.getContext()?.let { context ->
                            try {
                                context.contentResolver.openInputStream(uri)?.close()
                                true
                            } catch (e: FileNotFoundException) {
                                false
                            }
                        } ?: false
                    } else {
                        uri.path?.let {
                            File(it).exists()
                        } ?: false
                    }
                } ?: false
            }

            override fun getMimeType(): String = theMimeType ?: ""

            override fun hasFailed(): Boolean = hasFailed

            /**
             * A downloaded file stays live for playback while it is on the device.
             */
            override fun isLive(): Boolean = isAvailable()

            override fun getErrorMessage(): String? = errorMessage

            /**
             * Same rule as UrlStream.setFailed: the flag, code and message are replaced together.
             */
            override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
                hasFailed = failed
                this.errorCode = errorCode
                this.errorMessage = errorMessage
            }

            override fun shouldPersistPlaybackPosition(): Boolean = persistPlaybackPosition

            override fun toString(): String = "FileStream(MediaUrl=$fileUri, MimeType=$theMimeType)"
        }
    }
}
