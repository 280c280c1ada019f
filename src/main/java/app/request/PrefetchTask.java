/*
 * Calls source.consume(null) in the background and returns null, so only the callback fires.
 */
package app.request;

public class PrefetchTask extends CallbackRequestTask {

    public PrefetchTask(JsonSource source) {
        super(source);
    }

    @Override
    public Object doInBackground(Object... params) {
        source.consume(null);
        return null;
    }
}
