/*
 * Shows text turned a quarter turn: onMeasure measures it lying flat and reports the size
 * transposed, and onDraw rotates the canvas before drawing the text layout.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/**
 * Text view turned a quarter turn, read from bottom to top (a label beside a vertical slider).
 */
open class AIMVerticalTextView(context: Context, attrs: AttributeSet?) : AimTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Swapping the specs, then the result, turns text needing 300 by 40 into a view 40 wide
        // and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        canvas.translate(0f, height.toFloat())
        canvas.rotate(-90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}
