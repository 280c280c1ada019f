/*
 * A list of web links that releases and detaches its current adapter before installing another, or
 * when clearAdapter is called directly.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import aim.ui.ext.BaseRecyclerView
import app.weblinks.WebLinkListAdapter

class WebDetailItemRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var webDetailAdapter: WebLinkListAdapter? = null

    fun clearAdapter() {
        webDetailAdapter?.release()
        webDetailAdapter = null
        adapter = null
    }

    /**
     * This overload is typed to the web link adapter, and super.setAdapter reaches RecyclerView's
     * version.
     */
    fun setAdapter(adapter: WebLinkListAdapter) {
        clearAdapter()

        webDetailAdapter = adapter
        super.setAdapter(webDetailAdapter)
    }

}
