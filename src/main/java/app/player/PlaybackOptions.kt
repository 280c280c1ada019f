/*
 * BaseBearer built from a persist flag and settings, with empty extras and an unfailed state.
 */
package app.player

import android.os.Bundle

class PlaybackOptions(
    private val persistPlaybackPosition: Boolean,
    private val theSettings: Bundle
) : BaseBearer(persistPlaybackPosition, theSettings) {

    override fun toString(): String {
        return ""
    }

}
