/*
 * A seek bar subclass with an inflation constructor that declares a SeekListener callback
 * interface for seek start and progress; the class adds no other behaviour.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class AIMSeekBar : AppCompatSeekBar {

    interface SeekListener {
        fun onSeekStart()
        fun onProgress(progress: Int)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {

    }
}
