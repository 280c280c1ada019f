/*
 * Turns a RecordStateListener state-change notification into an IntAction call with the position
 * fixed at construction; the notification itself carries no data.
 */
package app.ui.listeners;

import app.record.RecordStateListener;

public final class IntActionRunnable implements RecordStateListener {

    public interface IntAction {
        void onPosition2(int position);
    }

    final IntAction callback;
    final int position;

    public IntActionRunnable(final IntAction callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onStateChanged() {
        callback.onPosition2(position);
    }
}
