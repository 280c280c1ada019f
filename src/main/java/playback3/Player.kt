package playback3

interface Player<BearerType : Streamable> {
    /**
     * @return Whether the player is connected
     */
    fun isConnected2(): Boolean


    /**
     * @return The [AudioEvent.PlaybackState] of this player
     */
    val playbackState: AudioEvent.PlaybackState

    /**
     * @return An int representing buffering progress. Range clamps to [0,100]
     */
    val bufferProgress: Int

    /**
     * @return the duration in ms
     */
    val durationMs: Long

    /**
     * @return the position in ms where the player first started
     */
    val startTimeMs: Long

    /**
     * @return an [BearerType] able to be read
     */
    val bearer: BearerType

    /**
     * @return The volume between 0-1
     */
    val volume: Float

    /**
     * @return The current playback speed for the player
     */
    val playbackSpeed: Float

    /**
     * @return an [Long] representing the current position of playback
     */
    val positionMs: Long

    /**
     * Executes a video seek
     *
     * @param timeMs The time in ms to seek
     */
    fun seekTo(timeMs: Long)

    /**
     * Called to set the volume level of the track
     *
     * @param level [Float] representing decimal of the volume, between [0,1]
     */
    fun setVolume(level: Float)

    /**
     * Attempts to start playback of the given [bearer]
     *
     * @param bearer The [BearerType] holding the stream we wish to play
     * @param source Where the player is starting the playback from
     * @param service The service being played
     * @param startPosition Position to skip the player to when ready
     */
    fun startPlayback(
        bearer: BearerType,
        source: playback3.PlaybackSource,
        service: playback3.MediaService,
        startPosition: Long,
    )

    /**
     * Attempts to play an unloaded player. This has no effect
     * on a player that has already been loaded
     */
    fun play()

    /**
     * Attempts to pause a playing player. This has no effect on a player that is already paused
     */
    fun pause()

    /**
     * Attempts to stop the player
     */
    fun stop()

    /**
     * Attempts to mute or unmute the player, based on the given bool
     *
     * @param shouldMute Whether the player should mute the given track.
     */
    fun setMute(shouldMute: Boolean)

    /**
     * Adds a [AudioEvent] listener to the Player
     *
     * @param listener The listener to be set
     */
    fun addPlayerEventListener(listener: playback3.PlayerEventListener?)

    /**
     * Removes the given [AudioEvent] listener from the Player
     *
     * @param listener The listener to be removed
     */
    fun removePlayerEventListener(listener: playback3.PlayerEventListener?)
    /**
     * This is called when the player is removed, and PlayerListener.onPlayerRemoved asks listeners
     * to release accordingly. The player should not be reused after this.
     */
    fun release()
}
