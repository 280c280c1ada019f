package com.renvolia.templateapp.view.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Scales horizontal items from 1 at the centre down to 0.85 at 90% of half the width or further.
 */
class PlayBarLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val minScaleReduction = 0.15f
    private val focusRatio = 0.9f
    /**
     * Applies the same scaling after layout so items are sized correctly before any scroll.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)

        if (orientation == RecyclerView.HORIZONTAL) {
            val middle = width / 2f
            val focusedRemovalDistance = middle * focusRatio
            val collapsedScaleFactor = 1f - minScaleReduction
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child?.let {
                    val childMiddle = (getDecoratedLeft(it) + getDecoratedRight(it)) / 2f
                    val distanceToCenter = abs(middle - childMiddle)
                    val finalDistanceToCenter = focusedRemovalDistance.coerceAtMost(distanceToCenter)
                    val scale =
                        (collapsedScaleFactor - 1f) * (finalDistanceToCenter - 0) / (focusedRemovalDistance - 0) + 1f
                    // A zero width makes the limit 0 and the result NaN, so scaling is skipped
                    // then.
                    if (!scale.isNaN()) {
                        child.scaleX = scale
                        child.scaleY = scale
                    }
                }

            }
        }
    }

    /**
     * Recomputes every visible child's scale after each horizontal scroll step; no NaN check is
     * done here.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        var retVal = 0    // We'll return the return value of this method

        if (orientation == HORIZONTAL) {
            retVal = super.scrollHorizontallyBy(dx, recycler, state)

            val middle = width / 2f
            // Children at least this far from the center are scaled down by minScaleReduction
            val focusedRemovalDistance = middle * focusRatio
            val collapsedScaleFactor = 1f - minScaleReduction

            // Go over all children and determine their relative distance to the center
            for (i in 0 until childCount) {
                val child = getChildAt(i)

                if (child != null) {
                    val childMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    val distanceToCenter = abs(middle - childMiddle)

                    // Where in range of 0..focusedRemovalDistance
                    val finalDistanceToCenter = focusedRemovalDistance.coerceAtMost(distanceToCenter)
                    // Scale goes from 1 at the center down to collapsedScaleFactor at focusedRemovalDistance
                    val scale =
                        (collapsedScaleFactor - 1f) * (finalDistanceToCenter - 0) / (focusedRemovalDistance - 0) + 1f
                    // To get uniform scale we assign the value
                    child.scaleX = scale
                    child.scaleY = scale
                }
            }
        }
        // Returns the distance actually scrolled, or 0 when not horizontal.
        return retVal
    }
}
