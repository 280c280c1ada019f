/*
 * Hosts an on-demand item list in a FrameLayout and switches between that list and a no-data panel
 * with a message and an icon. initViews runs during construction, inflates the layout into this
 * view, keeps the list and panel views in the four fields and applies the station's error text
 * color and size. After that, setAdapter connects the list, and each updateEmptyState call decides
 * from the item list which view shows and what the panel says. refreshList and applyListPadding
 * act only on the list and this container.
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
import app.databinding.OnDemandListBinding
import app.diff.OnDemandListAdapter
import app.extensions.colorInt
import app.generated.ActionIcon
import app.generated.R.dimen as DimenRes
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import utils.TimeUtils

class EmptyStateODItemRecyclerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Set once by initViews; the fields are nullable, so every method uses safe calls and does
     * nothing for a view that is null.
     */
    var odItemRecyclerView: ODItemRecyclerView? = null
    var lytNoData: ViewGroup? = null
    var txVwNoData: AimTextView? = null
    var imgVwNoData: AIMImageView? = null

    init {
        initViews()
    }

    /**
     * The dimension is in pixels as a Float and is rounded for setPadding. The other three sides
     * copy this container's padding.
     */
    fun applyListPadding() {
        val margin: Float = context.resources.getDimension(DimenRes.list_bottom_padding)

        odItemRecyclerView?.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            TimeUtils.roundToInt(
                margin
            )
        )

        odItemRecyclerView?.clipToPadding = false
        odItemRecyclerView?.clipChildren = false

        this.clipToPadding = false
        this.clipChildren = false
    }


    fun refreshList() {

        // Hands off to the list's own releaseAdapter. The no-data panel's visibility is not
        // changed here.
        odItemRecyclerView?.run {

            releaseAdapter()
        }
    }

    /**
     * channel controls only the icon and feature controls only the text. An empty list with GONE
     * on the list view means the panel takes the whole space.
     */
    fun updateEmptyState(
        odItems: List<ODItem>,
        channel: Startup.Station.Feed?,
        feature: Startup.Station.Feature?,
        noEntriesDrawableRes: Int?
    ) {

        if (odItems.isEmpty()) {

            lytNoData?.visibility = View.VISIBLE
            odItemRecyclerView?.visibility = View.GONE

            // A feature of type DOWNLOADS gets the no-downloads message; any other type, or a null
            // feature, gets podcasts_no_data.
            txVwNoData?.text =
                if (feature?.type == Startup.FeatureType.DOWNLOADS)
                    LanguagesFeedRepo.strings.podcasts_no_downloads
                else
                    LanguagesFeedRepo.strings.podcasts_no_data

            // Error icon when the channel failed to load, otherwise the empty-list icon
            imgVwNoData?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (channel?.failed == true)
                        ActionIcon.ic_feed_error
                    else
                        noEntriesDrawableRes ?: ActionIcon.ic_no_podcasts
                )
            )

        } else {
            lytNoData?.visibility = View.GONE
            odItemRecyclerView?.visibility = View.VISIBLE
        }
    }


    fun initViews() {
        // The views are taken from the generated binding, so their ids must match the
        // on_demand_list layout that OnDemandListBinding is generated from.
        val binding = OnDemandListBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        odItemRecyclerView = binding.itemList

        lytNoData = binding.container

        txVwNoData = binding.title
        imgVwNoData = binding.image

        // Gives the layout's binding expressions the same localized strings that updateEmptyState
        // reads.
        binding.strings = LanguagesFeedRepo.strings

        StationManager.style.apply {

            // A null listErrorTextColor falls back to black; the font size is applied as sp by
            // FontSizeBindingAdapter.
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
     * Forwards to the inner list; before the list is bound there is nothing to receive it.
     */
    fun setAdapter(adapter: OnDemandListAdapter) {
        odItemRecyclerView?.setAdapter(adapter)
    }

}
