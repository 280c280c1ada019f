/*
 * Sizes a FrameLayout from its parent's width and the ratio it holds. Changing the ratio triggers
 * a new layout pass.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Takes its width from the parent and sets its height to width / aspectRatio (1.6 gives 16:10).
 * A ratio of 0 or less leaves the measured height as it is.
 */
open class AIMAspectRatioFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var aspectRatio = 0f
        set(value) {
            // Setting the same ratio again does not request a layout.
            if (value == field) return
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The spec size is used whatever the width mode is; for example, a width of 1080 with a
        // ratio of 1.6 gives a height of 675, with the fraction truncated by toInt.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = (width / aspectRatio).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
