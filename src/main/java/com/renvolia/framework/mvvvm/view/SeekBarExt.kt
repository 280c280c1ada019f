/*
 * Adapts a SeekListener to the platform change listener: touch start and touch end are forwarded,
 * and progress changes in between, whether from the user or from code, are ignored.
 */
package com.renvolia.framework.mvvvm.view

import android.widget.SeekBar

/**
 * Hands the user's drags of the bar to [listener] (the bar itself never calls it): the start of a
 * drag, then the progress where the drag ends. A null listener detaches the bar.
 */
fun AIMSeekBar.bindPlayback(listener: AIMSeekBar.SeekListener?) {
    setOnSeekBarChangeListener(listener?.let { seekListener ->
        object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) = seekListener.onSeekStart()
            override fun onStopTrackingTouch(seekBar: SeekBar) = seekListener.onProgress(seekBar.progress)
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        }
    })
}
