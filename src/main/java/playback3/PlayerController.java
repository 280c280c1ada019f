/*
 * Declares what a player service offers its callers: read-only views of the current playback
 * (state, buffer, duration, position, speed), the current service with the source it came from, a
 * list of services entered at a start index and walked with next and previous, transport controls,
 * and the registration of progress and event listeners. A list is given with setServiceList or
 * setPlaylist, a single service with setCurrentService, selectService or playService, and both are
 * then driven with play, pause, seekTo and the skip methods while the getters are read. The
 * interface holds no state of its own, so every rule about call order and nulls lies with its
 * implementations and the comments on each method here.
 */
package playback3;

import java.util.List;

/**
 * Interface for using the player service's core public features. Java, so that Kotlin players
 * override the getters as functions while callers read them as properties (player.positionMs).
 */
public interface PlayerController {
    /**
     * These mirror the Player properties of the same names for whichever player is current.
     */
    AudioEvent.PlaybackState getPlaybackState();
    /**
     * bufferProgress is expected in the range [0,100], as documented on Player.
     */
    int getBufferProgress();
    /**
     * Duration and start time are returned as long, like getPositionMs, whereas getBufferProgress
     * and getProgress return int.
     */
    long getDurationMs();
    long getStartTimeMs();

    /**
     * The current position of playback in ms
     */
    long getPositionMs();

    /**
     * currentService, currentBearer and currentSource are all null before a service has been set.
     */
    MediaService getCurrentService();
    /**
     * Returned as ErrorState, the type that Streamable aliases as nullable, so Kotlin code can
     * read the bearer as a Streamable.
     */
    ErrorState getCurrentBearer();
    PlaybackSource getCurrentSource();


    /**
     * Returns the tracker object itself, while the two methods below register and remove a single
     * SelectionListener for progress.
     */
    ProgressTracker getProgressProvider();
    void setProgressListener(SelectionListener listener);
    /**
     * The parameter is a SelectionListener, the same type that setProgressListener accepts.
     */
    void removeProgressListener(SelectionListener serviceSelectionListener);

    /**
     * Adds a listener which receives the player's {@link AudioEvent}s
     */
    void addPlayerEventListener(PlayerEventListener listener);

    /**
     * Removes a listener added with addPlayerEventListener
     */
    void removePlayerEventListener(PlayerEventListener listener);
    /**
     * This can be reassigned, and null is allowed.
     */
    NotificationDetail getNotificationDetail();
    void setNotificationDetail(NotificationDetail notificationDetail);
    /**
     * Takes the same service-and-source pair as playService, whereas selectService takes the
     * service alone and so carries no PlaybackSource.
     */
    void setCurrentService(MediaService selectable, PlaybackSource source);
    /**
     * This and setPlaylist take the same parameters. startIndex selects which entry plays first.
     */
    void setServiceList(List<MediaService> selectables, int startIndex);
    /**
     * The list may itself be null and may contain null entries.
     */
    List<MediaService> getServiceList();
    void reset();
    /**
     * Counterpart of reset.
     */
    void prepare();
    /**
     * Sets the current List of MediaServices to be played by the player
     *
     * @param mediaServiceList The List of MediaServices
     */
    void setPlaylist(List<MediaService> mediaServiceList, int startIndex);

    /**
     * Selects a MediaService to be played by the PlaybackService
     * This has differing functionality depending on the {@link AudioEvent.PlaybackState}
     *
     * @param mediaService The MediaService to be selected
     */
    void selectService(MediaService mediaService);

    /**
     * Skips to the MediaService which
     * is next in the current list of MediaServices
     * Almost the equivalent of pressing the next button on most players
     */
    void skipToNext();

    /**
     * Returns whether or not the player has a next MediaService
     *
     * @return true if the player has a next, false otherwise
     */
    boolean hasNext();

    /**
     * Returns whether or not the player has a previous MediaService
     *
     * @return true if the player has a previous, false otherwise
     */
    boolean hasPrevious();

    /**
     * Skips to the MediaService which
     * is previous in the current list of MediaServices.
     * Almost the equivalent of pressing the previous button on most players
     */
    void skipToPrevious();

    /**
     * This is separate from positionMs, and its unit is not stated here.
     */
    int getProgress();

    /**
     * Gets the duration of the service in milliseconds
     *
     * @param service The service
     *
     * @return duration in milliseconds
     */
    long getServiceDuration(MediaService service);

    /**
     * Plays the given MediaService
     * @param mediaService The MediaService to be played by the service
     *
     * @param source The PlaybackSource the service was selected from
     */
    void playService(MediaService mediaService, PlaybackSource source);

    /**
     * Seeks the player to the given position
     *
     * @param position The position in ms to seek to
     */
    void seekTo(long position);

    /**
     * These mirror the same-named Player controls applied to the current player.
     */
    void setMute(boolean isMute);

    void play();

    void pause();

    void stop();

    /**
     * This is kept separate from PlayerRouter.playbackSpeed.
     */
    float getPlaybackSpeed();
    void refresh();

    /**
     * Checks that the player can playback, and render any UI
     * effects that may indicate that the player is able to playback
     *
     * @return Whether the player thinks media is currently being played back
     */
    boolean isReady();
}
