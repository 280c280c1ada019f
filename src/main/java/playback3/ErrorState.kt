/*
 * Failure flag with optional code and message, plus a position-persistence flag.
 */
package playback3

interface ErrorState {
    fun hasFailed(): Boolean
    fun setFailed(failed: Boolean, errorCode: Int? = null, errorMessage: String? = null)
    fun getErrorMessage(): String
    fun shouldPersistPlaybackPosition(): Boolean
}
