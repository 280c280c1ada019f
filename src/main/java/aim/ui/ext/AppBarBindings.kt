/*
 * Binding helpers for the app bar. One loads a state-list animator from an optional resource id
 * and applies it. The other writes the same scroll flags into the layout parameters of each child.
 */
@file:JvmName("AppBarBindings")

package aim.ui.ext

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.res.Resources
import app.log.LogUtils
import com.renvolia.framework.mvvvm.view.AIMAppBarLayout

fun AIMAppBarLayout.bindStateListAnimator(resId: Int?) {
    val animator: StateListAnimator? = resId?.let {
        try {
            AnimatorInflater.loadStateListAnimator(
                context,
                it
            )
        } catch (e: Resources.NotFoundException) {
            // A missing resource is logged and becomes null. A null resource id also becomes null,
            // so in both cases the app bar ends up with no state-list animator.
            LogUtils.logFatal(this@bindStateListAnimator, "Could not apply StateListAnimator, resource not found")
            null
        }
    }
    setStateListAnimator(animator)
}

/**
 * Sets the scroll flags (AppBarLayout.LayoutParams) of every child of the app bar; 0 keeps the
 * toolbar fixed.
 */
fun AIMAppBarLayout.setScrollFlags(flags: Int) {
    for (i in 0 until childCount) {
        // Children whose params are not AppBarLayout.LayoutParams are skipped.
        val params = getChildAt(i).layoutParams as? com.google.android.material.appbar.AppBarLayout.LayoutParams ?: continue
        params.scrollFlags = flags
        // The params are assigned back so that the child picks up the changed flags.
        getChildAt(i).layoutParams = params
    }
}
