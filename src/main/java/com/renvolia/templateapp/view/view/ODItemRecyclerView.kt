/*
 * A vertical list for OnDemandListAdapter; setup adds a vertical LinearLayoutManager after the
 * base setup, and setAdapter releases any held adapter before attaching a new one.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import aim.ui.ext.BaseRecyclerView
import app.diff.OnDemandListAdapter

class ODItemRecyclerView(
    context: Context, attrs: AttributeSet
): BaseRecyclerView(context, attrs) {

    override fun setup() {
        super.setup()
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
    }

    private var adapter: OnDemandListAdapter? = null

    fun releaseAdapter() {
        adapter?.onBindViewModel()
        adapter = null
        super.setAdapter(null)
    }

    /**
     * super.setAdapter reaches the RecyclerView method, so the new adapter is both stored here and
     * attached.
     */
    fun setAdapter(adapter: OnDemandListAdapter) {
        releaseAdapter()
        this.adapter = adapter
        super.setAdapter(adapter)
    }

}
