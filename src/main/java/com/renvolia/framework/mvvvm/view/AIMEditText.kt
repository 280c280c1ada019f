/*
 * Edit text that installs its own editor action listener at construction and turns a done, send or
 * go IME action, or an Enter key press, into one onDone call on onDoneButtonListener. The
 * top-level setDoneListener adapts a plain lambda into that listener.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText imp that adds OnEditorActionListener and handles ENTER, calling an OnDoneButtonListener.
 */
class AIMEditText : AppCompatEditText {

    interface OnDoneButtonListener {
        fun onDone()
    }

    var onDoneButtonListener: OnDoneButtonListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initEditorAction()
    }

    private fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // && binds before ||, so Enter counts only on ACTION_DOWN; a match returns true, consuming
        // the action even when no listener is set, so TextView skips its default handling.
        return if (
            actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        ) {
            onDoneButtonListener?.onDone()
            true
        } else {
            false
        }
    }

    fun initEditorAction() {
        setOnEditorActionListener { v, actionId, event -> handleEditorAction(v, actionId, event) }

    }

}

/** Runs the bound action when the field reports done. */
fun setDoneListener(view: AIMEditText, listener: () -> Unit) {
    view.onDoneButtonListener = object : AIMEditText.OnDoneButtonListener {
        override fun onDone() = listener()
    }
}
