/*
 * Supplies rewind and fast-forward custom actions for a media session. When the given source
 * reports itself playable, it returns both actions in that order, each with a string label, a
 * drawable and the same empty extras Bundle. Otherwise, including when the source is null, the
 * list is empty. The state, position, speed and next and previous flags are accepted but not
 * consulted.
 */
package playback3

import playback3.AudioEvent.PlaybackState
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Adds custom rewind and fast-forward actions when the current source allows it.
 */

open class DefaultCustomActionProvider : CustomActionProvider {

    override fun buildCustomActions(
        context: Context,
        playbackState: PlaybackState,
        positionMs: Long,
        playbackSpeed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        sourceType: PlaybackSource?
    ): List<PlaybackStateCompat.CustomAction> {
        val keypadActions: MutableList<PlaybackStateCompat.CustomAction> = ArrayList()
        // A null source makes this comparison false.
        if (sourceType?.isPlayable() == true) {
            val extras = Bundle()

            keypadActions.add(
                PlaybackStateCompat.CustomAction.Builder(
                    ".action.AIM_REWIND",
                    context.getString(R.string.rewind),
                    R.drawable.rewind
                )
                    .setExtras(extras)
                    .build()
            )

            keypadActions.add(
                PlaybackStateCompat.CustomAction.Builder(
                    ".action.AIM_FAST_FORWARD",
                    context.getString(R.string.fast_forward),
                    R.drawable.fast_forward
                )
                    .setExtras(extras)
                    .build()
            )
        }
        return keypadActions
    }
}
