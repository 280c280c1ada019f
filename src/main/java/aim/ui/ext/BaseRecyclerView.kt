/*
 * Base classes for the app's lists: the list view, its adapter and its rows. The adapter remembers
 * the list it is attached to. When a row is recycled, the adapter calls the row's onRecycled,
 * which calls onViewRecycled and then onClear. The adapter's release only forwards to
 * onBindViewModel, which does nothing by default and never calls a row's release, so a subclass
 * must clear its own rows.
 */
package aim.ui.ext

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view of the app's lists: a vertical list unless a subclass's setup picks another layout.
 */
open class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        setup()
    }

    /**
     * Runs from the constructor, before a subclass's own fields are set.
     */
    open fun setup() {
        // A subclass that wants another layout overrides setup without calling super; otherwise
        // this linear manager is set first and then replaced.
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Adapter whose rows are BaseViewHolders: a recycled row is told through onRecycled.
     */
    abstract class BaseAdapter<VH : BaseViewHolder<*>> : RecyclerView.Adapter<VH>() {

        /** A new store for each row view model (app.core.internal.ViewModelHelper): rows never share one. */
        fun createViewModelStore(): ViewModelStore = ViewModelStore()

        /** The list that shows this adapter: its activity makes the row view models (ViewModelHelper). */
        var attachedRecyclerView: RecyclerView? = null
            /**
             * Only the attach and detach callbacks below write this, so it is null whenever the
             * adapter is not set on a list.
             */
            private set

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            attachedRecyclerView = recyclerView
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Cleared on detach so the adapter does not keep a list it no longer belongs to.
            attachedRecyclerView = null
        }

        /**
         * Called by the adapter's owner when the list is let go, to drop what the adapter holds.
         */
        open fun onBindViewModel() {}

        /** Lets the list go: the name its owners (the list views and pager bindings) call it by. */
        open fun release() = onBindViewModel()

        override fun onViewRecycled(holder: VH) {
            super.onViewRecycled(holder)
            // The holder's hook runs after the base adapter's own handling, each time the list
            // recycles one of this adapter's rows.
            holder.onRecycled()
        }
    }

    /**
     * Row bound to a view model of type VM; subclasses bind it to their layout.
     */
    open class BaseViewHolder<VM>(view: View) : RecyclerView.ViewHolder(view) {

        open fun setViewModel(vm: VM) {}

        /** Lets the row's bound model go (the adapter's release). */
        open fun release() {}

        /**
         * Called when the row is recycled; by default it goes on to onViewRecycled.
         */
        open fun onRecycled() {
            // onViewRecycled runs before onClear. A subclass that overrides onRecycled without
            // calling super skips both.
            onViewRecycled()
            onClear()
        }

        open fun onViewRecycled() {}

        /** Drops what the recycled row still shows (image loads); called from onRecycled. */
        open fun onClear() {}
    }
}
