/*
 * Forwards a view click to a ClickHandler together with the position captured at construction,
 * letting one handler tell which item was clicked.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener
{
    public interface ClickHandler
    {
        void onItemClick(final int position, final View v);
    }

    final ClickHandler callback;
    final int position;

    public ClickListener(final ClickHandler callback, final int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        callback.onItemClick(position, v);
    }
}
