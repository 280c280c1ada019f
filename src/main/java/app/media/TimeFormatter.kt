/*
 * Turns a millisecond time into display text for the player views.
 */
package app.media

interface TimeFormatter {

    fun formatTime(mS: Long): String

}
