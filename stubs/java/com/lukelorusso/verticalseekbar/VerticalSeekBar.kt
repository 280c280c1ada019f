// Stand-in for VerticalSeekBar of the verticalseekbar widget library (no registry serves it): a
// vertical bar holding a 0..100 progress, changed by dragging, that reports each change.
package com.lukelorusso.verticalseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class VerticalSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var listener: ((Int) -> Unit)? = null

    var progress: Int = 0
        set(value) {
            // The range is fixed at 0..100 here, while the library's maximum can be set.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    fun setOnProgressChangeListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (height > 0) {
            progress = ((1f - event.y / height) * 100).toInt()
            listener?.invoke(progress)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, height * (1f - progress / 100f), width.toFloat(), height.toFloat(), paint)
    }
}
