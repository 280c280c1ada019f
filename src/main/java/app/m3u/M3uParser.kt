/*
 * Resolves an M3U playlist URL into a PlsPlaylist. It opens a connection and reads the body line
 * by line, turning each URL line into a track that carries the most recent #EXTINF length and
 * title. Every track shares the caller's MIME type and persistence flag and gets its own copy of
 * the extras.
 */
package app.m3u

import app.log.LogUtils
import app.playlist.StreamResolver
import app.playlist2.PlsPlaylist
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import playback3.PlaylistProvider

/**
 * Parser for M3U files: every line that is not blank and not a "#" comment is a media URL; an
 * "#EXTINF:<seconds>,<title>" line gives the length and title of the URL that follows it.
 */
class M3uParser : StreamResolver() {

    override suspend fun resolve(
        isHQ: Boolean,
        input: String,
        defaultMimeType: String?,
        shouldPersistPlaybackPosition: Boolean,
        extras: HashMap<String, Serializable>,
        parentScope: CoroutineScope
    ): PlaylistProvider {
        // Collects tracks as URL lines are found. It is returned even when reading fails, so the
        // result is never null.
        val trackItems: MutableList<PlsPlaylist.PlsTrackItem> = ArrayList()
        // When no connection can be made, the result is an empty playlist rather than an
        // exception.
        val urlConnection = resolveConnection(input) ?: return PlsPlaylist(trackItems)
        try {
            BufferedReader(InputStreamReader(urlConnection.inputStream)).use { reader ->
                var title: String? = null
                // -1 means unknown length. It applies when no #EXTINF precedes a URL or when the
                // number does not parse.
                var length = -1L
                // Lines are trimmed and blank ones dropped. A header such as "#EXTM3U" starts with
                // "#", so it is skipped like any comment.
                reader.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
                    if (line.startsWith("#EXTINF:", ignoreCase = true)) {
                        // Drops the 8 characters of "#EXTINF:". Because the match ignores case,
                        // "#extinf:" is read the same way.
                        val info = line.substring(8)
                        // For example, "#EXTINF:123,Live Show" gives length 123 and title "Live
                        // Show". "#EXTINF:abc" gives -1 and, having no comma, a null title.
                        length = info.substringBefore(',').trim().toLongOrNull() ?: -1L
                        title = if (info.contains(',')) info.substringAfter(',').trim() else null
                    } else if (!line.startsWith("#")) {
                        trackItems.add(
                            PlsPlaylist.PlsTrackItem(
                                fileUrl = line,
                                mimeType = defaultMimeType,
                                fileTitle = title,
                                fileLength = length,
                                persistPlaybackPosition = shouldPersistPlaybackPosition,
                                extras = HashMap(extras)
                            )
                        )
                        // Reset after each URL, so an #EXTINF line describes only the next URL and
                        // never a later one.
                        title = null
                        length = -1L
                    }
                }
            }
        } catch (e: IOException) {
            // An error partway through keeps the tracks read so far; they are still returned
            // below.
            LogUtils.logError(this, e, "Error parsing playlist file: ")
        } finally {
            // Runs on success and on failure, so the connection is always released.
            urlConnection.disconnect()
        }
        return PlsPlaylist(trackItems)
    }
}
