/*
 * Coroutine body that notifies every registered playlist listener of the selected source, ignoring
 * its scope argument.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import playback3.PlaybackSource

internal class UpdateSourceListenersCoroutine(private val source: PlaybackSource) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PlayerManager.playlistListeners.forEach { it.onSourceSelected(source) }
    }
}
