/*
 * Relative layout drawn only up to a horizontal percentage set by progress; a new value requests
 * layout and a redraw, and an equal value is ignored.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

class AIMHorizontalProgressPanel(
        context: Context,
        attrs: AttributeSet) : RelativeLayout(context, attrs) {
    // region Properties
    var progress = 0
        set(progress) {
            if (progress == field)
                return
            field = progress
            requestLayout()
            invalidate()
        }

    var rightRectangleBound = 0f
    // endregion

    // region Draw Methods
    override fun draw(canvas: Canvas) {
        val bounds = canvas.clipBounds
        // progress is read as a percentage of the measured width: 40 on a 500 px width gives 200,
        // and draw clips everything to the right of that.
        rightRectangleBound = measuredWidth.toFloat() / 100f * progress.toFloat();

        // clipRect operates on the canvas
        canvas.clipRect(bounds.left.toFloat(), bounds.top.toFloat(), rightRectangleBound, bounds.bottom.toFloat())
        super.draw(canvas)
    }
    // endregion
}
