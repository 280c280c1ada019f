/*
 * Shows a VeltaRioAdapter in a vertical linear layout built on TouchSlopInterceptView.
 * setVeltaRioAdapter runs clearAdapter first, which calls onBindViewModel on the current adapter,
 * drops it and removes the adapter. A null argument leaves the view empty.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.adapters.TouchSlopInterceptView
import app.dranovik.VeltaRioAdapter

class VeltaRioRecyclerView(context: Context, attrs: AttributeSet) :
    TouchSlopInterceptView(context, attrs) {

    var contentAdapter: VeltaRioAdapter? = null

    override fun setup() {
        super.setup()
        layoutManager = LinearLayoutManager(this.context)
    }

    fun clearAdapter() {
        contentAdapter?.onBindViewModel()
        contentAdapter = null
        adapter = null
    }

    fun setVeltaRioAdapter(veltaRioAdapter: VeltaRioAdapter?) {
        clearAdapter()
        this.contentAdapter = veltaRioAdapter
        adapter = veltaRioAdapter
    }

}
