/*
 * Tree lookups around a view: its activity, found up the context chain; the nearest enclosing
 * RecyclerView, used as a focus target; and the descendants that carry a given keyed tag. Both
 * parent walks climb only while the parent is a View, so they stop at the view root.
 */
package app.visibility

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The activity this view is shown in, unwrapping context wrappers; null when there is none. */
fun View.findActivity(): Activity? {
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * The id focus should move to when it leaves a row item at the row's edge: the id of the row
 * (the nearest RecyclerView around the view), which then hands focus to its own neighbour.
 * View.NO_ID when the view is in no row.
 */
fun findNextFocusId(view: View): Int {
    var parent = view.parent
    while (parent is View) {
        if (parent is RecyclerView) {
            // A row with no id gets a generated one, written onto the RecyclerView itself. Later
            // calls then return the same id, and an existing row never yields View.NO_ID.
            if (parent.id == View.NO_ID) parent.id = View.generateViewId()
            return parent.id
        }
        parent = parent.parent
    }
    return View.NO_ID
}

/** This view group's descendants (and itself) whose tag under key equals tag, in tree order. */
fun ViewGroup.findViewsByTag(tag: Any?, key: Int): List<View> {
    val found = ArrayList<View>()
    fun visit(view: View) {
        // A null tag matches nothing, so views with no tag under key are not collected. A parent
        // is checked before its children, which gives tree order.
        if (tag != null && view.getTag(key) == tag) found.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
    }
    visit(this)
    return found
}
