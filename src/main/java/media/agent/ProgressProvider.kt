/*
 * Reports a playback position in milliseconds, for use by position callbacks.
 */
package media.agent

interface ProgressProvider {

    fun getPositionMs(): Int
}
