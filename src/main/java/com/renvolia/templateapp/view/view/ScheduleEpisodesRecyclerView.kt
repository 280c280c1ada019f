/*
 * A vertical list of schedule episodes that owns its adapter. Installing a new adapter first
 * releases and detaches the previous one, and clearAdapter can also be called on its own to
 * release it.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import aim.ui.ext.BaseRecyclerView
import app.schedule2.ScheduleEpisodeAdapter

class ScheduleEpisodesRecyclerView(context: Context, attrs: AttributeSet) : BaseRecyclerView(context, attrs) {

    private var scheduleAdapter: ScheduleEpisodeAdapter? = null

    override fun setup() {
        super.setup()

        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
    }

    fun clearAdapter() {
        if (scheduleAdapter != null) {
            scheduleAdapter!!.release()
        }
        scheduleAdapter = null
        adapter = null
    }

    /**
     * This overload is typed to the schedule adapter, and super.setAdapter reaches the
     * RecyclerView version.
     */
    fun setAdapter(adapter: ScheduleEpisodeAdapter) {
        clearAdapter()

        scheduleAdapter = adapter
        super.setAdapter(scheduleAdapter)
    }

}
