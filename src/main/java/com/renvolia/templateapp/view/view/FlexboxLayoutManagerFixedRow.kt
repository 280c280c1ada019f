/*
 * A Flexbox layout manager that forces a line break every `maxItemsPerRow` items, so each row
 * holds at most that many.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxLayoutManagerFixedRow(context: Context, private val maxItemsPerRow: Int) : FlexboxLayoutManager(context) {

    override fun getFlexItemAt(index: Int): View? {
        val v = super.getFlexItemAt(index)
        val lp = v.layoutParams as FlexboxLayoutManager.LayoutParams
        // With `maxItemsPerRow` 3, indexes 0, 3 and 6 start new rows.
        lp.isWrapBefore = index % maxItemsPerRow == 0
        return v
    }
}
