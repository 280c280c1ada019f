/*
 * A vertical list for news items that keeps its own NewsAdapter reference so it can release the
 * previous adapter before attaching another.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import aim.ui.ext.BaseRecyclerView
import app.newslist.NewsAdapter

class NewsFeedItemsRecyclerView(
    context: Context, attrs: AttributeSet
): BaseRecyclerView(context, attrs) {

    override fun setup() {
        super.setup()
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
    }

    private var adapter: NewsAdapter? = null

    fun releaseAdapter() {
        // The held adapter's onBindViewModel runs before both references are cleared; with nothing
        // held, this only detaches the RecyclerView's adapter.
        adapter?.onBindViewModel()
        adapter = null
        super.setAdapter(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setAdapter(adapter: NewsAdapter) {
        releaseAdapter()
        this.adapter = adapter
        super.setAdapter(adapter)
    }

}
