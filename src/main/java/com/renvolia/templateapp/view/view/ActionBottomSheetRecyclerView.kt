/*
 * Shows an ActionSheetAdapter in a vertical linear list and keeps a reference to it so it can be
 * detached. Replacing the adapter or detaching the view from its window both run clearAdapter,
 * which calls detach() on the held adapter and drops the reference.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import aim.ui.ext.BaseRecyclerView
import app.actionsheet.ActionSheetAdapter

class ActionBottomSheetRecyclerView(context: Context, attrs: AttributeSet) :
    BaseRecyclerView(context, attrs) {
    private var bottomSheetAdapter: ActionSheetAdapter? = null


    override fun setup() {
        super.setup()

        layoutManager =
            LinearLayoutManager(
                this.context
            )
    }


    fun clearAdapter() {
        bottomSheetAdapter?.detach()
        bottomSheetAdapter = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAdapter()
    }

    /**
     * A null argument leaves the list with no adapter once the old one has been detached.
     */
    fun setVeltaRioAdapter(bottomSheetAdapter: ActionSheetAdapter?) {
        clearAdapter()
        this.bottomSheetAdapter = bottomSheetAdapter
        adapter = bottomSheetAdapter
    }

}
