/*
 * Notified when a playback source or a media service is selected.
 */
package playback3

interface SelectionListener {
    fun onSourceSelected(source: PlaybackSource)

    fun onServiceSelected(service: MediaService)
}
