/*
 * Gives browser rows a layout manager that lays out extra space only at the end edge, using a size
 * read from resources. The dimensions are read once, in the constructor. With no context, both
 * sizes stay 0, so there is no extra space.
 */
package com.renvolia.framework.tv.view.view.content.browser

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.framework.tv.view.view.content.row.AIMTVContentRowBaseLinearLayoutManager
import devicecontext.R
import kotlin.math.roundToInt

open class AIMTVBrowserContentRowLinearLayoutManager : AIMTVContentRowBaseLinearLayoutManager {

    /**
     * Size in pixels, rounded from the dimension resource, that is passed as the end-edge extra
     * layout space.
     */
    private var extraLayoutSpace: Int = 0
    private var pendingPosition: Int = -1
    private var itemSpacing: Int = 0

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        loadDimensions(context)
    }

    /**
     * Each value falls back to 0 when the context or its resources are null.
     */
    private fun loadDimensions(context: Context?) {
        extraLayoutSpace =
            context?.resources?.getDimension(R.dimen.browser_rows_extra_layout_space)
                ?.roundToInt() ?: 0
        itemSpacing = context?.resources?.getDimension(R.dimen.browser_rows_spacing)
            ?.roundToInt() ?: 0
    }

    /**
     * Slot 0 is the start edge and slot 1 the end edge, so content is laid out ahead only in the
     * scroll direction.
     */
    override fun calculateExtraLayoutSpace(
        state: RecyclerView.State,
        extraLayoutSpace: IntArray
    ) {
        extraLayoutSpace[0] = 0
        extraLayoutSpace[1] = this.extraLayoutSpace
    }

}
