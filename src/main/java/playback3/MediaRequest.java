/*
 * A request for one media URL with its type and extras, carrying its own failure state through
 * ErrorState.
 */
package playback3;

import java.io.Serializable;
import java.util.HashMap;

public interface MediaRequest extends ErrorState {
    HashMap<String, Serializable> getExtras();
    String getMediaUrl();
    String getMimeType();
    /**
     * Defaults to producing a playlist.
     */
    default boolean shouldProducePlaylist() {
        return true;
    }
}
