/*
 * A playable service with its sources grouped by type, plus default play logic over them. Every
 * play overload ends in play(player, detail), which clears all failure flags through
 * setAllSourcesFailedSate. It then asks getSourceForService for a source and lets that source
 * start playback. hasFailed is derived from the same choice. getNextAvailableSource and the list
 * form of setAllSourcesFailedSate are helpers for implementations.
 */
package playback3;

import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Java, so that callers read the getters as properties (service.title).
 */
public interface MediaService {
    String getId();
    String getTitle();
    String getDescription();
    String getImageUrl();
    String getImageErrorUrl();
    Integer getImageErrorRes();
    Long getDuration();
    JSONObject getAdditionalMetaData();
    HashMap<SourceType, List<PlaybackSource>> getSources();
    void setAllSourcesFailedSate(boolean failed);
    PlayerController getPlayer();

    /**
     * Null means no usable source remains.
     */
    PlaybackSource getSourceForService();

    /**
     * Example: with sources [A failed, B ok, C ok] it returns B.
     */
    default PlaybackSource getNextAvailableSource(List<PlaybackSource> sources) {
        // First source not marked failed, or null if all failed or the list is empty.
        for (PlaybackSource source : sources) {
            if (!source.hasFailed()) return source;
        }
        return null;
    }

    default boolean hasFailed() {
        // Failed exactly when no source is available.
        return getSourceForService() == null;
    }

    default void setAllSourcesFailedSate(List<PlaybackSource> sources, boolean failed) {
        for (PlaybackSource source : sources) {
            source.setAllFailedState(failed);
            // Clears or sets both the source flag and each of its error states.
            for (ErrorState state : source.getErrorStates()) state.setFailed(failed);
        }
    }

    default void play() {
        // The cast selects the NotificationDetail overload; a bare null would be ambiguous with
        // play(PlayerController).
        play((NotificationDetail) null);
    }

    default void play(NotificationDetail detail) {
        // The detail argument is passed on.
        play(getPlayer(), detail);
    }

    default void play(PlayerController player) {
        // This uses the given player directly and bypasses getPlayer.
        play(player, null);
    }

    default void play(PlayerController player, NotificationDetail detail) {
        // Failure flags are reset first so a previously failed source can be picked again.
        setAllSourcesFailedSate(false);
        // Does nothing when no source is available.
        PlaybackSource source = getSourceForService();
        // The service itself is passed, so the source knows which service it plays.
        if (source != null) source.play(this, player, detail);
    }
}
