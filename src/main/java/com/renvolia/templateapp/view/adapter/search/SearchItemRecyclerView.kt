/*
 * Hosts an adapter built by a FeatureAdapterBinder and keeps that binder so it can be released
 * later. setFactory always runs clearAdapter first, so the previous binder gets release() and the
 * list is emptied before the new adapter is installed.
 */
package com.renvolia.templateapp.view.adapter.search

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import aim.ui.ext.BaseRecyclerView
import app.feature2.FeatureAdapterBinder

class SearchItemRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var factory: FeatureAdapterBinder? = null

    override fun setup() {
        super.setup()
        // Nested scrolling is turned off after the base setup, so this list does not pass its
        // scroll events on to a scrolling parent.
        isNestedScrollingEnabled = false
    }

    fun clearAdapter() {
        factory?.release()
        factory = null
        adapter = null
    }

    fun setFactory(factory: FeatureAdapterBinder, lifecycleOwner: LifecycleOwner) {
        clearAdapter()
        this.factory = factory
        adapter = factory.createAdapter(
            context,
            lifecycleOwner
        )
    }
}
