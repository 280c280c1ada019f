/*
 * Keeps a social feed list and a no-data panel inside one FrameLayout and shows only one of them
 * at a time. Construction inflates the social layout through initViews, stores the list, panel,
 * text and logo image in fields and styles the text from the station style. updateEmptyState
 * chooses the visible view from the item list, and setAdapter and applyListPadding act on the
 * stored list. Unlike its sibling containers, it offers no refreshList.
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
import app.databinding.SocialViewBinding
import app.extensions.colorInt
import app.generated.ActionIcon
import app.generated.R.dimen as DimenRes
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import kotlin.math.roundToInt
import social3.SocialAdapter

class EmptyStateSocialItemRecyclerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Nullable fields that initViews fills in; all later access goes through safe calls.
     */
    var socialItemRecyclerView: SocialItemRecyclerView? = null
    var lytNoData: ViewGroup? = null
    var txVwNoData: AimTextView? = null
    var imgVwNoData: AIMImageView? = null

    init {
        initViews()
    }

    /**
     * Bottom padding is the rounded list_bottom_padding dimension; the other sides mirror this
     * container's padding.
     */
    fun applyListPadding() {
        val margin: Float = context.resources.getDimension(DimenRes.list_bottom_padding)

        socialItemRecyclerView?.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            margin.roundToInt()
        )

        socialItemRecyclerView?.clipToPadding = false
        socialItemRecyclerView?.clipChildren = false

        this.clipToPadding = false
        this.clipChildren = false
    }


    /**
     * Empty odItems shows the panel with social_no_data text. The icon is ic_feed_error when
     * feature.failed is true, otherwise noEntriesDrawableRes or, when that is null, ic_no_social.
     */
    fun updateEmptyState(
        odItems: List<SocialItem>,
        feature: Startup.Station.Feature?,
        noEntriesDrawableRes: Int?
    ) {

        if (odItems.isEmpty()) {

            lytNoData?.visibility = View.VISIBLE
            socialItemRecyclerView?.visibility = View.GONE

            txVwNoData?.text = LanguagesFeedRepo.strings.social_no_data

            // Error icon when the feature failed to load, otherwise the empty-list icon
            imgVwNoData?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (feature?.failed == true)
                        ActionIcon.ic_feed_error
                    else
                        noEntriesDrawableRes ?: ActionIcon.ic_no_social
                )
            )

        } else {
            // On a non-empty list, the earlier text and icon stay as they were, just hidden.
            lytNoData?.visibility = View.GONE
            socialItemRecyclerView?.visibility = View.VISIBLE
        }
    }


    fun initViews() {
        val binding = SocialViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        socialItemRecyclerView = binding.itemsRecycler

        // contentLayout is the panel hidden or shown by updateEmptyState, and logoImage shows its
        // icon.
        lytNoData = binding.contentLayout

        txVwNoData = binding.titleText
        imgVwNoData = binding.logoImage

        binding.strings = LanguagesFeedRepo.strings

        StationManager.style.apply {

            // Uses black when the station style defines no list error color.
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
     * Passes the adapter to the inner list; nothing happens if the list is null.
     */
    fun setAdapter(adapter: SocialAdapter) {
        socialItemRecyclerView?.setAdapter(adapter)
    }

}
