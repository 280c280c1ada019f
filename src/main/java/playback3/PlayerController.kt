package playback3

/**
 * Interface for using the player service's core public features.
 */
interface PlayerController {
    /**
     * These mirror the Player properties of the same names for whichever player is current.
     */
    val playbackState: AudioEvent.PlaybackState
    /**
     * bufferProgress is expected in the range [0,100], as documented on Player.
     */
    val bufferProgress: Int
    val durationMs: Long
    val startTimeMs: Long

    /**
     * The current position of playback in ms
     */
    val positionMs: Long

    /**
     * currentService, currentBearer and currentSource are all null before a service has been set.
     */
    val currentService: playback3.MediaService?
    val currentBearer: playback3.Streamable?
    val currentSource: playback3.PlaybackSource?


    val progressProvider: playback3.ProgressTracker?
    fun setProgressListener(listener: playback3.SelectionListener?)
    /**
     * The parameter is a SelectionListener, the same type that setProgressListener accepts.
     */
    fun removeProgressListener(serviceSelectionListener: playback3.SelectionListener?)

    /**
     * Adds a listener which receives the player's [AudioEvent]s
     */
    fun addPlayerEventListener(listener: playback3.PlayerEventListener?)

    /**
     * Removes a listener added with [addPlayerEventListener]
     */
    fun removePlayerEventListener(listener: playback3.PlayerEventListener?)
    /**
     * This can be reassigned, and null is allowed.
     */
    var notificationDetail: playback3.NotificationDetail?
    fun setCurrentService(selectable: playback3.MediaService?, source: playback3.PlaybackSource?)
    /**
     * This and setPlaylist take the same parameters. startIndex selects which entry plays first.
     */
    fun setServiceList(selectables: List<playback3.MediaService?>?, startIndex: Int)
    /**
     * The list may itself be null and may contain null entries.
     */
    val serviceList: List<playback3.MediaService?>?
    fun reset()
    /**
     * Counterpart of reset.
     */
    fun prepare()
    /**
     * Sets the current [List] of [playback3.MediaService]s to be played by the player
     *
     * @param mediaServiceList The [List] of [playback3.MediaService]s
     */
    fun setPlaylist(mediaServiceList: List<playback3.MediaService?>?, startIndex: Int)

    /**
     * Selects an [playback3.MediaService] to be played by the PlaybackService
     * This has differing functionality depending on the [AudioEvent.PlaybackState]
     *
     * @param mediaService The [playback3.MediaService] to be selected
     */
    fun selectService(mediaService: playback3.MediaService?)

    /**
     * Skips to the [playback3.MediaService] which
     * is next in the current list of [playback3.MediaService]s
     * Almost the equivalent of pressing the next button on most players
     */
    fun skipToNext()

    /**
     * Returns whether or not the player has a next [playback3.MediaService]
     *
     * @return true if the player has a next, false otherwise
     */
    fun hasNext(): Boolean

    /**
     * Returns whether or not the player has a previous [playback3.MediaService]
     *
     * @return true if the player has a previous, false otherwise
     */
    fun hasPrevious(): Boolean

    /**
     * Skips to the [playback3.MediaService] which
     * is previous in the current list of [playback3.MediaService]s.
     * Almost the equivalent of pressing the previous button on most players
     */
    fun skipToPrevious()

    /**
     * This is separate from positionMs, and its unit is not stated here.
     */
    val progress: Int

    /**
     * Gets the duration of the service in milliseconds
     *
     * @param service The service
     *
     * @return duration in milliseconds
     */
    fun getServiceDuration(service: playback3.MediaService?): Long

    /**
     * Plays the given [playback3.MediaService]
     * @param mediaService The [playback3.MediaService] to be played by the service
     *
     * @param source The [playback3.PlaybackSource] the service was selected from
     */
    fun playService(mediaService: playback3.MediaService?, source: playback3.PlaybackSource?)

    /**
     * Seeks the player to the given position
     *
     * @param position The position in ms to seek to
     */
    fun seekTo(position: Long)

    /**
     * These mirror the same-named Player controls applied to the current player.
     */
    fun setMute(isMute: Boolean)

    fun play()

    fun pause()

    fun stop()

    /**
     * This is kept separate from PlayerRouter.playbackSpeed.
     */
    val playbackSpeed: Float
    fun refresh()

    /**
     * Checks that the player can playback, and render any UI
     * effects that may indicate that the player is able to playback
     *
     * @return Whether the player thinks media is currently being played back
     */
    fun isReady(): Boolean
}
