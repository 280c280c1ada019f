/*
 * Shows a list of schedule episodes inside a FrameLayout, or a no-data panel in its place when
 * there are no episodes. During construction initViews inflates the schedule layout into this
 * view, keeps the list and the panel's text and image in fields and styles the text from
 * StationManager.style. updateEmptyState then toggles visibility from the episode list and the
 * feature's failed flag. setAdapter, refreshList and applyListPadding work on the inner list
 * through the stored reference.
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
import app.databinding.ScheduleEpisodesBinding
import app.extensions.colorInt
import app.generated.ActionIcon
import app.generated.R.dimen as DimenRes
import app.schedule2.ScheduleEpisodeAdapter
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import kotlin.math.roundToInt

class EmptyStateScheduleEpisodesRecyclerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Filled by initViews during construction and read by every other method through safe calls.
     */
    var scheduleEpisodeRecyclerView: ScheduleEpisodesRecyclerView? = null
    var lytNoData: ViewGroup? = null
    var txVwNoData: AimTextView? = null
    var imgVwNoData: AIMImageView? = null

    init {
        initViews()
    }

    /**
     * Rounds with Kotlin's roundToInt, so a 48.5 px dimension becomes 49 px of bottom padding.
     * Clipping is turned off so rows can scroll through that padding.
     */
    fun applyListPadding() {
        val margin: Float = context.resources.getDimension(DimenRes.list_bottom_padding)

        scheduleEpisodeRecyclerView?.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            margin.roundToInt()
        )

        scheduleEpisodeRecyclerView?.clipToPadding = false
        scheduleEpisodeRecyclerView?.clipChildren = false

        this.clipToPadding = false
        this.clipChildren = false
    }


    /**
     * Uses the list's clearAdapter; the panel and its visibility are not touched.
     */
    fun refreshList() {

        scheduleEpisodeRecyclerView?.run {
            clearAdapter()
        }
    }

    /**
     * Only the emptiness of episodes matters. When feature.failed is true the error icon is shown;
     * otherwise noEntriesDrawableRes is used, and when that is null, ic_no_schedule.
     */
    fun updateEmptyState(
        episodes: List<Episode>,
        feature: Startup.Station.Feature?,
        noEntriesDrawableRes: Int?
    ) {

        if (episodes.isEmpty()) {

            lytNoData?.visibility = View.VISIBLE
            scheduleEpisodeRecyclerView?.visibility = View.GONE

            // The message is the same schedule_no_data text whether the feature failed or is just
            // empty.
            txVwNoData?.text = LanguagesFeedRepo.strings.schedule_no_data

            // Error icon when the feature failed to load, otherwise the empty-list icon
            imgVwNoData?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (feature?.failed == true)
                        ActionIcon.ic_feed_error
                    else
                        noEntriesDrawableRes ?: ActionIcon.ic_no_schedule
                )
            )

        } else {
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
            lytNoData?.visibility = View.GONE
            scheduleEpisodeRecyclerView?.visibility = View.VISIBLE
        }
    }


    fun initViews() {
        // Inflating with attachToRoot true adds the layout as this view's child.
        val binding = ScheduleEpisodesBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        scheduleEpisodeRecyclerView = binding.episodesList

        lytNoData = binding.container

        txVwNoData = binding.titleText
        imgVwNoData = binding.image

        binding.strings = LanguagesFeedRepo.strings

        // Style values are read only here, once per construction, so later style changes do not
        // reach this panel.
        StationManager.style.apply {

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
     * Forwards to the inner list and does nothing if it is null.
     */
    fun setAdapter(adapter: ScheduleEpisodeAdapter) {
        scheduleEpisodeRecyclerView?.setAdapter(adapter)
    }

}
