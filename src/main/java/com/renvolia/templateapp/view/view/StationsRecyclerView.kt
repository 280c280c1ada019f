/*
 * A two-column vertical grid of stations that stores its adapter so clearAdapter can release it
 * and detach it from the grid.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.stations.grid.StationGridAdapter

class StationsRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var stationsAdapter: StationGridAdapter? = null

    override fun setup() {
        // There are two spans per row, so six stations fill three rows.
        layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    fun clearAdapter() {
        stationsAdapter?.release()
        stationsAdapter = null
        adapter = null
    }

    /**
     * This only records and installs the adapter; releasing it is left to clearAdapter.
     */
    fun setStationsAdapter(adapter: StationGridAdapter) {
        stationsAdapter = adapter
        super.setAdapter(stationsAdapter)
    }
}
