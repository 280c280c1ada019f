/*
 * Shows an AreaListAdapter in a vertical, non-reversed linear list. Installing a new adapter first
 * releases the old one. Leaving the window also releases it and empties the list, so a reattached
 * view shows nothing until setAdapter runs again.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.area.AreaListAdapter

class AreasRecyclerView(context: Context, attrs: AttributeSet) :
    BaseRecyclerView(context, attrs) {

    private var areasAdapter: AreaListAdapter? = null

    override fun setup() {
        super.setup()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun clearAdapter() {
        areasAdapter?.release()
        areasAdapter = null
        // super.setAdapter reaches RecyclerView's own setter, because this class's typed overload
        // does not accept null.
        super.setAdapter(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAdapter()
    }

    fun setAdapter(adapter: AreaListAdapter) {
        clearAdapter()
        areasAdapter = adapter
        super.setAdapter(adapter)
    }
}
