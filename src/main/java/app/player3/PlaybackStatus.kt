/*
 * Given to setUiListener; it reports readiness and lock state and can be released.
 */
package app.player3

interface PlaybackStatus {

    fun isReady() : Boolean
    fun isLocked() : Boolean
    fun release()

}
