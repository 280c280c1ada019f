/*
 * Coroutine body that tells every registered playlist listener, in iteration order, which service
 * has been selected; the scope argument is unused.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import playback3.MediaService

internal class UpdateServiceListenersCoroutine(private val service: MediaService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PlayerManager.playlistListeners.forEach {
            it.onServiceSelected(
                service
            )
        }
    }
}
