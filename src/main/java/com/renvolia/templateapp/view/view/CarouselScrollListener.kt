/*
 * When a scroll of the carousel comes to rest, this picks the item in the middle of the fully
 * visible range and reports it to the carousel's listener.
 */
package com.renvolia.templateapp.view.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor

class CarouselScrollListener(private val carousel: PlayBarCarousel) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val first = (carousel.getLayoutManager() as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition()
                    ?: 0
            val last = (carousel.getLayoutManager() as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition()
                    ?: 0

            // This is the midpoint of the fully visible positions: first 3 and last 5 give 4. When
            // nothing is fully visible, both are -1 (RecyclerView.NO_POSITION), so middle is -1
            // and nothing is reported.
            var middle = floor((first + last) / 2.toDouble()).toInt()
            if (middle >= 0) {
                val adapter = PlayBarCarousel.getCarouselAdapter(carousel)
                val size = adapter?.items?.size ?: 1
                // The modulo maps a position past the end of the list back into it, so position 7
                // with 5 items selects index 2.
                val item = adapter?.items?.get(middle % size)
                if (item != null) {
                    PlayBarCarousel.getCarouselListener(carousel)?.onPlayBarItemSelected(item)
                }
            }
        }
    }
}
