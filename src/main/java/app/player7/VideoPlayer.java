/*
 * Lets the video view drive any player in one way. The view hands over a bearer with its source,
 * service and start position through prepare or prepareAndPlay. It then controls the player with
 * play, pause, stop, seekTo and setMute, reads playback and progress state through the getters,
 * and hears events through listeners it adds and removes.
 */
package app.player7;

import playback3.AudioEvent;
import playback3.ErrorState;
import playback3.MediaService;
import playback3.PlaybackSource;
import playback3.PlayerEventListener;

/**
 * Playback contract for a player view, generic over the error state type used as bearer. Java, so
 * that Kotlin views override the getters as functions while callers read them as properties
 * (player.positionMs); the member names are those the views implement and the video view calls.
 */
public interface VideoPlayer<BearerType extends ErrorState> {

    /**
     * Loads the bearer at startPosition (ms) and starts playing once it is ready.
     */
    void prepareAndPlay(BearerType bearer, PlaybackSource source, MediaService service, long startPosition);

    /**
     * Loads the bearer at startPosition (ms) without starting playback.
     */
    void prepare(BearerType bearer, PlaybackSource source, MediaService service, long startPosition);

    void stop();
    void release();
    void play();
    void pause();

    // player state
    AudioEvent.PlaybackState getPlaybackState();

    /**
     * Null until a bearer has been given.
     */
    BearerType getBearer();

    // audio state
    float getVolume();

    /**
     * Null when no audio session is available.
     */
    Integer getAudioSessionId();

    // progress state
    int getBufferProgress();
    /**
     * Speed is a rate multiplier paired with its setter; PlayerManager reads it and uses 1f when
     * no route exists.
     */
    float getPlaybackSpeed();
    void setPlaybackSpeed(float speed);
    long getPositionMs();
    long getDurationMs();
    long getBufferedPositionMs();
    long getBufferedDurationMs();
    long getStartTimeMs();

    // setters
    void setMute(boolean mute);

    /**
     * Takes a position in milliseconds, matching positionMs.
     */
    void seekTo(long positionMs);

    /**
     * Listeners get the player's AudioEvents, the same listener type that PlayerManager relays.
     */
    void addEventListener(PlayerEventListener listener);
    void removeEventListener(PlayerEventListener listener);
}
