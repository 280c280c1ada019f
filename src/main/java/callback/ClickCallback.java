/*
 * Adapts OnClickListener to one shared Listener. Each instance carries a fixed source id and
 * forwards every click with it, so a single listener can tell many clickable expressions apart.
 */
package callback;

/**
 * A view click handed to the binding with the id of the expression that listens for it, as the
 * data-binding compiler generates it.
 */
public final class ClickCallback implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, android.view.View callbackArg_0);
    }
}
