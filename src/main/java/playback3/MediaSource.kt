/*
 * A resolved stream with URI, MIME type and live flag, carrying its own error state.
 */
package playback3

import android.net.Uri

interface MediaSource : ErrorState {
    fun isLive(): Boolean
    fun getMimeType(): String
    fun getUri(): Uri
}
