package app.recycler

import android.content.Context
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import app.base2.AbstractHolder

abstract class SelectionAdapter<VH : BaseRecyclerView.BaseViewHolder<*>> :
    BaseRecyclerView.BaseAdapter<VH>() {

    /** The currently selected position, if any */
    private var selectedPosition: Int? = null
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun getSelectedPosition(context: Context): Int {
        // With no selection this relies on getEmptyState being overridden; the default null makes
        // it throw.
        return selectedPosition ?: getEmptyState()!!.position
    }

    /** Override this to provide an empty-state holder; null by default */
    open fun getEmptyState(): AbstractHolder<*>? = null

    /** Stores the selected position; open for overriding */
    open fun selectItem(root: View, item: View, position: Int) {
        selectedPosition = position
        // Also reads getEmptyState, which stays null when it is not overridden, so subclasses
        // calling super need not provide one.
        root.context.let { getEmptyState() }
    }

    companion object {
        fun clearPreferences(context: Context) {
            // Clears the preferences file named after this class, whatever subclass wrote to it.
            return context.getSharedPreferences(SelectionAdapter::class.java.simpleName, Context.MODE_PRIVATE).edit {
                clear()
            }
        }
    }
}
