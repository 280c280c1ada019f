/*
 * Climbs a view's context through nested ContextWrapper layers. The walk stops at the first
 * context that is not a wrapper, so a context backed only by the application yields null.
 */
package app.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/** The activity this view is shown in, found through its context's wrappers; null if none. */
fun View.findActivity(): Activity? {
    var ctx: Context? = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
