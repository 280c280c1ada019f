package app.binding.adapters

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Tracks the touch movement of a [RecyclerView] and stops its scroll when a drag
 * starts mainly along the axis its layout does not scroll in.
 */
class ScrollDirectionLock : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    /**
     * Holds the last state reported to onScrollStateChanged, so moves made during a drag can be
     * told apart.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var downX = 0
    private var downY = 0
    private var deltaX = 0
    private var deltaY = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before toInt rounds positive coordinates to the nearest pixel, so
                // 10.6 becomes 11.
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }
            // A new finger becomes the tracked pointer and resets the down point.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                downX = (e.getX(actionIndex) + 0.5f).toInt()
                downY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // The deltas freeze once dragging starts, so they hold the movement that started
                // the drag. A lifted pointer gives index -1 and is skipped.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
        }
        // This never intercepts, because the listener only watches the gesture.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState

        // Only the change from idle into a drag is checked, using the deltas gathered before it.
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val glm = recyclerView.layoutManager ?: return
            val canScrollHorizontally = glm.canScrollHorizontally()
            val canScrollVertically = glm.canScrollVertically()
            // Layout scrolls on both axes or on neither –
            // no direction conflict is possible so skip the check.
            if (canScrollHorizontally == canScrollVertically) return
            // For example, a horizontal list with deltaX 3 and deltaY 12 counts as a drag in the
            // wrong direction.
            val wrongDirectionDominant =
                (canScrollHorizontally && abs(deltaY) > abs(deltaX)) ||
                        (canScrollVertically && abs(deltaX) > abs(deltaY))
            if (wrongDirectionDominant) {
                // Scrolling axis does not match the layout axis – stop the scroll.
                recyclerView.stopScroll()
            }
        }
    }
}
