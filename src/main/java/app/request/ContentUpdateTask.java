/*
 * Sends the payload's JSON text and timestamp to every registered listener whose tag is in
 * filterTags through onContentUpdated, then tells the callback the task finished.
 */
package app.request;

import java.util.HashSet;

import listeners.ContentListener;

import org.json.JSONObject;

import app.listeners.ListenerRegistry;

public class ContentUpdateTask extends JsonRequestTask {

    public ContentUpdateTask(JsonSource source, HashSet<String> filterTags, JSONObject payload, long timestamp) {
        super(source, filterTags, payload, timestamp);
    }

    @Override
    public void deliverResult(String result) {
        // Unlike ContentFetchTask, there is no empty-result check, and the source is never read or
        // written.
        ListenerRegistry controller = ListenerRegistry.INSTANCE;
        if (controller!=null) {
            for (ContentListener m: controller.getListeners()) {
                if (filterTags.contains(m.getTag())) {
                    m.getReceiver().onContentUpdated(result, timestamp);
                }
            }
        }
        // Runs whether or not a listener was told, so the queue always advances.
        if (callback!=null) {
            callback.onFinished(this);
        }
    }

    @Override
    public Object doInBackground(Object... params) {
        // A null payload throws NullPointerException here, on the background thread.
        return payload.toString();
    }

    @Override
    public void onPostExecute(Object o) {
        deliverResult((String) o);
    }
}
