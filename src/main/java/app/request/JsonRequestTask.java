/*
 * Adds a fixed set of listener tags, a JSON payload and a timestamp to CallbackRequestTask.
 */
package app.request;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonRequestTask extends CallbackRequestTask {
    public final HashSet<String> filterTags;
    public final JSONObject payload;
    public final long timestamp;

    public JsonRequestTask(JsonSource source, HashSet<String> tags, JSONObject payload, long timestamp) {
        super(source);
        // Copied, so later edits to the caller's set cannot change which listeners this task
        // notifies.
        this.filterTags = new HashSet<>(tags);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
