package com.renvolia.framework.tv.view.view.content.rows

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager that lays out extra space on both ends of the list, sized by setExtraSpace, so
 * rows under a header are laid out ahead of scrolling.
 */
open class AIMTVContentRowsBaseLinearLayoutManager : LinearLayoutManager {

    private var extraSpace: Int = 0

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * Custom extra space calculation methode
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // layout view only partially to bottom edge of the header view
        extraLayoutSpace[1] = extraSpace
        // Both ends get the same amount; index 0 is the start side and index 1 the end side. Zero
        // means no extra layout.
        extraLayoutSpace[0] = extraSpace
    }

    /**
     * The header height will be set here.
     */
    internal fun setExtraSpace(extraSpace: Int) {
        // Takes effect on the next layout pass; it does not request a relayout itself.
        this.extraSpace = extraSpace
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

}
