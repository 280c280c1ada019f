/*
 * Opens a time picker when tapped, keeps the picked time, and reports it to onTimeSetListener.
 * setTime only sets the time shown by the next picker, while a pick both updates the time and
 * notifies the listener.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.views.findActivity
import display.TimeOfDay

/**
 * A row that opens a TimePickerFragment at its time when tapped, and reports the picked time.
 */
open class AIMTimePickerDialog(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    TimePickerFragment.TimeSetListener {

    interface OnTimeSetListener {
        fun onTimeSet(time: TimeOfDay)
    }

    var onTimeSetListener: OnTimeSetListener? = null

    /**
     * Holds TimeOfDay() until setTime or a pick replaces it.
     */
    private var time = TimeOfDay()

    init {
        setOnClickListener { showPicker() }
    }

    fun setTime(time: TimeOfDay?) {
        // Null resets the time to TimeOfDay() and does not notify the listener.
        this.time = time ?: TimeOfDay()
    }

    private fun showPicker() {
        // Does nothing when the view is not hosted in a FragmentActivity.
        val activity = findActivity() as? FragmentActivity ?: return
        TimePickerFragment.newInstance(time.hour, time.minute).apply {
            setListener(this@AIMTimePickerDialog)
        }.show(activity.supportFragmentManager, "timePicker")
    }

    /**
     * Called by the picker fragment; this is the only path that notifies onTimeSetListener.
     */
    override fun onTimeChanged(hour: Int, minute: Int) {
        time = TimeOfDay(hour, minute)
        onTimeSetListener?.onTimeSet(time)
    }
}

/**
 * Has the same effect as assigning onTimeSetListener directly; null removes the listener.
 */
fun AIMTimePickerDialog.setOnTimeSetListener(listener: AIMTimePickerDialog.OnTimeSetListener?) {
    onTimeSetListener = listener
}
