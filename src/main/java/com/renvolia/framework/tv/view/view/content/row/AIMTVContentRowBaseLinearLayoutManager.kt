/*
 * Linear layout manager that can apply a scroll position when the next layout pass runs. The
 * scroll is done before the normal layout, so the children are placed around the target position.
 */
package com.renvolia.framework.tv.view.view.content.row

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class AIMTVContentRowBaseLinearLayoutManager : LinearLayoutManager {

    private var pendingScrollPosition: Int = -1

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

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {

        // -1 means nothing is pending. After one use the field is reset, so the scroll happens
        // only once.
        if (pendingScrollPosition != -1) {
            scrollToPositionWithOffset(pendingScrollPosition, 0)
            pendingScrollPosition = -1
        }

        super.onLayoutChildren(recycler, state)
    }

}
