/*
 * A vertical search results list built on a touch-slop intercepting view. It keeps its search
 * adapter so that replacing or clearing it releases the old adapter before detaching it from the
 * list.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.adapters.TouchSlopInterceptView
import app.feature2.SearchAdapter

class SearchRecyclerView(context: Context, attrs: AttributeSet) : TouchSlopInterceptView(context, attrs) {

    var searchAdapter: SearchAdapter? = null

    override fun setup() {
        super.setup()

        layoutManager = LinearLayoutManager(context)
    }

    fun clearSearchAdapter() {
        searchAdapter?.release()
        searchAdapter = null
        adapter = null
    }

    fun setSearchListAdapter(adapter: SearchAdapter) {
        clearSearchAdapter()

        searchAdapter = adapter
        super.setAdapter(searchAdapter)
    }
}
