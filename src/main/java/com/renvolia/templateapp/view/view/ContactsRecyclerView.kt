/*
 * Lays ContactAdapter items out in a vertical grid. setup here assigns the grid directly and does
 * not call super.setup(). clearAdapter releases the held adapter and empties the list, while
 * setStationSwitcherAdapter stores and installs the given adapter.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.ui.contacts.ContactAdapter

class ContactsRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var stationSwitcherAdapter: ContactAdapter? = null

    override fun setup() {
        // The span count of 2 puts two contacts on each row.
        layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    fun clearAdapter() {
        stationSwitcherAdapter?.release()
        stationSwitcherAdapter = null
        super.setAdapter(null)
    }

    fun setStationSwitcherAdapter(adapter: ContactAdapter) {
        stationSwitcherAdapter = adapter
        super.setAdapter(adapter)
    }
}
