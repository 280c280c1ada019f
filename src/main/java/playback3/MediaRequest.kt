/*
 * A request naming a media URL, MIME type and extras; playlist production defaults to true.
 */
package playback3

import java.io.Serializable

interface MediaRequest : ErrorState {
    fun getExtras(): HashMap<String, Serializable>
    fun getMediaUrl(): String
    fun getMimeType(): String
    fun shouldProducePlaylist(): Boolean = true
}
