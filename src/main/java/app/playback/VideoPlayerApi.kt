/*
 * Maps PlayerController's calls onto the video player's own methods. A player overrides the names
 * in the first part, and the overrides at the end forward the controller's calls to them. Defaults
 * are no-ops or fixed values, so a player that overrides little still meets the interface. The
 * abstract members, onIdle, the two list methods, skipping, seeking and isCasting, are the ones
 * every player must supply.
 */
package app.playback

import playback3.AudioEvent
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.SelectionListener

/**
 * The video player's controls under its own names. It is a [PlayerController], each of whose
 * members hands on to the video player's name for it, so a video player serves the media session,
 * the sources of the services it plays and the progress poller like the player service does.
 */
interface VideoPlayerApi : PlayerController {

    fun onIdle()

    /**
     * Default no-op, so unless this is overridden, progress listeners set through
     * setProgressListener are dropped.
     */
    fun addNotificationListener(listener: SelectionListener) {}

    fun removeNotificationListener(listener: SelectionListener) {}

    /** Lets the service pick its source, then plays it. */
    fun play(mediaService: MediaService) = playService(mediaService)

    fun playService(service: MediaService) {}

    /** Plays the service from the given source. */
    fun play(mediaService: MediaService, currentSource: PlaybackSource) {}

    /** Loads the service from the given source without playing it. */
    fun prepareService(mediaService: MediaService, currentSource: PlaybackSource) {}

    /** Loads services[index] without playing it; the list is kept for skipping. */
    fun playServiceList(services: List<MediaService>, index: Int)

    /** Plays services[index]; the list is kept for skipping. */
    fun playServiceAt(services: List<MediaService>, index: Int)

    fun skipForward()

    fun skipBackward()

    fun seekForward()

    fun seekBackward()

    fun isCasting(): Boolean

    /**
     * A service whose duration is null reports -1.
     */
    fun getServiceDurationMs(service: MediaService): Long = service.duration ?: -1L

    /** -1 when no position is saved for the service. */
    fun getSavedPlaybackPosition(mediaService: MediaService): Long = -1L

    fun addPlayerListener(playerListener: PlayerEventListener) {}

    /**
     * Default no-op, like addPlayerListener: a player must override both to receive events.
     */
    fun addPlayerListenerIfAbsent(playerListener: PlayerEventListener) {}

    // PlayerController, under the names above

    override fun setProgressListener(listener: SelectionListener) = addNotificationListener(listener)

    override fun removeProgressListener(serviceSelectionListener: SelectionListener) =
        removeNotificationListener(serviceSelectionListener)

    override fun addPlayerEventListener(listener: PlayerEventListener) = addPlayerListener(listener)

    /**
     * Always a no-op here, whatever addPlayerListener did with the listener.
     */
    override fun removePlayerEventListener(listener: PlayerEventListener) {}

    /**
     * No detail is kept by default, and the setter below ignores its argument.
     */
    override fun getNotificationDetail(): NotificationDetail? = null

    override fun setNotificationDetail(notificationDetail: NotificationDetail?) {}

    /** A source hands itself to the player here when its service is played on it. */
    override fun setCurrentService(selectable: MediaService, source: PlaybackSource) = play(selectable, source)

    /**
     * setServiceList only loads services[startIndex], while setPlaylist below also starts
     * playback.
     */
    override fun setServiceList(selectables: List<MediaService>, startIndex: Int) =
        playServiceList(selectables, startIndex)

    override fun setPlaylist(mediaServiceList: List<MediaService>, startIndex: Int) =
        playServiceAt(mediaServiceList, startIndex)

    /**
     * Goes through play(mediaService) to the one-argument playService.
     */
    override fun selectService(mediaService: MediaService) = play(mediaService)

    /**
     * This two-argument playService is PlayerController's. It goes to play(mediaService, source),
     * not to the one-argument playService above.
     */
    override fun playService(mediaService: MediaService, source: PlaybackSource) = play(mediaService, source)

    override fun skipToNext() = skipForward()

    override fun skipToPrevious() = skipBackward()

    /**
     * Same -1 for a null duration as getServiceDurationMs.
     */
    override fun getServiceDuration(service: MediaService): Long = getServiceDurationMs(service)

    override fun reset() {}

    override fun prepare() {}

    override fun refresh() {}

    /**
     * True only while PLAYING; paused, buffering or idle all report false.
     */
    override fun isReady(): Boolean = getPlaybackState() == AudioEvent.PlaybackState.PLAYING
}
