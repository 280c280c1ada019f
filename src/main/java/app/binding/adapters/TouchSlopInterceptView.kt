package app.binding.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import aim.ui.ext.BaseRecyclerView
import kotlin.math.abs

/**
 * RecyclerView that only intercepts a touch sequence once it has clearly moved more vertically
 * than horizontally.
 */
open class TouchSlopInterceptView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    companion object Instance

    // Track total deltas
    private var totalDeltaX = 0f
    private var totalDeltaY = 0f

    // Track the last position
    private var lastX = 0f
    private var lastY = 0f

    // The axis the current gesture is locked to
    private var lockedAxis = 0 // -1 = not locked yet, 0 = vertical, 1 = horizontal

    /**
     * Device-scaled distance a finger may travel before the motion counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * The first axis chosen after the slop is passed stays fixed until the next ACTION_DOWN.
     */
    private fun isVerticalGesture(): Boolean {
        // Once either total delta exceeds touchSlop, lock the axis
        if (totalDeltaY > touchSlop || totalDeltaX > touchSlop) {
            if (lockedAxis == -1) {
                lockedAxis = when {
                    // Ties go to horizontal, since vertical needs strictly more travel.
                    totalDeltaY > totalDeltaX -> 0 // mostly vertical
                    else -> 1 // mostly horizontal
                }
            }
        }
        return lockedAxis == 0
    }

    /**
     * Deltas are summed as absolute values, so back-and-forth jitter adds up, e.g. moving 5 px
     * right then 5 px left counts as 10 px.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset tracking
                totalDeltaX = 0f
                totalDeltaY = 0f
                lastX = event.x
                lastY = event.y
                lockedAxis = -1
            }

            MotionEvent.ACTION_MOVE -> {
                // Add to total deltas
                val x = event.x
                val y = event.y
                totalDeltaX += abs(x - lastX)
                totalDeltaY += abs(y - lastY)
                lastX = x
                lastY = y
            }
        }

        // Only intercept once the gesture is locked to the vertical axis
        return super.onInterceptTouchEvent(event) && isVerticalGesture()
    }
}
