/*
 * A vertical RecyclerView of content rows that slides a sibling header off screen while focus is
 * below the first row and slides it back when focus returns there. Its init reads the header view
 * id from XML. onAttachedToWindow finds that header in the parent, keeps it weakly, and passes its
 * measured height to the layout manager as extra layout space. setContentRowsAdapter registers the
 * view as a global focus listener, and onGlobalFocusChanged turns the focused FocusTarget into its
 * row's adapter position. Position 0 calls showHeader and any other position calls hideHeader,
 * while headerShown stops an animation from repeating.
 */
package com.renvolia.framework.tv.view.view.content.rows

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.framework.tv.view.view.content.row.AIMTVContentRecyclerView
import devicecontext.R
import app.events.EventMarker
import focus.FocusTarget
import java.lang.ref.WeakReference
import app.log.LogUtils as AppLog
import app.log.objectLogTag
import aim.ui.ext.BaseRecyclerView
import views.viewsOfType
import views.viewsWithTag

open class ContentRowsView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet) : BaseRecyclerView(context, attrs),
        OnGlobalFocusChangeListener {

    /**
     * Kept so clearContentRowsAdapter can call onBindViewModel on the old adapter before dropping
     * it.
     */
    private var contentRowsAdapter: BaseRecyclerView.BaseAdapter<*>? = null
    /**
     * -1 means no header was set; onAttachedToWindow only looks for a header when this id is
     * positive.
     */
    private var headerViewId: Int = -1
    /**
     * Stays empty until onAttachedToWindow finds a header that is an EventMarker.
     */
    private var headerRef: WeakReference<View?> = WeakReference<View?>(null)
    /**
     * Starts true because the header begins at its laid-out place; it only changes after an
     * animation has started.
     */
    private var headerShown = true

    init {
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ContentRowsView,
                0,
                0
        )
        readAttributes(a, context)
        a.recycle()
    }

    /**
     * Returns the index of the first row whose first view tagged with focusable's tag is focusable
     * itself, or -1 if none matches; with focus in the third row it returns 2.
     */
    private fun indexOfFocusedRow(focusable: View, rows: List<AIMTVContentRecyclerView>): Int {
        return rows.indexOfFirst {
            val tag: Any = focusable.getTag(R.id.focusable_tag_key)
            it.viewsWithTag(tag, R.id.focusable_tag_key).firstOrNull() == focusable
        }
    }

    private fun hideHeader() {
        AppLog.logVerbose(this, "hideHeaderIfPresent")
        if (!headerShown) {
            AppLog.logVerbose(this, "header is already hidden")
            return
        }
        val header = headerRef.get()
        if (header != null) {
            // The header and this view both move up by the header's height; a 120 px header gives
            // -120f, so the rows slide into the header's place.
            val headerAnimator = ObjectAnimator.ofFloat(header, "translationY", (-1 * header.height).toFloat())
            val rowsAnimator = ObjectAnimator.ofFloat(
                    this, "translationY",
                    (-1 * header.height).toFloat()
            )

            // add into animators to animatorSet
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(headerAnimator, rowsAnimator)
            animatorSet.duration = 175
            animatorSet.start()

            // If the header is gone, headerShown stays true and nothing moves.
            headerShown = false
        }

    }

    private fun readAttributes(a: TypedArray, context: Context) {
        headerViewId = a.getResourceId(R.styleable.ContentRowsView_headerViewId, -1)
    }

    private fun showHeader() {
        AppLog.logVerbose(this, "showHeaderIfPresent")
        if (headerShown) {
            AppLog.logVerbose(this, "header is already shown")
            return
        }
        val header = headerRef.get()
        // Both views go back to translationY 0, which undoes the shift made by hideHeader.
        if (header != null) {
            // header ObjectAnimator
            val headerAnimator = ObjectAnimator.ofFloat(header, "translationY", 0f)
            // selfView ObjectAnimator
            val selfAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f)

            // add into animators to animatorSet
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(headerAnimator, selfAnimator)
            animatorSet.duration = 175
            animatorSet.start()

            headerShown = true
        }
    }

    override fun setup() {
        // onAttachedToWindow casts this manager to AIMTVContentRowsBaseLinearLayoutManager, so
        // setup must install it before the view is attached.
        setLayoutManager(getContentRowLayoutManager())
    }

    fun clearContentRowsAdapter() {
        contentRowsAdapter?.onBindViewModel()
        contentRowsAdapter = null
        adapter = null
        // setContentRowsAdapter calls this method first, so the listener is never registered
        // twice.
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    }

    protected open fun getContentRowLayoutManager(): AIMTVContentRowsBaseLinearLayoutManager? {
        // Subclasses may return another manager; a null context gives no manager.
        return context?.let { AIMTVContentRowsLinearLayoutManager(it, RecyclerView.VERTICAL, false) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The header must be a view inside the same parent as this list.
        if (headerViewId > 0 && parent != null && parent is ViewGroup) {
            val view: View? = (parent as ViewGroup).findViewById(headerViewId)
            var header: View? = null
            if (view != null) {
                // A header that is not an EventMarker is logged as fatal and then handled as
                // missing, which makes the extra space 0.
                header = if (view is EventMarker) {
                    view
                } else {
                    AppLog.logFatal(
                            this,
                            view.objectLogTag + " must implement " + EventMarker::class.java.simpleName + " to be assigned to this " + ContentRowsView::class.java.simpleName + " view"
                    )
                    null
                }
            }
            headerRef = WeakReference(header)
            val headerHeight = headerRef.get()?.let { h ->
                h.measure(0, 0)
                h.measuredHeight
            } ?: 0
            (layoutManager as AIMTVContentRowsBaseLinearLayoutManager).setExtraSpace(
                    headerHeight
            )
        }
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Only FocusTarget views can move the header.
        if (newFocus !is FocusTarget) return
        val tag: Any = newFocus.getTag(R.id.focusable_tag_key)
        // Focus is ignored unless newFocus is the first view in this list that carries its tag, so
        // focus elsewhere leaves the header as it is.
        if (viewsWithTag(tag, R.id.focusable_tag_key).firstOrNull() != newFocus) return

        val rows = viewsOfType(AIMTVContentRecyclerView::class.java)
        val indexOfFocusedRow = indexOfFocusedRow(
                newFocus,
                rows
        )
        // If no row contains the view the index is -1 and no position is found.
        val position = rows.getOrNull(indexOfFocusedRow)?.let { findContainingViewHolder(it) }?.adapterPosition

        // A null position means no row or view holder was found, and the header keeps its state.
        if (position != null) {
            if (position == 0) {
                showHeader()
            } else {
                hideHeader()
            }
        }
    }

    /**
     * Clearing first removes the listener and the old adapter before the new adapter is set and
     * the listener is added again.
     */
    open fun setContentRowsAdapter(adapter: BaseRecyclerView.BaseAdapter<*>?) {
        clearContentRowsAdapter()
        contentRowsAdapter = adapter
        this.adapter = contentRowsAdapter
        viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }
}
