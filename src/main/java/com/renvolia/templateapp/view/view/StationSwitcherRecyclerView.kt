/*
 * A horizontal station switcher strip that snaps items to its start edge, lets touch scrolling be
 * switched off, and releases its adapter when it leaves the window.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aim.ui.ext.BaseRecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import app.drawer.stationswitcher.StationSwitcherAdapter

class StationSwitcherRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var scrollingEnabled = true

    private var stationSwitcherAdapter: StationSwitcherAdapter? = null

    private fun clearAdapter() {
        stationSwitcherAdapter?.release()
        stationSwitcherAdapter = null
        adapter = null
    }

    override fun setup() {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // After a fling or drag ends, the snap helper settles the nearest item against the start
        // edge.
        GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        clearAdapter()
    }

    /**
     * With scrolling disabled, the list never intercepts, so touches reach the child items
     * unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed, so a drag on the list itself does not
        // scroll it.
        return if (scrollingEnabled) super.onTouchEvent(ev) else false
    }

    fun setScrollingEnabled(scrollingEnabled: Boolean) {
        this.scrollingEnabled = scrollingEnabled
    }

    fun setStationSwitcherAdapter(adapter: StationSwitcherAdapter) {
        stationSwitcherAdapter = adapter
        super.setAdapter(stationSwitcherAdapter)
    }
}
