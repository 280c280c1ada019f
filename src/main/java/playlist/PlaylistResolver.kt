/*
 * Picks a playlist resolver for a media request and returns whatever that resolver produces. A
 * resolver from the supplied factory takes priority. Otherwise the URL, optionally rewritten by
 * the UrlResolver, is parsed and its extension selects StreamResolver, M3uParser or PlsParser.
 * Each resolver receives the same quality flag, MIME type, persistence flag, extras (an empty map
 * when absent) and scope.
 */
package playlist

import app.extensions.hasExtension
import app.log.logError
import app.m3u.M3uParser
import app.playlist.StreamResolver
import app.playlist2.PlsParser
import kotlinx.coroutines.CoroutineScope
import playback3.MediaRequest
import playback3.MediaResolverFactory
import playback3.PlaylistProvider
import playback3.UrlResolver
import java.net.MalformedURLException
import java.net.URL

suspend fun MediaRequest.resolvePlaylist(
    isHQ: Boolean,
    interceptor: MediaResolverFactory?,
    mediaURLTransformer: UrlResolver?,
    parentScope: CoroutineScope
): PlaylistProvider? {
    // Stays null when the request has no media URL or the rewritten URL does not parse.
    var result: PlaylistProvider? = null
    getMediaUrl()?.let { playlistUrl ->
        val resolver = interceptor?.createResolver(this)
        // A factory resolver gets the unmodified URL, since the UrlResolver is applied only on the
        // other branch.
        if (resolver != null) {
            result = resolver.resolve(
                isHQ,
                playlistUrl,
                getMimeType(),
                shouldPersistPlaybackPosition(),
                getExtras() ?: hashMapOf(),
                parentScope
            )
        } else {
            // Falls back to the original URL when there is no transformer or it returns null.
            val videoUrlOverride =
                mediaURLTransformer?.resolveUrl(playlistUrl, this)
                    ?: playlistUrl

            val playlistUrlParsed = try {
                URL(videoUrlOverride)
            } catch (e: MalformedURLException) {
                // The log names the original URL, though the rewritten one is what was parsed.
                logError(
                    this,
                    e,
                    "Error parsing playlist url $playlistUrl"
                )
                null
            }

            // Extensions are tested in order and the first match wins; anything unmatched goes to
            // StreamResolver, as m3u8 does.
            playlistUrlParsed?.let { url ->
                if (url.hasExtension("m3u8")) {
                    result = StreamResolver().resolve(
                        isHQ,
                        videoUrlOverride,
                        getMimeType(),
                        shouldPersistPlaybackPosition(),
                        getExtras() ?: hashMapOf(),
                        parentScope
                    )
                } else if (url.hasExtension("m3u")) {
                    result = M3uParser().resolve(
                        isHQ,
                        videoUrlOverride,
                        getMimeType(),
                        shouldPersistPlaybackPosition(),
                        getExtras() ?: hashMapOf(),
                        parentScope
                    )
                } else if (url.hasExtension("pls")) {
                    result = PlsParser().resolve(
                        isHQ,
                        videoUrlOverride,
                        getMimeType(),
                        shouldPersistPlaybackPosition(),
                        getExtras() ?: hashMapOf(),
                        parentScope
                    )
                } else {
                    result = StreamResolver().resolve(
                        isHQ,
                        videoUrlOverride,
                        getMimeType(),
                        shouldPersistPlaybackPosition(),
                        getExtras() ?: hashMapOf(),
                        parentScope
                    )
                }
            }
        }
    }
    return result
}
