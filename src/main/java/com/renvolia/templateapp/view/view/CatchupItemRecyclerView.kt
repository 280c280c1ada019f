/*
 * Shows a ScheduleCatchupAdapter in a vertical linear list. setAdapter releases the previous
 * adapter through clearAdapter before installing the new one. There is no window-detach hook, so
 * the adapter stays until clearAdapter or setAdapter is called.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.schedule.ScheduleCatchupAdapter

class CatchupItemRecyclerView(context: Context, attrs: AttributeSet) :
    BaseRecyclerView(context, attrs) {

    private var catchupAdapter: ScheduleCatchupAdapter? = null

    override fun setup() {
        super.setup()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun clearAdapter() {
        catchupAdapter?.release()
        catchupAdapter = null
        super.setAdapter(null)
    }

    fun setAdapter(adapter: ScheduleCatchupAdapter) {
        clearAdapter()
        catchupAdapter = adapter
        super.setAdapter(adapter)
    }
}
