/*
 * Mutable holder for the current MediaService; null means no item is set.
 */
package remoteplayback

import playback3.MediaService

class CurrentItemHolder() {
  var item: MediaService? = null
}
