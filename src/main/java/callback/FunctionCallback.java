/*
 * Wraps a Listener and a source id as a no-argument Kotlin function. Invoking it returns whatever
 * the listener returns for that id, so one listener serves many function-valued expressions.
 */
package callback;

/**
 * A Kotlin function value that calls back into the binding with the id of its expression, as the
 * data-binding compiler generates it.
 */
public final class FunctionCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final Listener mListener;
    final int mSourceId;

    public FunctionCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public kotlin.Unit invoke() {
        return mListener.onCallbackInvoke(mSourceId);
    }

    public interface Listener {
        kotlin.Unit onCallbackInvoke(int sourceId);
    }
}
