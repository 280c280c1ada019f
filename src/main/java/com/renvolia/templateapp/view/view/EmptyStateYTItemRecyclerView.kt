/*
 * Shows either a list of YouTube items or a "no data" panel with a message and an image, and
 * switches between them. `inflateViews` runs from `init`, keeps the list, panel, text and image
 * views from the binding, and styles the message from the station style. Callers give it an
 * adapter with `setAdapter` and may call `applyRecyclerPadding`. They call `updateEmptyState`
 * whenever the items or the feed change, and `releaseRecycler` clears the adapter.
 */
package com.renvolia.templateapp.view.view

import aim.ui.ext.setFontSize
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.core.internal.StationManager
import app.databinding.YouTubeItemsFragmentBinding
import app.extensions.colorInt
import app.generated.ActionIcon
import app.generated.R.dimen as DimenRes
import app.logging.dpToPx as toPx
import app.youtube.list.YouTubeListAdapter
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem

class EmptyStateYTItemRecyclerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var ytItemRecyclerView: YouTubeItemRecyclerView? = null
    var lytNoData: ViewGroup? = null
    var txVwNoData: AimTextView? = null
    var imgVwNoData: AIMImageView? = null

    init {
        inflateViews()
    }

    fun inflateViews() {
        // Passing this view as parent with attach true makes the inflated layout its child, so the
        // four fields point at views inside this container.
        val b = YouTubeItemsFragmentBinding.inflate(LayoutInflater.from(context), this, true)
        ytItemRecyclerView = b.recyclerView
        lytNoData = b.container
        txVwNoData = b.titleView
        imgVwNoData = b.logoView
        // The layout reads its texts from the bound strings object.
        b.strings = LanguagesFeedRepo.strings
        val s = StationManager.getStyle()
        // A style with no list error color leaves the message black.
        txVwNoData?.setTextColor(s.listErrorTextColor?.colorInt() ?: Color.BLACK)
        txVwNoData?.setFontSize(s.listErrorFontSize)
    }

    fun applyRecyclerPadding() {
        // getDimensionPixelSize already returns pixels scaled by density; the value is used as
        // is.
        val paddingDp = context.resources.getDimensionPixelSize(DimenRes.list_bottom_padding)
        // Left, top and right come from this container's own padding, not the list's; only the
        // bottom is the list padding resource.
        ytItemRecyclerView?.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingDp
        )
        // Turning off clipping on both the list and its parent lets items scroll into and draw
        // over the bottom padding area instead of being cut at it.
        ytItemRecyclerView?.clipToPadding = false
        ytItemRecyclerView?.clipChildren = false
        clipToPadding = false
        clipChildren = false
    }

    fun releaseRecycler() {
        ytItemRecyclerView?.clearAdapter()
    }

    fun setAdapter(adapter: YouTubeListAdapter) {
        ytItemRecyclerView?.setAdapter(adapter)
    }

    fun updateEmptyState(ytItems: List<YouTubeItem>, feed: Startup.Station.Feed?, noEntriesDrawableRes: Int?) {
        // An empty list hides the list and shows the panel.
        if (ytItems.isNullOrEmpty()) {
            lytNoData?.visibility = View.VISIBLE
            ytItemRecyclerView?.visibility = View.GONE
            txVwNoData?.text = LanguagesFeedRepo.strings.podcasts_no_data
            // A failed feed always shows the network error icon. Otherwise the caller's drawable
            // is used, or the notifications icon when it is null; for example, feed null and
            // resource null give the notifications icon.
            imgVwNoData?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (feed?.failed == true) ActionIcon.NETWORK_ERROR_X200X
                    else noEntriesDrawableRes ?: ActionIcon.NOTIFICATIONS_X200X
                )
            )
        } else {
            // With items present only the visibility flips; the panel keeps its last text and
            // image.
            lytNoData?.visibility = View.GONE
            ytItemRecyclerView?.visibility = View.VISIBLE
        }
    }
}
