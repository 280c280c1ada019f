/*
 * Base recycler view for a content row that keeps the adapter's selection in step with focus. A
 * global focus listener is registered while an adapter is set. When a tagged FocusTarget inside a
 * child gains focus, the listener records that view in previousFocus and tells the
 * SelectionAdapter. When the row itself then gains focus, requestRowFocus sends focus on to the
 * selected item's target, or to a view named by the nextFocus ids.
 */
package com.renvolia.framework.tv.view.view.content.row

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.children
import aim.ui.ext.BaseRecyclerView
import focus.FocusTarget
import app.recycler.SelectionAdapter
import app.visibility.findActivity
import app.visibility.findViewsByTag
import devicecontext.R
import devicecontext.findTargetView

abstract class AIMTVContentRecyclerView : BaseRecyclerView,
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * The adapter currently installed, kept so it can be told to unbind when it is cleared.
     */
    private var rowAdapter: BaseRecyclerView.BaseAdapter<*>? = null
    /**
     * The last FocusTarget inside this row that had focus. It is set to null once focus moves
     * somewhere outside the row other than the row view itself.
     */
    protected var previousFocus: View? = null

    protected constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The layout manager is chosen by subclasses. FOCUS_BEFORE_DESCENDANTS lets the row take focus
     * first, which triggers onFocusChanged and then the redirect.
     */
    override fun setup() {
        super.setup()
        layoutManager = getContentRowLayoutManager()
        isFocusable = true
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    /**
     * Unregisters the listener before dropping the adapter, so focus changes stop reaching an
     * adapter that is no longer installed.
     */
    open fun clearContentRowAdapter() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        rowAdapter?.onBindViewModel()
        rowAdapter = null
        adapter = null
    }

    /**
     * Falls back to position 0 when the selected item has no view holder, for example when it is
     * not laid out.
     */
    protected open fun requestRowFocus(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        val adapter = adapter
        if (gainFocus && adapter is SelectionAdapter) {
            var viewHolder =
                findViewHolderForAdapterPosition(adapter.getSelectedPosition(context))
            if (viewHolder == null) {
                viewHolder = findViewHolderForAdapterPosition(0)
            }
            if (viewHolder != null) {
                // The target may be null; the navigation checks still apply in that case
                val focusTarget = viewHolder.itemView.findTargetView()

                // When previousFocus is still this target, focus came back to the row from the
                // selected item. If a matching nextFocus id is set, focus is passed to that view
                // in the activity instead of being kept here.
                if (previousFocus == focusTarget && direction == FOCUS_LEFT && nextFocusLeftId != -1) {
                    findActivity()?.findViewById<View>(nextFocusLeftId)?.requestFocus()
                } else if (previousFocus == focusTarget && direction == FOCUS_UP && nextFocusUpId != -1) {
                    findActivity()?.findViewById<View>(nextFocusUpId)?.requestFocus()
                } else if (previousFocus == focusTarget && direction == FOCUS_DOWN && nextFocusDownId != -1) {
                    findActivity()?.findViewById<View>(nextFocusDownId)?.requestFocus()
                } else {
                    focusTarget?.requestFocus(0)
                }

            }
        }
    }

    protected fun notifyFocusChanged(root: View, item: View, position: Int) {
        val adapter = adapter
        if (adapter is SelectionAdapter) {
            adapter.selectItem(root, item, position)
        }
    }

    /**
     * Horizontal by default; subclasses may return a vertical manager.
     */
    protected open fun getContentRowLayoutManager(): AIMTVContentRowBaseLinearLayoutManager? {
        return context?.let { AIMTVContentRowLinearLayoutManager(it, HORIZONTAL, false) }
    }

    /*
    OVERRIDES
     */

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        requestRowFocus(gainFocus, direction, previouslyFocusedRect)
    }

    /**
     * Each direct child is checked for either being the new focus or holding a view with the same
     * focusable tag. Every child is cast to ViewGroup, so children must be ViewGroups.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (newFocus is FocusTarget) {
            children.forEach { child ->
                if (child == newFocus || (child as ViewGroup).findViewsByTag(
                        newFocus.getTag(R.id.focusable_tag_key),
                        R.id.focusable_tag_key
                    )
                        .firstOrNull() == newFocus
                ) {
                    findContainingViewHolder(child)?.let { viewHolder ->
                        previousFocus = newFocus
                        notifyFocusChanged(child, newFocus, viewHolder.adapterPosition)
                    }
                    // Returns after the first matching child, even when no view holder contains
                    // it.
                    return
                }
            }
        }
        // Focus landing on the row itself keeps previousFocus, because requestRowFocus compares
        // against it.
        if (newFocus != this) {
            previousFocus = null
        }
    }

    /*
    GETTERS / SETTERS
     */

    fun setContentRowAdapter(adapter: BaseRecyclerView.BaseAdapter<*>?) {
        // Clearing first ensures the listener is registered only once and the old adapter is
        // unbound.
        clearContentRowAdapter()
        rowAdapter = adapter
        this.adapter = adapter
        viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

}
