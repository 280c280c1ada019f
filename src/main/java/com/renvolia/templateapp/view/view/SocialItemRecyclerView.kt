/*
 * A vertical social feed list that owns its adapter and releases it whenever the adapter is
 * replaced or cleared, or the view leaves the window.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import aim.ui.ext.BaseRecyclerView
import social3.SocialAdapter

class SocialItemRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var socialAdapter: SocialAdapter? = null

    override fun setup() {
        super.setup()

        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
    }

    fun clearAdapter() {
        socialAdapter?.release()
        socialAdapter = null
        adapter = null
    }

    /**
     * Because the adapter is released on detach, a reattached view shows no items until setAdapter
     * is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        clearAdapter()
    }

    fun setAdapter(adapter: SocialAdapter) {
        clearAdapter()

        socialAdapter = adapter
        super.setAdapter(socialAdapter)
    }

}
