/*
 * A playback source with a standard request, an optional high-quality one, and a slot for the
 * resolved MediaSource that implementations may store.
 */
package playback3;

public interface AdaptiveSource extends PlaybackSource {
    MediaRequest getRequest();
    /**
     * Null when no high quality variant exists.
     */
    MediaRequest getHqRequest();
    default void setCurrentMediaSource(MediaSource source) {}
    /**
     * Defaults keep the current source unset.
     */
    default MediaSource getCurrentMediaSource() {
        return null;
    }
}
