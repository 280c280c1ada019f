/*
 * Finds a FocusTarget by following only first children downward; a non-target leaf or an empty
 * group yields null.
 */
package devicecontext

import android.view.View
import android.view.ViewGroup
import focus.FocusTarget

fun View.findTargetView() : View? {
    if (this is FocusTarget) {
        return this
    } else if (this is ViewGroup) {
        if (this.childCount > 0) {
            return this.getChildAt(0).findTargetView()
        }
    }
    return null
}
