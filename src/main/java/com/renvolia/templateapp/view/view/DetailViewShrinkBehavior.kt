/*
 * Scales and lifts a view as a sibling AppBarLayout collapses inside a CoordinatorLayout. The
 * first change records the bar's bottom as full height. Each change raises the remaining fraction
 * to the fifth power for the scale and moves the child up by half the collapsed distance.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.pow

class DetailViewShrinkBehavior<T : View> : CoordinatorLayout.Behavior<T> {
    constructor() {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    private var appBarBottom: Int? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: T, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: T,
        dependency: View
    ): Boolean {
        if (dependency is AppBarLayout) {
            // get and store the AppBar full height
            if (appBarBottom == null) {
                // The first observed bottom is kept for the life of this behavior.
                appBarBottom = dependency.bottom
            }
            // get how far the appbar has collapsed and ease the remaining fraction
            val fullHeight = (appBarBottom ?: 1).toFloat()
            val collapsed = fullHeight - dependency.bottom
            // Example: full height 400 and bottom 380 give collapsed 20, remaining 0.95 and scale
            // about 0.774. Bottom 200 gives 0.5^5 = 0.03125.
            val newChildScale = (1 - collapsed / fullHeight).toDouble().pow(5.0).toFloat()
            var scale = if (newChildScale > 1) 1f else newChildScale
            // hide the child completely once it gets small
            if (scale < 0.25) {
                scale = 0f
            }
            child.scaleX = scale
            child.scaleY = scale
            // With collapsed 20, the child moves up 10 pixels.
            child.translationY = -(collapsed / 2)
        }
        return false
    }
}
