package playlist

import app.extensions.asyncTask
import app.log.logError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback3.AdaptiveSource
import playback3.ExtendedPlayer
import playback3.MediaRequest
import playback3.MediaResolverFactory
import playback3.PlaybackSource
import playback3.PlaylistProvider
import playback3.UrlResolver

class PlaylistHelper {
    interface PlaylistCallback {
        fun onResult(playlist: PlaylistProvider?, error: Throwable?)
    }

    private var playlist: List<ExtendedPlayer>? = null
    private var index = 0
    fun generatePlaylistForStream(
        stream: MediaRequest,
        source: PlaybackSource,
        callback: PlaylistCallback,
        interceptor: MediaResolverFactory?,
        urlResolver: UrlResolver?
    ) {
        // Restarts iteration at the first entry; the list itself is only replaced once resolution
        // finishes, so next() may still walk the previous playlist meanwhile.
        index = 0
        CoroutineScope(Dispatchers.Main).launch { // scope for coroutines

            var playlistHolder: PlaylistProvider? = null
            try {
                val job = asyncTask {
                    val isHq: Boolean = stream == (source as? AdaptiveSource)?.getHqRequest()
                    // Assigned inside the async block and read after await(), so the value is
                    // visible only once the job has completed.
                    playlistHolder =
                        stream.resolvePlaylist(
                            isHq,
                            null,
                            urlResolver,
                            this
                        )
                }
                job.await() // wait until job is completed

                playlist = playlistHolder?.getPlaylist()
                // A null provider is reported as an error rather than an empty result, so callers
                // always get either a provider or a throwable.
                callback.onResult(
                    playlistHolder,
                    if (playlistHolder == null) Exception("Playlist for url (${stream.getMediaUrl()}) cannot be null") else null
                )
            } catch (e: Exception) {
                // Any exception from resolution is logged and passed on with a null playlist;
                // nothing is rethrown from the coroutine. The resolution runs on IO, the callback on the main thread, where the
                // video view hands the result to its player view.
                logError(this, e, "Error parsing playlist for $stream")
                callback.onResult(null, e)
            }
        }
    }

    /**
     * Returns entries in order and null once the list is exhausted or not yet loaded; size 0
     * covers the null case.
     */
    operator fun next(): MediaRequest? {
        val playlistSize = playlist?.size ?: 0
        return if (index >= playlistSize) {
            null
        } else {
            val next = playlist?.get(index)

            index++
            next
        }
    }

    fun reset() {
        index = 0
    }
}
