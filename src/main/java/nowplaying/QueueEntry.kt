/*
 * Pairs a queued service and its playlist with a now-playing/service marker.
 */
package nowplaying

import playback3.MediaService

class QueueEntry(val type: EntryType, val service: MediaService?, val playlist: List<MediaService>) {
    enum class EntryType {
        NOW_PLAYING,
        SERVICE
    }
}
