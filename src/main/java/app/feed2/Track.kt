/*
 * A timed entry: start and end in ms, optional artist and title.
 */
package app.feed2

interface Track {
    val startTimeMs: Long
    val endTimeMs: Long
    val artist: String?
    val title: String?
}
