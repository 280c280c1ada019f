/*
 * A drawer layout that stops intercepting touches that land inside the station switcher list while
 * the navigation drawer is open, so the list gets those gestures. Both views come in through the
 * setters and are dropped on detach, so they must be set again after the view is attached again.
 * `fitNavigationWidth` stretches the drawer to the full display width.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView

class HomeDrawerLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DrawerLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var stationSwitcherRecyclerView: RecyclerView? = null
    private var navigationView: NavigationView? = null

    private fun clearViews() {
        stationSwitcherRecyclerView = null
        navigationView = null
    }

    /**
     * Compares screen coordinates by moving the list's drawing rect to its position on screen and
     * testing the event's raw x and y. It is false when no list is set.
     */
    private fun isTouchInsideRecycler(ev: MotionEvent): Boolean =
        stationSwitcherRecyclerView?.let { rv ->
            Rect().apply {
                rv.getDrawingRect(this)
                val location = IntArray(2)
                rv.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                offset(x, y)
            }.contains(ev.rawX.toInt(), ev.rawY.toInt())
        } ?: false

    fun fitNavigationWidth() {
        val lp = navigationView?.layoutParams
        // Uses the system display width in pixels. Before `setNavigationView` the params are null
        // and nothing changes.
        lp?.width = Resources.getSystem().displayMetrics.widthPixels
        navigationView?.layoutParams = lp
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearViews()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val insideRecycler = isTouchInsideRecycler(ev)
        // With no navigation view set it counts as closed, so touches are intercepted as usual.
        val navigationViewOpen = navigationView?.let { nv -> isDrawerOpen(nv) } ?: false
        val blocked = (insideRecycler && navigationViewOpen)
        // When blocked it returns false, leaving the event to the children. Otherwise the normal
        // drawer interception applies.
        return if (blocked) !blocked else super.onInterceptTouchEvent(ev)
    }

    fun setNavigationView(navigationView: NavigationView) {
        this.navigationView = navigationView
    }

    fun setStationSwitcherRecyclerView(recyclerView: RecyclerView) {
        stationSwitcherRecyclerView = recyclerView
    }
}
