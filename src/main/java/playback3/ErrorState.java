/*
 * Failure flag with optional details, shared by requests and streams.
 */
package playback3;

/**
 * Java, so that callers read the getters as properties (stream.errorMessage).
 */
public interface ErrorState {
    boolean hasFailed();
    /**
     * Code and message are optional when marking failure.
     */
    void setFailed(boolean failed, Integer errorCode, String errorMessage);
    /**
     * Passes null code and message, which is the form MediaService uses to set or clear every
     * state.
     */
    default void setFailed(boolean failed) {
        setFailed(failed, null, null);
    }
    String getErrorMessage();
    boolean shouldPersistPlaybackPosition();
}
