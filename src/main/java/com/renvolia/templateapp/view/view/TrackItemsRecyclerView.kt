/*
 * A list of tracks whose adapter is released and detached before a replacement is installed, or
 * when clearAdapter is called.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import aim.ui.ext.BaseRecyclerView
import app.tracklist2.TrackListAdapter

class TrackItemsRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    /**
     * This can be read from outside but is changed only by setAdapter and clearAdapter.
     */
    var tracksAdapter: TrackListAdapter? = null
        private set

    fun clearAdapter() {
        if (tracksAdapter != null) {
            tracksAdapter!!.release()
        }
        tracksAdapter = null
        adapter = null
    }

    fun setAdapter(adapter: TrackListAdapter) {
        clearAdapter()

        tracksAdapter = adapter
        super.setAdapter(tracksAdapter)
    }

}
