/*
 * Passes a time chosen in the picker dialog on to a TimePickedHandler along with the position
 * captured at construction, so the handler knows which item the TimeOfDay belongs to.
 */
package app.ui.listeners;

import com.renvolia.framework.mvvvm.view.AIMTimePickerDialog;

import display.TimeOfDay;

public final class TimePickedListener implements AIMTimePickerDialog.OnTimeSetListener
{
    public interface TimePickedHandler
    {
        void onTimePicked(final int position, final TimeOfDay time);
    }

    final TimePickedHandler callback;
    final int position;

    public TimePickedListener(final TimePickedHandler callback, final int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onTimeSet(TimeOfDay time)
    {
        callback.onTimePicked(position, time);
    }
}
