/*
 * A content-rows view that stacks its rows vertically. Each time an adapter is set, it also adds a
 * spacing decoration. Passing 0 adds no gap, so the decoration's main visible effect is the alpha
 * it applies to each row.
 */
package com.renvolia.framework.tv.view.view.content.browser

import android.content.Context
import android.util.AttributeSet
import aim.ui.ext.BaseRecyclerView
import com.renvolia.framework.tv.view.view.content.rows.AIMTVContentRowsLinearLayoutManager
import com.renvolia.framework.tv.view.view.content.rows.ContentRowsView

open class AIMTVBrowserContentRows : ContentRowsView {

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
    }

    override fun setContentRowsAdapter(adapter: BaseRecyclerView.BaseAdapter<*>?) {
        super.setContentRowsAdapter(adapter)
        // Each call adds a new decoration, placed after the base adapter setup.
        addItemDecoration(BrowserRowSpacingDecoration(0))
    }

    override fun getContentRowLayoutManager(): AIMTVContentRowsLinearLayoutManager? {
        // Returns null when there is no context.
        return context?.let { AIMTVContentRowsLinearLayoutManager(it, VERTICAL, false) }
    }
}
