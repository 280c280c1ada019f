package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup

import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM
import app.datetime.parseDate as toDate
import app.datetime.formatDate as toStringWithLocale
import java.util.Locale

/**
 * VeltaRio catchup item view model
 */
class VeltaRioCatchupItemVM : HostedViewModel<VeltaRioCatchupItemVM.CatchupItemListener>() {

    /**
     * The host receives the tapped episode; nothing is opened if no host is attached.
     */
    interface CatchupItemListener : ViewModelHost<VeltaRioCatchupItemVM> {
        fun openEpisode(episode: Episode)
    }

    /** ScheduleEpisodeVM **/
    val scheduleEpisodeVm by LazyViewModel(this, ScheduleEpisodeVM::class)

    /** Episode subtitle text **/
    var subtitle: String? = null
        /**
         * Built only in bind; when the start time is missing or unparsable the date part becomes
         * the text "null", e.g. "null, " followed by the time text.
         */
        private set

    /** Episode */
    private var episode: Episode? = null

    /** Style for the items */
    lateinit var style: Styles.Style

    /** Strings for the items */
    lateinit var strings: Languages.Language.Strings

    /**
     * Bind
     * @param item the catchup item to bind to
     * @param feature the current feature that the item belongs to
     */
    fun bind(item: Episode, feature: Startup.Station.Feature) {
        // set the episode
        episode = item
        // bind to vm
        scheduleEpisodeVm.bind(item, listOf(item), feature)
        // subtitle text
        subtitle = item.startTime?.let { st ->
            st.toDate()?.let { d ->
                d.toStringWithLocale(Locale.forLanguageTag(StationManager.getLanguageCode()), "EEE dd MMM")
            }
        } + ", " + scheduleEpisodeVm.timeText
    }

    /**
     * On item that has been clicked by user
     */
    fun onItemClicked() {
        // A click before bind has set an episode does nothing.
        val ep = episode ?: return
        host?.openEpisode(ep)
    }

}
