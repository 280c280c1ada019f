/*
 * Gives an app bar a coordinator behavior that, on every nested pre-scroll, compares the scrolling
 * target's top edge with the bottom edge of a toolbar nested inside the bar. When the target is a
 * ScrollableWebView, the behavior tells it whether that edge has been reached, and only then runs
 * the standard AppBarLayout pre-scroll. The behavior caches the toolbar after the first successful
 * search, so the view tree is walked again only while no toolbar has been found. The layout
 * creates one behavior instance when it is built and always returns that instance.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import widgets.NestedWebView as ScrollableWebView

class AIMNestedWebViewAppBarLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : AIMAppBarLayout(context, attrs) {

    open class Behavior : AppBarLayout.Behavior() {

        private var toolbar: Toolbar? = null

        /**
         * Walks the tree depth-first in child order and returns the first Toolbar it meets,
         * descending into nested ViewGroups; once one is found, the remaining iterations do
         * nothing, and null comes back when the tree holds no Toolbar.
         */
        private fun findToolbar(viewGroup: ViewGroup): Toolbar? {
            var toolbar: Toolbar? = null
            for (i in 0 until viewGroup.childCount) {
                if (toolbar == null) {
                    val view = viewGroup.getChildAt(i)
                    when (view) {
                        is Toolbar -> {
                            toolbar = view
                        }
                        is ViewGroup -> {
                            toolbar = findToolbar(view)
                        }
                    }
                }
            }
            return toolbar
        }

        override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
        ) {
            // The search result is cached in the behavior, so later scroll events reuse it.
            if (toolbar == null) {
                toolbar = findToolbar(child)
            }
            // With no toolbar the method returns before calling super, so the default pre-scroll
            // handling is skipped for this event.
            if (toolbar == null) {
                return
            }
            val toolbarLocation = intArrayOf(0, 0)
            toolbar?.getLocationOnScreen(toolbarLocation)
            val targetLocation = intArrayOf(0, 0)
            target.getLocationOnScreen(targetLocation)
            // Screen y of the toolbar's bottom edge: a toolbar at y 100 with height 56 gives 156,
            // so a target whose top is at 150 gets shouldLock true.
            val toolbarBottom = toolbarLocation[1] + (toolbar?.height ?: 0)
            val appBarLocation = intArrayOf(0, 0)
            // tell the web view whether its top has reached the bottom of the toolbar
            val shouldLock = targetLocation[1] <= toolbarBottom
            child.getLocationOnScreen(appBarLocation)
            // Only a ScrollableWebView target is told its mode; any other nested scrolling
            // child is left to the default behavior.
            val webView = target as? ScrollableWebView
            webView?.updateNestedScrollMode(shouldLock, dy)
            // The web view has its mode updated before the app bar consumes any part of dy.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }

    }

    /**
     * A single instance per layout keeps the cached toolbar across scroll events.
     */
    private val behavior = Behavior()

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> = behavior

}
