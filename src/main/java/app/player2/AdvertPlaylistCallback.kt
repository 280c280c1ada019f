/*
 * Handles the result of an advert lookup for a requested service. On a hit, it places the advert
 * in the playlist ahead of the service and starts playback on it. On a miss, it plays the service
 * directly and, for a pre-roll request, also reports that no advert filled the slot.
 */
package app.player2

import adverts.Advert
import app.log.LogUtils
import playback3.AudioEvent
import playback3.MediaService
import playback3.PlaybackSource

internal class AdvertPlaylistCallback(
    private val service: MediaService,
    private val source: PlaybackSource,
    private val playerManager: PlayerManager
) : (Pair<Advert?, Boolean>) -> Unit {

    override fun invoke(p1: Pair<Advert?, Boolean>) {
        onAdvertResult(p1)
    }

    fun onAdvertResult(result: Pair<Advert?, Boolean>) {
        val ad = result.first
        val preRoll = result.second
        if (ad != null) {
            LogUtils.logVerbose(
                PlayerManager,
                "Advert found creating a playlist for advert"
            )
            val advert = ad.toService(
                ad.source,
                service.imageUrl,
                service.title,
                service.description
            )
            // The advert is placed in front of the requested service.
            val services = PlayerManager.services?.let { services ->
                val insertionIndex =
                    services.indexOf(service).coerceAtLeast(0)
                // If the service is not in the current list, indexOf gives -1, which is coerced to
                // 0, so the advert goes at the front. With no list at all, a two-item list of
                // advert then service is built.
                services.toMutableList().also { it.add(insertionIndex, advert) }
            } ?: listOf(advert, service)
            // Playback starts at the advert's position, not at the requested service that now
            // follows it.
            val index = services.indexOf(advert).coerceAtLeast(0)
            PlayerManager.applyServiceList(services, index, advert)
            PlayerManager.setPlaylist(services, index)
        } else {
            PlayerManager.startPlaybackStatic(service, source)
            if (preRoll)
                PlayerManager.dispatchAudioEvent(
                    AudioEvent(
                        playerManager,
                        AudioEvent.EventType.PRE_ROLL_NO_FILL
                    )
                )
        }
    }
}
