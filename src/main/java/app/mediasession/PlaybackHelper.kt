/*
 * Translates player state into MediaSession terms: the action bitmask a session advertises, the
 * framework state code, and the metadata shown for the current item. It holds no state, so one
 * instance can serve every update.
 */
package app.mediasession

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import playback3.AudioEvent
import playback3.NotificationDetail

class PlaybackHelper {

    /**
     * Play-from-search and prepare-from-search are always offered, including before any player
     * exists.
     */
    val baseActions: Long
        get() = PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH

    fun getAvailableActions(
        playbackState: AudioEvent.PlaybackState,
        canPause: Boolean,
        hasNext: Boolean,
        hasPrevious: Boolean
    ): Long {
        var actions = baseActions
        if (hasNext) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        if (hasPrevious) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

        // Example: canPause=false while PLAYING with hasNext=true gives base | SKIP_TO_NEXT | STOP
        // | PAUSE, and canPause=true while PAUSED gives base | PLAY; STOP is added only on the
        // non-pausable playing branch.
        actions = if (canPause) {
            if (playbackState == AudioEvent.PlaybackState.PLAYING || playbackState == AudioEvent.PlaybackState.BUFFERING) {
                actions or PlaybackStateCompat.ACTION_PAUSE
            } else {
                actions or PlaybackStateCompat.ACTION_PLAY
            }
        } else if (playbackState == AudioEvent.PlaybackState.PLAYING || playbackState == AudioEvent.PlaybackState.BUFFERING) {
            actions or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE
        } else {
            actions or PlaybackStateCompat.ACTION_PLAY
        }

        return actions
    }

    /**
     * A null title or text becomes "-"; the title fills both title keys, the text fills both
     * subtitle and artist, and a null image URI stores a null art URI.
     */
    fun buildMetadata(detail: NotificationDetail, imageUri: Uri?): MediaMetadataCompat {
        return MediaMetadataCompat.Builder().run {
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, detail.messageTitle ?: "-")
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, detail.messageText ?: "-")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, detail.messageTitle ?: "-")
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, detail.messageText ?: "-")

            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUri?.toString())

            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, detail.duration)

            build()
        }
    }

    fun getPlaybackStateCode(playbackState: AudioEvent.PlaybackState): Int {
        return when (playbackState) {
            AudioEvent.PlaybackState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            AudioEvent.PlaybackState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            AudioEvent.PlaybackState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            else -> PlaybackStateCompat.STATE_STOPPED
        }
    }
}
