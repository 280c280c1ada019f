/*
 * One instance has to be added both as scroll listener and as item touch listener: the state that
 * onScrollStateChanged records is what onInterceptTouchEvent checks. Without scroll callbacks the
 * state stays idle and no fling is stopped.
 */
package app.binding.adapters

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches a list's scroll state and its touches: a touch that lands while the list is still
 * settling from a fling stops the fling, so that touch is taken as a tap or a new drag at once.
 */
class ScrollListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            rv.stopScroll()
        }
        // Returning false never claims the gesture, so after the fling stops the down event still
        // goes to the list and its children.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
