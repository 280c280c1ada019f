/*
 * A NestedWebView for news detail pages that configures itself once at construction: hardware
 * layer, no scrollbars, no haptic feedback, and long presses swallowed.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import widgets.NestedWebView

class NewsDetailNestedWebView(
    context: Context,
    attrs: AttributeSet?
) : NestedWebView(context, attrs) {
    init {
        configureWebView()
    }

    private fun configureWebView() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        isLongClickable = false
        // The listener returns true, so a long press counts as handled and nothing further reacts
        // to it.
        setOnLongClickListener { consumeLongClick(it) }
        isHapticFeedbackEnabled = false
    }

    private fun consumeLongClick(view: View): Boolean {
        return true
    }
}
