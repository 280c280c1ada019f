package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps a single child so that a nested scroll inside a ViewPager2 page can claim the drag before
 * the pager does.
 */
class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta means the finger moved right or down, which scrolls content toward the
        // start, so the direction is negated.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // Values 0 and 1 match ViewPager2 horizontal and vertical orientation; any other value
            // throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private val parentViewPager: ViewPager2?
        get() {
            // Find parent Viewpager2
            var v: View? = parent as? View
            // Walks up the hierarchy past intermediate views until the first ViewPager2 ancestor,
            // or null if there is none.
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v
        }

    private fun updateParentIntercept(event: MotionEvent) {
        val parentViewPager = parentViewPager ?: return

        // Get orientation of Viewpager2
        val orientation = parentViewPager.orientation

        // If the child cannot scroll either way, no intercept request is made and the pager keeps
        // its normal behaviour.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            // Child cannot scroll in either direction
            // ViewPager2 should scroll
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                // Disallow ViewPager2 from intercepting touch events
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // Movement along the pager's axis is halved, so a gesture must be clearly along
                // that axis before the child yields it; e.g. dx 40 on a horizontal pager counts as
                // 20.
                val scaledDx = dx.absoluteValue * if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) .5f else 1f
                val scaledDy = dy.absoluteValue * if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the pager is horizontal and the drag is mostly vertical, or the
                    // pager is vertical and the drag is mostly horizontal.
                    if (orientation == ViewPager2.ORIENTATION_HORIZONTAL == scaledDy > scaledDx) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(orientation, if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every intercepted event but never intercepts itself; it only toggles the parent's
     * permission.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Check if child is scrollable in the direction the user is scrolling, and update parent ViewPager2 accordingly
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

}
