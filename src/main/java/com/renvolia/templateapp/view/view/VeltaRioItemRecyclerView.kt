/*
 * Hosts an adapter created by a FeedController for a given lifecycle owner. setFactory clears
 * first, so the old controller gets stopObservingAll and the list is emptied before the new
 * adapter is installed. Nested scrolling is disabled after the base setup.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import aim.ui.ext.BaseRecyclerView
import app.binding.adapters.FeedController

class VeltaRioItemRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var contentFactory: FeedController? = null

    override fun setup() {
        super.setup()
        isNestedScrollingEnabled = false
    }

    fun clearAdapter() {
        contentFactory?.stopObservingAll()
        contentFactory = null
        adapter = null
    }

    fun setFactory(factory: FeedController, lifecycleOwner: LifecycleOwner) {
        clearAdapter()
        contentFactory = factory
        adapter = factory.createFeatureAdapter(
            context,
            lifecycleOwner
        )
    }
}
