/*
 * Carries the values a playback notification is built from; every field has a default, and all but
 * id are mutable so one instance can be updated as playback changes.
 */
package playback3

import android.graphics.Bitmap

class NotificationDetail(
    val id: Int? = 12345678,
    var icon: Int? = null,
    var largeImageUrl: String? = null,
    var largeImageErrorUrl: String? = null,
    var largeImageErrorRes: Int? = null,
    var largeImage: Bitmap? = null,
    var tickerText: String? = null,
    var subText: String? = null,
    var messageTitle: String? = null,
    var messageText: String? = null,
    var playbackState: AudioEvent.PlaybackState = AudioEvent.PlaybackState.UNKNOWN,
    var canPause: Boolean = false,
    var hasNext: Boolean = false,
    var hasPrevious: Boolean = false,
    var isRemoteConnection: Boolean = false,
    var duration: Long = -1,
) {
    /**
     * Text fields are wrapped in single quotes, while largeImageErrorUrl, largeImageErrorRes,
     * subText, hasNext, hasPrevious and isRemoteConnection are left out of the output.
     */
    override fun toString(): String {
        return "id=$id, icon=$icon, largeImage=$largeImage, largeImageUrl=$largeImageUrl, " +
            "tickerText='$tickerText', messageTitle='$messageTitle', messageText='$messageText', " +
            "playbackState=$playbackState, canPause=$canPause, duration=$duration"
    }

    companion object
}
