/*
 * A list for ChannelListAdapter that mirrors the adapter in a private field; setAdapter always
 * releases the old one, calling its onBindViewModel, before attaching the new.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import aim.ui.ext.BaseRecyclerView
import app.channels.list.ChannelListAdapter

class ODChannelsRecyclerView(context: Context, attrs: AttributeSet) :
    BaseRecyclerView(context, attrs) {

    private var adapter: ChannelListAdapter? = null

    fun releaseAdapter() {
        adapter?.onBindViewModel()
        adapter = null
        super.setAdapter(null)
    }

    fun setAdapter(adapter: ChannelListAdapter) {
        releaseAdapter()
        this.adapter = adapter
        super.setAdapter(adapter)
    }
}
