/*
 * Contract for a listener that subscribes to content by tag. The tag selects the content, and the
 * Receiver gets each payload with its timestamp.
 */
package listeners;

import app.marker.Marker;

/**
 * A listener registered in app.listeners.ListenerRegistry; the content tasks (app/request) tell its
 * receiver of the content sent for its tag.
 */
public interface ContentListener extends Marker {

    String getTag();

    Receiver getReceiver();

    interface Receiver {
        /** A fetched payload that differs from what its source held, now stored there. */
        void onContentChanged(String content, long timestamp);

        /** An update's payload, told whether or not it differs. */
        void onContentUpdated(String content, long timestamp);
    }
}
