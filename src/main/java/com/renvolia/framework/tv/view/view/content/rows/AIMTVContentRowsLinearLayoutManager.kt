/*
 * Vertical row list layout manager that scrolls a row to the top edge whenever a view inside it
 * requests focus, instead of RecyclerView's default scrolling of the child into view; extra layout
 * space comes from the base class.
 */
package com.renvolia.framework.tv.view.view.content.rows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class AIMTVContentRowsLinearLayoutManager : AIMTVContentRowsBaseLinearLayoutManager {

    private var focusedPosition = -1

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State,
                                     child: View, focused: View?): Boolean {
        val view = findContainingItemView(child)
        if (view != null) {
            // The scroll is posted so it runs after this focus request returns; the row found from
            // the focused child is pinned with offset 0, so it sits at the top.
            parent.post { scrollToPositionWithOffset(getPosition(view), 0) }
        }
        // Returning true tells RecyclerView the focus request is handled, so it does not run its
        // own scroll as well; this happens even when no containing item view is found.
        return true
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
}
