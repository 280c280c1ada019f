/*
 * Makes a WebView a nested-scrolling child: its touch handling reports each vertical drag to the
 * scrolling parent before and after the WebView scrolls. Every NestedScrollingChild method
 * delegates to one NestedScrollingChildHelper. A lock flag, set from outside, decides whether an
 * upward drag moves the page or goes whole to the parent. Offsets the parent reports are folded
 * back into touch coordinates, so the drag stays steady while the view itself moves.
 */
package widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * A WebView that takes part in nested scrolling, so that a collapsing app bar above it moves with
 * the page. The app bar's behavior tells it through updateNestedScrollMode whether its top has
 * reached the toolbar: until then an upward drag collapses the bar instead of scrolling the page.
 */
open class NestedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs), NestedScrollingChild {

    /**
     * All nested-scroll state lives in the helper; the overrides below only forward to it.
     */
    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Filled by the helper with how far this view moved in its window during a dispatch; reused
     * across events.
     */
    private val scrollOffset = IntArray(2)
    /**
     * Filled with how much of a pre-scroll the parent took; index 1 is the vertical part.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * The previous event's y, adjusted whenever the view moves in its window.
     */
    private var lastY = 0
    /**
     * Total vertical movement of the view since ACTION_DOWN; added to each event passed to
     * WebView.
     */
    private var nestedOffsetY = 0

    /** True once the page's top has reached the toolbar: the page then scrolls its own content. */
    var scrollLocked = false
        private set

    init {
        // The helper starts disabled, and startNestedScroll finds no parent while it is disabled,
        // so this is enabled at construction.
        isNestedScrollingEnabled = true
    }

    /**
     * Example: with shouldLock false and dy -10, scrollY 300 locks the page, while the same drag
     * at scrollY 0 leaves it unlocked.
     */
    fun updateNestedScrollMode(shouldLock: Boolean, dy: Int) {
        // Dragging down with the page scrolled keeps the page scrolling until it is back at its top.
        scrollLocked = shouldLock || (dy < 0 && scrollY > 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // WebView gets a shifted copy, so the caller's event is never changed; the copy is
        // recycled at the end.
        val event = MotionEvent.obtain(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no accumulated offset.
            nestedOffsetY = 0
        }
        // Shifting by the view's own movement gives WebView coordinates as though the view had not
        // moved, so its scroll follows the finger.
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        // Read from the unshifted event, the same frame that lastY is kept in.
        val y = ev.y.toInt()
        val handled = when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                // Asks the helper to find a parent that accepts vertical nested scrolling for this
                // gesture.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: lastY 500 and y 480 give dy 20.
                var dy = lastY - y
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    // The parent takes its share first: if it consumed 15, the example leaves dy
                    // 5.
                    dy -= scrollConsumed[1]
                    nestedOffsetY += scrollOffset[1]
                }
                // Subtracting the view's move in the window keeps the next dy relative to the
                // finger, not to the moving view.
                lastY = y - scrollOffset[1]
                // Only upward drags are diverted while unlocked; downward drags, and upward ones
                // once locked, go to WebView. The diverted move reports all of dy as unconsumed
                // and returns true without WebView seeing it.
                if (!scrollLocked && dy > 0) {
                    // The app bar is still open: hand the drag on rather than scrolling the page.
                    dispatchNestedScroll(0, 0, 0, dy, scrollOffset)
                    true
                } else {
                    val oldScrollY = scrollY
                    val result = super.onTouchEvent(event)
                    val scrolled = scrollY - oldScrollY
                    // WebView's actual scroll is reported as consumed and the rest as unconsumed:
                    // dy 20 with scrollY rising 12 reports 12 and 8.
                    if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, scrollOffset)) {
                        // If the parent moved the view, lastY and the running offset shift by the
                        // same amount.
                        lastY -= scrollOffset[1]
                        nestedOffsetY += scrollOffset[1]
                    }
                    result
                }
            }
            else -> {
                // Every other action, UP and CANCEL among them, ends the nested scroll before
                // WebView gets the event.
                stopNestedScroll()
                super.onTouchEvent(event)
            }
        }
        event.recycle()
        return handled
    }

    /**
     * These overrides pass straight to the helper, which finds the parent and tracks whether
     * nested scrolling is enabled.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
                                      offsetInWindow: IntArray?): Boolean =
            childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
            childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
            childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
            childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
