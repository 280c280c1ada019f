/*
 * Decides whether a context belongs to a destroyed activity, unwrapping ContextWrapper layers
 * until an Activity is found. A context with no activity underneath, such as the Application,
 * reports false.
 */
package app.ui.windows

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

fun Context.isDestroyed(): Boolean {
    return isActivityDestroyed(this)
}

fun isActivityDestroyed(ctx: Context): Boolean {
    val isDestroyed: Boolean
    if (ctx is FragmentActivity) {
        isDestroyed = ctx.isDestroyed
    } else if (ctx is Activity) {
        isDestroyed = ctx.isDestroyed()
    } else if (ctx is ContextWrapper) {
        val baseContext = ctx.baseContext
        // A themed wrapper around an activity therefore reports that activity's state.
        isDestroyed = (isActivityDestroyed(baseContext))
    } else {
        isDestroyed = false
    }
    return isDestroyed
}

fun Context.isDestroyed2(): Boolean = isActivityDestroyed(this)

object ContextUtils {
    fun isDestroyed(context: Context): Boolean = isActivityDestroyed(context)
    fun isDestroyed2(context: Context): Boolean = isActivityDestroyed(context)
}
