/*
 * Playlist with the current index and item; both the playlist and the item may be null.
 */
package remoteplayback

import playback3.MediaService

class PlaylistState(
  val playlist: List<MediaService>?,
  val currentServiceIndex : Int,
  val currentService : MediaService?) {
}
