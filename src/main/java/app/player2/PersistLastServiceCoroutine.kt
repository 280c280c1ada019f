/*
 * Saves the given service as the last-played snapshot in the player settings, or clears that
 * snapshot when the service is null. When no settings are available it does nothing.
 */
package app.player2

import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import app.log.LogUtils
import playback3.MediaService

internal class PersistLastServiceCoroutine(private val service: MediaService?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PlayerManager.settings?.also {
            if (service == null) {
                ServiceSnapshot.clear(it)
            } else {
                try {
                    ServiceSnapshot(service).saveSnapshot(it)
                } catch (e: JsonParseException) {
                    LogUtils.logFatal(it, "Could not persist last played service, did you forget to register a subtype?")
                }

            }
        }
    }
}
