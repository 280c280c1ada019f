/*
 * Stores a JSON payload in the source only when it differs from what the source produces now. On
 * the main thread, it then sends the payload text and timestamp to each registered listener whose
 * tag is in filterTags. Finally it tells the callback the task finished.
 */
package app.request;

import android.text.TextUtils;

import java.util.HashSet;

import listeners.ContentListener;

import org.json.JSONObject;

import app.listeners.ListenerRegistry;

public class ContentFetchTask extends JsonRequestTask {

    public ContentFetchTask(JsonSource source, HashSet<String> filterTags, JSONObject payload, long timestamp) {
        super(source, filterTags, payload, timestamp);
    }

    @Override
    public void deliverResult(String result) {
        // An unchanged payload makes doInBackground return null, so the listeners are skipped but
        // the callback below still fires.
        if (!TextUtils.isEmpty(result)) {
            ListenerRegistry controller = ListenerRegistry.INSTANCE;
            if (controller != null) {
                for (ContentListener m : controller.getListeners()) {
                    if (filterTags.contains(m.getTag())) {
                        m.getReceiver().onContentChanged(result, timestamp);
                    }
                }
            }
        }
        if (callback!=null) {
            callback.onFinished(this);
        }
    }

    @Override
    public Object doInBackground(Object... params) {
        String result = null;
        // Only store and report the payload when it differs from the current one.
        if (!json.JsonUtils.isEqual(payload, source.produce())) {
            source.consume(payload);
            result = payload.toString();
        }
        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        deliverResult((String) o);
    }
}
