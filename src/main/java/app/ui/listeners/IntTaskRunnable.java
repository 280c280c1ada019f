/*
 * Implements RecordActionListener by calling IntTask.onPosition with the position captured at
 * construction whenever an action is triggered.
 */
package app.ui.listeners;

import app.record.RecordActionListener;

final public class IntTaskRunnable implements RecordActionListener {

    public interface IntTask {
        void onPosition(int position);
    }

    final IntTask callback;
    final int position;

    public IntTaskRunnable(final IntTask callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onActionTriggered() {
        callback.onPosition(position);
    }
}
