/*
 * Base for background tasks that share a JsonSource and report to one ResultCallback. After
 * doInBackground, onPostExecute casts the result to String and passes it to deliverResult, which
 * by default only tells the callback that the task finished.
 */
package app.request;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Base task that notifies its callback once its result has been delivered.
 */
public abstract class CallbackRequestTask extends AsyncTask {

    public interface ResultCallback {
        void onFinished(CallbackRequestTask task);
    }

    public interface JsonSource {
        void consume(JSONObject payload);

        JSONObject produce();
    }

    public final JsonSource source;
    public ResultCallback callback;

    public CallbackRequestTask(JsonSource source) {
        this.source = source;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void deliverResult(String result) {
        if (callback!=null) {
            callback.onFinished(this);
        }
    }

    /**
     * An AsyncTask instance can be executed only once, so each run needs a new task.
     */
    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    public void onPostExecute(Object o) {
        // A non-String result throws ClassCastException here.
        deliverResult((String) o);
    }
}
