/*
 * Adapts a CompoundButton checked-change event into a handler call that also carries a position
 * fixed at construction. One handler can serve many items and still tell which position fired,
 * since each item gets its own listener instance.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public interface CheckedChangeHandler
    {
        void onItemChecked(final int position, CompoundButton btn, final boolean isChecked);
    }

    final CheckedChangeHandler callback;
    final int position;

    public CheckedChangeListener(final CheckedChangeHandler callback, final int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        callback.onItemChecked(position, buttonView, isChecked);
    }
}
