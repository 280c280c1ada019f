/*
 * Receives the playlist with its current index and service, playback-state updates with position,
 * speed, queue neighbours and source, and notification details. Listeners for player events can be
 * added and removed.
 */
package playback3

import playback3.AudioEvent.PlaybackState

interface PlayerEvents {
    fun init()
    fun setPlaylistAndCurrent(
        services: kotlin.collections.List<MediaService>,
        currentIndex: Int,
        currentService: MediaService
    )

    fun updatePlaybackState(
        playbackState: PlaybackState,
        position: Long,
        speed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        sourceType: PlaybackSource?
    )

    fun setNotificationDetail(detail: NotificationDetail)
    fun removePlayerEventListener(listener: PlayerEventListener)
    fun addPlayerEventListener(listener: PlayerEventListener)
}
