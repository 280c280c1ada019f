/*
 * A vertical list of YouTube items whose adapter is released and detached when a new one is
 * installed or clearAdapter is called.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import aim.ui.ext.BaseRecyclerView
import app.youtube.list.YouTubeListAdapter

class YouTubeItemRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var youTubeAdapter: YouTubeListAdapter? = null

    override fun setup() {
        super.setup()

        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
    }

    fun clearAdapter() {
        youTubeAdapter?.release()
        youTubeAdapter = null
        adapter = null
    }

    /**
     * This only forwards to the superclass, so the adapter stays in place across detach until
     * clearAdapter or setAdapter runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setAdapter(adapter: YouTubeListAdapter) {
        clearAdapter()

        youTubeAdapter = adapter
        super.setAdapter(youTubeAdapter)
    }

}
