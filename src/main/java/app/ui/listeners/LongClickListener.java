/*
 * Forwards a long click to a LongClickHandler with the position captured at construction.
 */
package app.ui.listeners;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener
{
    public interface LongClickHandler
    {
        boolean onItemLongClick(final int position, final View v);
    }

    final LongClickHandler callback;
    final int position;

    public LongClickListener(final LongClickHandler callback, final int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v)
    {
        // The handler's boolean is returned unchanged; true tells the view the long click was
        // consumed.
        return callback.onItemLongClick(position, v);
    }
}
