/*
 * A spinner with an empty init hook, plus a top-level function that installs a SpinnerListener as
 * the item-selected listener.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

class AIMSpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs) {

    interface SpinnerListener

    init {
        init()
    }

    fun init() {}
}

fun setSpinnerListener(spinner: AIMSpinner, listener: AIMSpinner.SpinnerListener?) {
    // The cast succeeds only for a listener that also implements
    // AdapterView.OnItemSelectedListener, and throws ClassCastException otherwise; null passes and
    // clears the listener.
    spinner.onItemSelectedListener = listener as AdapterView.OnItemSelectedListener?
}
