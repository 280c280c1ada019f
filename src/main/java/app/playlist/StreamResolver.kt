/*
 * resolve wraps the input URL as-is in a single-item Playlist without any network access.
 * resolveConnection is for subclasses: it follows 301 and 302 redirects by hand and returns the
 * connection for the final URL. It returns null on an HTTP error status.
 */
package app.playlist

import app.log.LogUtils
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import playback3.MediaResolver
import playback3.PlaylistProvider

open class StreamResolver : MediaResolver {
    override suspend fun resolve(
        isHQ: Boolean,
        input: String,
        defaultMimeType: String?,
        shouldPersistPlaybackPosition: Boolean,
        extras: HashMap<String, Serializable>,
        parentScope: CoroutineScope
    ): PlaylistProvider? {
        // no resolving
        return Playlist(
            Playlist.PlaylistItem(
                streamUrl = input,
                mType = defaultMimeType,
                persistPlaybackPosition = shouldPersistPlaybackPosition,
                theExtras = extras
            )
        )
    }

    protected open fun resolveConnection(input: String): HttpURLConnection? {
        var url = input

        var urlConnection: HttpURLConnection? = null
        try {
            val visited = HashMap<String, Int>()

            // track visited urls and check if we are stuck in redirect loop
            while (true) {
                // A URL may be opened up to three times. For example, with A redirecting to B and
                // B back to A, visits go A1, B1, A2, B2, A3, B3, and the fourth visit to A throws.
                val visitCount = visited[url]?.plus(1) ?: 1
                if (visitCount > 3) {
                    throw IOException("Stuck in redirect loop")
                }
                visited[url] = visitCount

                val connection = URL(url).openConnection() as HttpURLConnection
                urlConnection = connection

                connection.requestMethod = "GET"

                // need to put up a timeout to prevent hanging
                connection.connectTimeout = 5_000

                // handle following redirects manually
                connection.instanceFollowRedirects = false
                // Any status of 400 or above ends the method with null, whatever redirects came
                // before.
                if (connection.responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    LogUtils.logDebug(this, "response code : ${connection.responseCode}")
                    LogUtils.logDebug(this, "response message : ${connection.responseMessage}")
                    return null
                }

                LogUtils.logInfo(this, "response code : ${connection.responseCode}")

                // Only 301 and 302 are followed; any other status, including other 3xx codes,
                // breaks out and returns that connection.
                when (connection.responseCode) {
                    HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP -> {
                        LogUtils.logInfo(this, "redirect...")

                        val location = connection.getHeaderField("Location")

                        // The Location header is resolved as-is against the current
                        // URL, so relative redirects work.
                        val base = URL(url)
                        // A Location of "b.m3u8" on a URL ending "/live/a.m3u8" resolves to one
                        // ending "/live/b.m3u8".
                        url = URL(base, location).toExternalForm()
                        continue
                    }
                }

                break
            }
        } catch (ioe: IOException) {
            // The redirect-loop exception and network failures are logged here, and the method
            // then returns the last connection opened, or null if none was.
            LogUtils.logError(this, ioe, "connection error")
        }

        return urlConnection
    }
}
