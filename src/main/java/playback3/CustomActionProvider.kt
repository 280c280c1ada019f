/*
 * Builds the custom actions for a media session playback state from the current state, position,
 * speed, queue neighbours and source.
 */
package playback3

import playback3.AudioEvent.PlaybackState
import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat

interface CustomActionProvider {
    fun buildCustomActions(
        context: Context,
        playbackState: PlaybackState,
        positionMs: Long,
        playbackSpeed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        sourceType: PlaybackSource?
    ): List<PlaybackStateCompat.CustomAction>
}
