/*
 * Coroutine body that hands an audio event to the player's listeners and then, only when an
 * analytics factory is configured, to analytics.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import playback3.AudioEvent

internal class PlayerFireAudioEvent(private val playerEvent: AudioEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PlayerManager.notifyListeners(playerEvent)
        PlayerManager.config2.analytics?.also {
            PlayerManager.dispatchMediaEvent(playerEvent, it)
        }
    }
}
