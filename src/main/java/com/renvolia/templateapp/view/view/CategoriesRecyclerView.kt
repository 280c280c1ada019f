/*
 * Shows a CategoryRowAdapter in a vertical linear list. clearAdapter calls onBindViewModel on the
 * held adapter, drops the reference and empties the list. It runs before each new adapter is set
 * and whenever the view leaves its window.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.notification.categories.CategoryRowAdapter

class CategoriesRecyclerView(context: Context, attrs: AttributeSet) :
    BaseRecyclerView(context, attrs) {

    private var categoriesAdapter: CategoryRowAdapter? = null

    override fun setup() {
        super.setup()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun clearAdapter() {
        categoriesAdapter?.onBindViewModel()
        categoriesAdapter = null
        super.setAdapter(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAdapter()
    }

    /**
     * Because clearAdapter runs on detach, a reattached view needs this call again before it shows
     * any rows.
     */
    fun setAdapter(adapter: CategoryRowAdapter) {
        clearAdapter()
        categoriesAdapter = adapter
        super.setAdapter(adapter)
    }
}
