package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM

/**
 * VeltaRio schedule episode item view model
 */
class VeltaRioScheduleEpisodeVM : HostedViewModel<VeltaRioScheduleEpisodeVM.ScheduleEpisodeListener>() {

    /**
     * The host receives the tapped episode.
     */
    interface ScheduleEpisodeListener : ViewModelHost<VeltaRioScheduleEpisodeVM> {
        fun openEpisode(episode: Episode)
    }

    /** ScheduleEpisodeVM **/
    val scheduleEpisodeVm by LazyViewModel(this, ScheduleEpisodeVM::class)

    /** Current theme **/
    private var theme: Startup.LayoutType? = null

    /** Episode */
    private var episode: Episode? = null

    /** Style for the items */
    lateinit var style: Styles.Style

    /** Strings for the items */
    lateinit var strings: Languages.Language.Strings

    /**
     * Bind
     * @param theme the current theme
     * @param scheduleEpisode the schedule episode to bind to
     * @param feature the current feature that the item belongs to
     */
    fun bind(theme: Startup.LayoutType, scheduleEpisode: Episode, feature: Startup.Station.Feature) {
        // set the episode
        episode = scheduleEpisode
        // bind to vm
        scheduleEpisodeVm.bind(scheduleEpisode, listOf(scheduleEpisode), feature)
        // set theme
        this.theme = theme
    }

    /**
     * On item that has been clicked by user
     */
    fun onItemClicked() {
        // A click before bind does nothing; theme is stored in bind but never read here.
        val ep = episode ?: return
        host?.openEpisode(ep)
    }

}
