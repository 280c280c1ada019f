/*
 * A playback source with a standard and an optional high-quality request, which can also track its
 * current media source.
 */
package playback3

interface AdaptiveSource : PlaybackSource {
    fun getRequest(): MediaRequest
    fun getHqRequest(): MediaRequest?
    fun setCurrentMediaSource(source: MediaSource) {}
    fun getCurrentMediaSource(): MediaSource? = null
}
