/*
 * A two-column vertical grid for OtherAppAdapter that keeps the adapter in a private field so
 * releaseAdapter can call its onBindViewModel and detach it.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import aim.ui.ext.BaseRecyclerView
import app.ui.otherapps.OtherAppAdapter

class OtherAppsRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    override fun setup() {
        layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)

    }

    private var adapter: OtherAppAdapter? = null

    fun releaseAdapter() {
        adapter?.onBindViewModel()
        adapter = null
        setAdapter(null)
    }


    /**
     * The setAdapter call resolves to the RecyclerView method, since this class declares no
     * overload of that name.
     */
    fun setOtherAppsAdapter(adapter: OtherAppAdapter) {
        this.adapter = adapter
        setAdapter(adapter)
    }

}
