/*
 * Suspends to turn an input string into a playlist provider, in standard or high quality, inside a
 * parent coroutine scope.
 */
package playback3

import kotlinx.coroutines.CoroutineScope
import java.io.Serializable

interface MediaResolver {
    suspend fun resolve(
        isHQ: Boolean,
        input: String,
        defaultMimeType: String?,
        shouldPersistPlaybackPosition: Boolean,
        extras: HashMap<String, Serializable>,
        parentScope: CoroutineScope): PlaylistProvider?
}
