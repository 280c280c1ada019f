/*
 * Shows the system time-picker dialog, starting at the hour and minute given to newInstance, and
 * passes the chosen time to a registered TimeSetListener. Create it with newInstance and call
 * setListener before the user confirms; if no listener is set, the chosen time is dropped.
 */
package com.renvolia.framework.mvvvm.view

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    interface TimeSetListener {
        fun onTimeChanged(hour: Int, minute: Int)
    }

    companion object {
        fun newInstance(hour: Int, minute: Int): TimePickerFragment {
            val tpf = TimePickerFragment()
            tpf.hour = hour
            tpf.minute = minute
            return tpf
        }
    }

    private var hour: Int = 0
    private var minute: Int = 0

    private var listener: TimeSetListener? = null

    fun setListener(listener: TimeSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The clock uses 24-hour mode only when the device setting says so, and this fragment is
        // the dialog's OnTimeSetListener, so the user's choice arrives in onTimeSet.
        return TimePickerDialog(activity, this, hour, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minuteOfHour: Int) {

        // The safe call ignores the result when no listener is set.
        listener?.onTimeChanged(hourOfDay, minuteOfHour)

    }

}
