/*
 * Lays out a horizontal RecyclerView of three focusable items using
 * AIMTVContentRowLinearLayoutManager, asks its focus search to intercept a left move from each
 * item, and checks which items get their next-focus ids pointed at the row.
 */
package com.renvolia.framework.tv

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.framework.tv.view.view.content.row.AIMTVContentRowLinearLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentRowFocusTest {

    @Test
    fun onlyTheRowEdgesLetFocusLeaveTheRow() {
        val context = RuntimeEnvironment.getApplication()
        val row = RecyclerView(context)
        // Horizontal, not reversed, so child 0 is the left edge and child 2 the right edge.
        val layoutManager = AIMTVContentRowLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        row.layoutManager = layoutManager
        // Three 100 by 100 focusable frames; binding does nothing because only the focus ids are
        // checked.
        row.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(100, 100)
                    isFocusable = true
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // 1000 pixels fit all three 100-pixel items, so getChildAt finds all three after layout.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1000, 100)
        val (first, middle, last) = (0 until 3).map { row.getChildAt(it) }

        // Only FOCUS_LEFT is searched, yet the last item's right id is checked too, so one
        // intercept sets the ids for both edges.
        for (item in listOf(first, middle, last)) layoutManager.onInterceptFocusSearch(item, View.FOCUS_LEFT)

        // Edge items hand focus to the row itself, which moves it on to the row's neighbour.
        assertNotEquals(View.NO_ID, row.id)
        assertEquals(row.id, first.nextFocusLeftId)
        assertEquals(row.id, last.nextFocusRightId)
        // Middle items get no focus ids, so focus moves along the row as usual.
        assertEquals(View.NO_ID, middle.nextFocusLeftId)
        assertEquals(View.NO_ID, middle.nextFocusRightId)
        assertEquals(View.NO_ID, first.nextFocusRightId)
    }
}
