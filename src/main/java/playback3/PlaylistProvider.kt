/*
 * Supplies the playlist as a list of ExtendedPlayer entries.
 */
package playback3

interface PlaylistProvider {
    fun getPlaylist(): List<ExtendedPlayer>
}
