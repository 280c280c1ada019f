/*
 * Read-only list of tracks, typed to any Track implementation.
 */
package app.feed2

interface Playlist<T: Track> {
    val tracks: List<T>

}
