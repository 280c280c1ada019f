/*
 * Reads a PLS playlist line by line from the connection that resolveConnection returns for the
 * input, and builds a PlsPlaylist from it. Each FileN, TitleN or LengthN line goes through
 * ensureTrackIndex, which maps N to a slot in one shared track list. matchGroup then copies the
 * line's value into that slot. NumberOfEntries is only compared with the final list size, and a
 * read failure is logged and gives a null result.
 */
package app.playlist2

import app.log.LogUtils
import app.playlist.StreamResolver
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.util.regex.Pattern
import playback3.PlaylistProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Parser for PLS files. Keys are matched case-insensitively and may have
 * leading whitespace.
 */
class PlsParser : StreamResolver() {

    // Patterns for PLS parsing
    companion object {
        /**
         * In each indexed pattern, group 1 holds the track number and group 2 the raw value after
         * the equals sign. matches() requires the pattern to cover the whole line.
         */
        private val lengthPattern =
            Pattern.compile("\\s*Length(\\d+)=(.*)", Pattern.CASE_INSENSITIVE)
        private val filePattern = Pattern.compile("\\s*File(\\d+)=(.*)", Pattern.CASE_INSENSITIVE)
        private val titlePattern = Pattern.compile("\\s*Title(\\d+)=(.*)", Pattern.CASE_INSENSITIVE)
        private val entriesPattern =
            Pattern.compile("\\s*NumberOfEntries=(.*)", Pattern.CASE_INSENSITIVE)
    }

    /**
     * resolve only calls this inside a branch whose matchesPattern test has already passed, so the
     * match succeeds and the group holds the captured text. A null line yields an empty string.
     */
    private fun matchGroup(pattern: Pattern, line: String?, group: Int): String {
        var matchedStr = ""
        if (line != null) {
            val m = pattern.matcher(line)
            m.matches()
            matchedStr = m.group(group) ?: ""
        }
        return matchedStr
    }

    /**
     * Turns the 1-based number in group 1 into a list index, or returns -1. Only numbers from 1 to
     * size + 1 are accepted, and size + 1 appends a new item. For example, with two items, File3
     * gives index 2 and adds an item, while File5 and File0 give -1. A number too large for Int
     * fails toIntOrNull and also gives -1. Every new item receives the same extras map instance.
     */
    private fun ensureTrackIndex(
        trackItems: MutableList<PlsPlaylist.PlsTrackItem>,
        pattern: Pattern,
        line: String?,
        shouldPersistPlaybackPosition: Boolean,
        theExtras: HashMap<String, Serializable>
    ): Int {
        var trackIndex = -1
        if (line != null) {
            val m = pattern.matcher(line)
            m.matches()
            val indexString = m.group(1)
            val parsedIndex = indexString?.toIntOrNull()
            if (parsedIndex != null && parsedIndex >= 1 && parsedIndex - 1 <= trackItems.size) {
                trackIndex = parsedIndex - 1
                if (trackIndex == trackItems.size) {
                    trackItems.add(
                        trackIndex,
                        PlsPlaylist.PlsTrackItem(
                            persistPlaybackPosition = shouldPersistPlaybackPosition,
                            extras = theExtras
                        )
                    )
                }
            }
        }
        return trackIndex
    }

    private fun matchesPattern(pattern: Pattern, line: String?): Boolean {
        return line != null && pattern.matcher(line).matches()
    }

    override suspend fun resolve(
        isHQ: Boolean,
        input: String,
        defaultMimeType: String?,
        shouldPersistPlaybackPosition: Boolean,
        extras: HashMap<String, Serializable>,
        parentScope: CoroutineScope
    ): PlaylistProvider? {
        // A null connection makes resolve return null before anything is read.
        val urlConnection = resolveConnection(input) ?: return null
        try {
            val reader = BufferedReader(InputStreamReader(urlConnection.inputStream))
            var line: String?
            val trackItems: MutableList<PlsPlaylist.PlsTrackItem> = ArrayList()
            // This stays -1 when no NumberOfEntries line parses, and a list size can never equal
            // -1, so the check below then logs.
            var entryCount = -1
            while (reader.readLine().also { line = it } != null) {
                // Each line goes to the first pattern it matches. Lines that match none, such as
                // the [playlist] header or Version, are skipped.
                if (matchesPattern(filePattern, line)) {
                    val trackIndex = ensureTrackIndex(
                        trackItems,
                        filePattern,
                        line,
                        shouldPersistPlaybackPosition,
                        extras
                    )
                    if (trackIndex >= 0) {
                        trackItems[trackIndex].mimeType = defaultMimeType
                        // The trim strips spaces and control characters from both ends. Each track
                        // with a File line also takes the caller's default MIME type.
                        trackItems[trackIndex].fileUrl =
                            matchGroup(filePattern, line, 2).trim { it <= ' ' }
                    }
                } else if (matchesPattern(titlePattern, line)) {
                    val index = ensureTrackIndex(
                        trackItems,
                        titlePattern,
                        line,
                        shouldPersistPlaybackPosition,
                        extras
                    )
                    if (index >= 0) {
                        trackItems[index].fileTitle =
                            matchGroup(titlePattern, line, 2).trim { it <= ' ' }
                    }
                } else if (matchesPattern(lengthPattern, line)) {
                    val index = ensureTrackIndex(
                        trackItems,
                        lengthPattern,
                        line,
                        shouldPersistPlaybackPosition,
                        extras
                    )
                    if (index >= 0) {
                        // A non-numeric length leaves fileLength unchanged, which is -1 unless an
                        // earlier line set it.
                        matchGroup(lengthPattern, line, 2).trim { it <= ' ' }.toLongOrNull()
                            ?.let { trackItems[index].fileLength = it }
                    }
                } else if (matchesPattern(entriesPattern, line)) {
                    // A count that doesn't parse keeps the earlier value, so the last valid
                    // NumberOfEntries line wins.
                    entryCount =
                        matchGroup(entriesPattern, line, 1).trim { it <= ' ' }.toIntOrNull()
                            ?: entryCount
                }
            }
            // A mismatch is only logged, and the playlist is still returned with whatever items
            // were parsed.
            if (trackItems.size != entryCount) {
                LogUtils.logFatal(this, "Tracks size mismatch")
            }
            return PlsPlaylist(trackItems)
        } catch (e: IOException) {
            LogUtils.logError(
                this, e, "Error parsing playlist file: "
            )
        }
        return null
    }
}
