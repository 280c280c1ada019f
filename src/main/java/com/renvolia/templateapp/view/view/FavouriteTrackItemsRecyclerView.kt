/*
 * Holds one `TrackListAdapter` at a time. `setAdapter` first releases the previous adapter, then
 * attaches the new one.
 */
package com.renvolia.templateapp.view.view

import aim.ui.ext.BaseRecyclerView
import android.content.Context
import android.util.AttributeSet
import app.tracklist.TrackListAdapter

class FavouriteTrackItemsRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var currentAdapter: TrackListAdapter? = null

    fun releaseAdapter() {
        // The outgoing adapter gets `onBindViewModel` before both references to it are dropped.
        currentAdapter?.onBindViewModel()
        currentAdapter = null
        adapter = null
    }

    fun setAdapter(adapter: TrackListAdapter) {
        releaseAdapter()
        this.currentAdapter = adapter
        super.setAdapter(adapter)
    }
}
