/*
 * Wraps a news-feed list in a FrameLayout that shows either the list or a no-data panel made of a
 * text and an image. Construction runs initViews, which inflates the layout into this view, stores
 * the list and panel views in the fields and styles the panel text. Callers then hand over an
 * adapter with setAdapter and report each new item list to updateEmptyState, which picks the
 * visible view. applyListPadding is optional and adds room below the last row.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import aim.ui.ext.FontSizeBindingAdapter
import app.core.internal.StationManager
import app.databinding.NewsFeedFragmentBinding2
import app.extensions.colorInt
import app.generated.ActionIcon
import app.generated.R.dimen as DimenRes
import app.newslist.NewsAdapter
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import utils.TimeUtils

class EmptyStateNewsFeedItemsRecyclerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    var newsItemRecyclerView: NewsFeedItemsRecyclerView? = null
    var lytNoData: ViewGroup? = null
    var txVwNoData: AimTextView? = null
    var imgVwNoData: AIMImageView? = null

    /**
     * Runs after the FrameLayout constructor, so context and attributes are already applied when
     * the layout is inflated.
     */
    init {
        initViews()
    }

    /**
     * Bottom padding comes from the list_bottom_padding dimension, while left, top and right are
     * copied from this container's own padding, not from the list's.
     */
    fun applyListPadding() {
        val margin: Float = context.resources.getDimension(DimenRes.list_bottom_padding)

        newsItemRecyclerView?.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            TimeUtils.roundToInt(
                margin
            )
        )

        // With clipping off on both the list and this container, rows can draw into the bottom
        // padding as they scroll instead of being cut off at its edge.
        newsItemRecyclerView?.clipToPadding = false
        newsItemRecyclerView?.clipChildren = false

        this.clipToPadding = false
        this.clipChildren = false
    }


    fun refreshList() {

        newsItemRecyclerView?.run {
            releaseAdapter()
        }

    }

    /**
     * Only the emptiness of odItems is read, not its contents. The icon is the error icon when
     * feed reports failed, else noEntriesDrawableRes, else ic_no_news; a null feed with a null
     * resource gives ic_no_news.
     */
    fun updateEmptyState(
        odItems: List<NewsItem>,
        feed: Startup.Station.Feed?,
        noEntriesDrawableRes: Int?
    ) {

        if (odItems.isEmpty()) {

            lytNoData?.visibility = View.VISIBLE
            newsItemRecyclerView?.visibility = View.GONE

            txVwNoData?.text = LanguagesFeedRepo.strings.rss_no_data

            // Error icon when the feed failed to load, otherwise the empty-list icon
            imgVwNoData?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (feed?.failed == true)
                        ActionIcon.ic_feed_error
                    else
                        noEntriesDrawableRes ?: ActionIcon.ic_no_news
                )
            )

        } else {
            // The text and icon set in the empty branch are left unchanged; they stay hidden until
            // the list is empty again.
            lytNoData?.visibility = View.GONE
            newsItemRecyclerView?.visibility = View.VISIBLE
        }
    }


    fun initViews() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and
        // needs no addView.
        val binding = NewsFeedFragmentBinding2.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        newsItemRecyclerView = binding.feedRecyclerView

        lytNoData = binding.progressLayout

        txVwNoData = binding.titleView
        imgVwNoData = binding.imageView

        binding.strings = LanguagesFeedRepo.strings

        StationManager.style.apply {

            // Falls back to black when the station style gives no list error color.
            txVwNoData?.setTextColor(
                listErrorTextColor?.colorInt() ?: Color.BLACK
            )

            txVwNoData?.let {
                FontSizeBindingAdapter.setTextSizeSp(
                    it,
                    listErrorFontSize
                )
            }
        }
    }

    /**
     * If the list reference is null, the adapter is dropped without any error.
     */
    fun setAdapter(adapter: NewsAdapter) {
        newsItemRecyclerView?.setAdapter(adapter)
    }

}
