/*
 * Searches a view tree in two ways: by tag through the shared findViewsByTag, and by class with a
 * depth-first walk.
 */
package views

import android.view.View
import android.view.ViewGroup
import app.visibility.findViewsByTag

/** This view group's descendants (and itself) whose tag under key equals tag, in tree order. */
fun ViewGroup.viewsWithTag(tag: Any?, key: Int): List<View> = findViewsByTag(tag, key)

/** This view group's descendants of the given type, in tree order. */
fun <T : View> ViewGroup.viewsOfType(type: Class<T>): List<T> {
    val found = ArrayList<T>()
    fun visit(view: View) {
        // The receiver is skipped even when it matches, so only descendants are returned; the cast
        // can't fail once isInstance is true.
        if (view !== this && type.isInstance(view)) found.add(type.cast(view)!!)
        // Children are visited in index order, each subtree before the next sibling, which gives
        // pre-order.
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
    }
    visit(this)
    return found
}
