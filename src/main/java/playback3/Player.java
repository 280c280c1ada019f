package playback3;

/**
 * A player of one kind of bearer. Java, so that Kotlin players override the getters as functions
 * while callers read them as properties (player.positionMs).
 */
public interface Player<BearerType extends ErrorState> {
    /**
     * @return Whether the player is connected
     */
    boolean isConnected2();

    /**
     * @return The {@link AudioEvent.PlaybackState} of this player
     */
    AudioEvent.PlaybackState getPlaybackState();

    /**
     * @return An int representing buffering progress. Range clamps to [0,100]
     */
    int getBufferProgress();

    /**
     * @return the duration in ms
     */
    long getDurationMs();

    /**
     * @return the position in ms where the player first started
     */
    long getStartTimeMs();

    /**
     * @return a bearer able to be read
     */
    BearerType getBearer();

    /**
     * @return The volume between 0-1
     */
    float getVolume();

    /**
     * @return The current playback speed for the player
     */
    float getPlaybackSpeed();

    /**
     * @return a long representing the current position of playback
     */
    long getPositionMs();

    /**
     * Executes a video seek
     *
     * @param timeMs The time in ms to seek
     */
    void seekTo(long timeMs);

    /**
     * Called to set the volume level of the track
     *
     * @param level decimal of the volume, between [0,1]
     */
    void setVolume(float level);

    /**
     * Attempts to start playback of the given bearer
     *
     * @param bearer The bearer holding the stream we wish to play
     * @param source Where the player is starting the playback from
     * @param service The service being played
     * @param startPosition Position to skip the player to when ready
     */
    void startPlayback(BearerType bearer, PlaybackSource source, MediaService service, long startPosition);

    /**
     * Attempts to play an unloaded player. This has no effect
     * on a player that has already been loaded
     */
    void play();

    /**
     * Attempts to pause a playing player. This has no effect on a player that is already paused
     */
    void pause();

    /**
     * Attempts to stop the player
     */
    void stop();

    /**
     * Attempts to mute or unmute the player, based on the given bool
     *
     * @param shouldMute Whether the player should mute the given track.
     */
    void setMute(boolean shouldMute);

    /**
     * Adds a {@link AudioEvent} listener to the Player
     *
     * @param listener The listener to be set
     */
    void addPlayerEventListener(PlayerEventListener listener);

    /**
     * Removes the given {@link AudioEvent} listener from the Player
     *
     * @param listener The listener to be removed
     */
    void removePlayerEventListener(PlayerEventListener listener);

    /**
     * This is called when the player is removed, and PlayerListener.onPlayerRemoved asks listeners
     * to release accordingly. The player should not be reused after this.
     */
    void release();
}
