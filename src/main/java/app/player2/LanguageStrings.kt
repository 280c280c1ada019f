package app.player2

import android.content.Context

/**
 * The default strings for the player, do note that external
 * entities should call [loadStrings] prior to attempting
 * to resolve these strings.
 *
 */
open class LanguageStrings {
    /**
     * Reading either field before loadStrings throws UninitializedPropertyAccessException.
     */
    lateinit var connectionError: String
    lateinit var playbackError: String
    fun loadStrings(context: Context?) {
        // With a null context both strings become empty instead of staying uninitialized.
        connectionError = context?.getString(R.string.connection_error) ?: ""
        playbackError = context?.getString(R.string.playback_error) ?: ""
    }

    /**
     * Throws as well if called before loadStrings.
     */
    override fun toString(): String {
        return "PlayerLanguageStrings(connectionError='$connectionError', playbackError='$playbackError')"
    }
}
