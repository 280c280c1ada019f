/*
 * Turns a plain View click into a handler call that also carries a fixed int source id. One
 * handler can then serve many views and tell them apart by that id.
 */
package app.ui.listeners;

import android.view.View;

/**
 * A view click handed to the binding with the id of the expression that listens for it, as the
 * data-binding compiler generates it.
 */
public final class ClickListeners implements View.OnClickListener {

    public interface OnClickHandler {
        void onClick(int sourceId, View view);
    }

    final OnClickHandler handler;
    final int sourceId;

    public ClickListeners(OnClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
