/*
 * One way of playing a service. It carries capability flags, its error states and an overall
 * failed flag, and it starts playback through play once MediaService has chosen it.
 */
package playback3;

import java.util.List;

/**
 * Java, so that callers read the getters as properties (source.sourceType).
 */
public interface PlaybackSource {
    /**
     * Identifies the source.
     */
    String getId();
    void setEnabled(boolean enabled);
    SourceType getSourceType();
    boolean isPlayable();
    boolean isSwitchable();
    List<ErrorState> getErrorStates();
    boolean hasFailed();
    void setAllowed(boolean allowed);
    void setAllFailedState(boolean failed);
    /**
     * Starts playback of this source for the given service.
     */
    void play(MediaService service, PlayerController player, NotificationDetail detail);
    default void play(MediaService service, PlayerController player) {
        // Plays without a notification detail.
        play(service, player, null);
    }
    boolean isSeekable();
    void setSeekable(boolean canSeek);
    boolean isPausable();
    void setPausable(boolean canPause);
    default boolean canPause() {
        // Mirrors isPausable unless an implementation overrides it.
        return isPausable();
    }
    /**
     * A live source is a station's stream; on-demand content has its own type.
     */
    default boolean isLive() {
        // Only SourceType.IP counts as live by default; every other type returns false unless an
        // implementation overrides this.
        return getSourceType() == SourceType.IP;
    }
    /**
     * Sources that keep a downloaded copy use these to choose between it and the stream.
     */
    default void setPreferOffline(boolean preferOffline) {}
    /**
     * Like setPreferOffline, this defaults to doing nothing.
     */
    default void setAvailable(boolean available) {}
}
