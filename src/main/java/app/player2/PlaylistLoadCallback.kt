/*
 * Reacts to a finished playlist load. Any error is reported to the player as an ERROR event
 * carrying a parse-error code and message. Playback then moves to the helper's next source, or
 * stops when none is left.
 */
package app.player2

import android.os.Bundle
import playback3.AudioEvent
import playback3.ErrorCode
import playback3.PlaybackSource
import playback3.PlaylistProvider
import playlist.PlaylistHelper

class PlaylistLoadCallback(
    private val playlistHelper: PlaylistHelper,
    private val source: PlaybackSource
) : PlaylistHelper.PlaylistCallback {
    override fun onResult(playlist: PlaylistProvider?, e: Throwable?) {
        val error = e != null
        if (error) {
            val bundle = Bundle()
            bundle.putInt("error_code", ErrorCode.PLAYLIST_PARSE_ERROR.value)
            bundle.putString(
                "error_message",
                PlayerManager.getContext()?.getString(R.string.error_invalid_playlist)
            )
            PlayerManager.playerEventReceived(AudioEvent(this, AudioEvent.EventType.ERROR, data = bundle))
        }
        // This runs even after an error, so a failed load still advances to the next source when
        // one exists.
        val src = playlistHelper.next()
        if (src != null) {
            PlayerManager.playWithBearerStatic(src, source)
        } else {
            PlayerManager.stop()
        }
    }
}
