/*
 * Row layout manager that sets the horizontal exit targets of a focused item during focus search.
 * Only the first item gets an explicit left target, and only the last gets an explicit right
 * target. Every other item is cleared to NO_ID so that focus moves within the row.
 */
package com.renvolia.framework.tv.view.view.content.row

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.visibility.findNextFocusId

open class AIMTVContentRowLinearLayoutManager : AIMTVContentRowBaseLinearLayoutManager {

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {

        // Null when the focused view is not inside an item of this row; in that case the ids are
        // left unchanged.
        val child = findContainingItemView(focused)
        if (child != null) {
            val pos = getPosition(child)
            val count = itemCount
            // With 5 items: position 0 gets a left id, position 4 gets a right id, and positions 1
            // to 3 get neither. With a single item, both ids are set.
            if (pos == 0) {
                focused.nextFocusLeftId = findNextFocusId(focused)
            } else {
                focused.nextFocusLeftId = View.NO_ID
            }
            if (pos == count - 1) {
                focused.nextFocusRightId = findNextFocusId(focused)
            } else {
                focused.nextFocusRightId = View.NO_ID
            }
        }

        // The ids are written before the search continues, so they already hold when the focus
        // target is resolved.
        return super.onInterceptFocusSearch(focused, direction)
    }

}
