/*
 * A horizontal, page-snapping carousel for the play bar that centres one item at a time and
 * supplies shared-element pairs for neighbouring items. bind and reset swap the adapter, callback
 * and scroll listener together, with reset always run first so the scroll listener is never added
 * twice. Touch handling records where each gesture starts, settles once per gesture whether it
 * runs vertically or horizontally, and disables a view four levels up while a horizontal swipe is
 * in progress. setInitialPosition stores the requested item so onTransitionPrepared can scroll
 * back to it.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import aim.ui.ext.BaseRecyclerView
import app.generated.R.bool as BoolIds
import app.generated.R.dimen as DimenRes
import app.generated.R.id as ViewIds
import app.log.LogUtils
import app.playbar.PlayBarAdapter
import app.binding.adapters.PlayBarCallback
import app.binding.adapters.TransitionPairSource
import kotlin.math.roundToInt

class PlayBarCarousel(context: Context, attrs: AttributeSet): BaseRecyclerView(context, attrs),
    TransitionPairSource {

    private var snapHelper: SnapHelper? = null
    private var adapter: PlayBarAdapter? = null
    internal var initialPosition = 0
    private var snapOffset = 50
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Null until the current gesture's direction is known; true for vertical, false for
     * horizontal; cleared on ACTION_UP and ACTION_CANCEL.
     */
    private var verticalScroll: Boolean? = null

    override fun setup() {
        super.setup()
        layoutManager = PlayBarLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // PagerSnapHelper settles on one item per fling; position reads the snapped view from it.
        snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
        snapHelper?.attachToRecyclerView(this)
    }


    private val scrollListener = CarouselScrollListener(this)

    override fun reset() {
        adapter?.onBindViewModel()
        adapter = null
        setAdapter(null)
        listener = null
        removeOnScrollListener(scrollListener)
    }

    fun bind(adapter: PlayBarAdapter, listener: PlayBarCallback?) {
        reset()
        this.adapter = adapter
        setAdapter(adapter)
        addOnScrollListener(scrollListener)
        this.listener = listener
    }

    private var listener: PlayBarCallback? = null



    companion object {
        /**
         * Give code outside the class read access to the private callback and adapter.
         */
        fun getCarouselListener(carousel: PlayBarCarousel) = carousel.listener
        fun getCarouselAdapter(carousel: PlayBarCarousel) = carousel.adapter
    }

    override fun onTransitionPrepared() {
        setInitialPosition(initialPosition)
    }

    val position: Int
        get() {
            // The adapter position of the snapped item, or -1 when no view is snapped, such as
            // when no items are laid out.
            val snap = snapHelper?.findSnapView(layoutManager)
            return if (snap != null) {
                getChildAdapterPosition(snap)
            } else {
                -1
            }
        }

    override fun getTransitionPairsForNextItem(): List<Pair<View, String>> {
        val layoutManager = layoutManager as LinearLayoutManager?
        val view = layoutManager?.findViewByPosition(position + 1)
        val imageView = view?.findViewById<View>(ViewIds.stationImage)

        return if(imageView != null) listOf(Pair(imageView, "station_image")) else listOf()
    }

    override fun getTransitionPairsForPreviousItem(): List<Pair<View, String>> {
        val layoutManager = layoutManager as LinearLayoutManager?
        val view = layoutManager?.findViewByPosition(position -1)
        val imageView = view?.findViewById<View>(ViewIds.stationImage)

        return if(imageView != null) listOf(Pair(imageView, "station_image")) else listOf()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        // On ACTION_DOWN the start point is saved for onTouchEvent, and the same event is passed
        // to the view four levels up so it sees the gesture begin.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownY = event.y
            touchDownX = event.x

            (parent.parent.parent.parent as ViewGroup).onInterceptTouchEvent(event)

            // Requested after the down event, because ViewGroup clears this flag when a new
            // gesture starts; the request also travels up to every ancestor.
            parent.requestDisallowInterceptTouchEvent(true)

        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {

                val distanceY = kotlin.math.abs(event.y - touchDownY)
                val distanceX = kotlin.math.abs(event.x - touchDownX)
                LogUtils.logVerbose(this, "distance x $distanceX")
                LogUtils.logVerbose(this, "distance y $distanceY")
                // Direction is fixed once per gesture, on the first move with any displacement;
                // moving 10 px sideways and 30 px down sets true, while equal distances count as
                // horizontal.
                if (verticalScroll == null && (distanceX != 0f || distanceY != 0f )) {
                    val verticalScroll = distanceY > distanceX
                    this.verticalScroll = verticalScroll
                }


            }
            MotionEvent.ACTION_CANCEL -> {
                // Ending the gesture clears the direction and lets ancestors intercept again.
                verticalScroll = null
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                verticalScroll = null
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // The view four levels up is disabled only during a horizontal swipe, enabled while
        // undecided or vertical, and is then handed every event; on ACTION_UP the direction was
        // just cleared, so it is re-enabled.
        LogUtils.logVerbose(this, "scroll vertically $verticalScroll")
        (parent.parent.parent.parent as ViewGroup).isEnabled = verticalScroll ?: true
        (parent.parent.parent.parent as ViewGroup).onInterceptTouchEvent(event)

        return super.onTouchEvent(event)

    }



    fun setInitialPosition(position: Int) {
        // Stored so onTransitionPrepared can repeat the same scroll later.
        initialPosition = position

        // With a side panel its width is removed first, so centring happens within the remaining
        // content area.
        val contentDimensionLand = if (context.resources.getBoolean(BoolIds.hasSidePanel)) context.resources.getDimension(
            DimenRes.sidePanelWidth) else 0f
        val parentDimension = (context.resources.displayMetrics.widthPixels - contentDimensionLand ) /2
        val childDimension = context.resources.getDimensionPixelSize(DimenRes.playBarItemWidth)
        // Offset from the start edge that centres the item: half the content width minus half the
        // item width and twice the spacing; 1080 px wide, no side panel, a 400 px item and 16 px
        // spacing give 540 - 200 - 32 = 308.
        val offset = parentDimension.roundToInt() - childDimension/2 - (context.resources.getDimensionPixelSize(DimenRes.playBarItemSpacing)*2)

        (layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, offset)
    }

}
