/*
 * Sends presses on the record button to AIMRecordButton's listeners: a press calls the start
 * listener, and a release or cancel calls the stop listener.
 */
package com.renvolia.framework.record.microphone.view

import android.view.MotionEvent
import android.view.View

/**
 *The RecordButtonTouchListener class is responsible for handling touch events on the record button.
 */
class RecordButtonTouchListener(private val recordButton: AIMRecordButton) : View.OnTouchListener {
    private var lastAction = 0

    /**
     * Returns false so the event is not consumed and the button still handles it normally. Cancel
     * counts as a stop, so recording also ends when the gesture is taken away.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        lastAction = event.action

        if (event.action == MotionEvent.ACTION_DOWN) {
            recordButton.onStartListener?.onStateChanged()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            recordButton.onStopListener?.onActionTriggered()
        }

        return false
    }
}
