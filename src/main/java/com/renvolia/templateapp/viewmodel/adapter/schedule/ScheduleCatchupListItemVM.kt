/*
 * Prepares a catch-up schedule row. bind passes the episode, its sibling episodes and the feature
 * to the lazily created ScheduleEpisodeVM, then derives a translucent primary colour and the
 * date-time text. style and strings are lateinit and must be set before bind.
 */
package com.renvolia.templateapp.viewmodel.adapter.schedule

import android.graphics.Color
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.getDateTime
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.extensions.colorInt
import app.livedata.HostedViewModel
import kotlin.math.roundToInt

class ScheduleCatchupListItemVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    val scheduleEpisodeVm: ScheduleEpisodeVM by LazyViewModel(
        this,
        ScheduleEpisodeVM::class
    )

    private var episode: Episode? = null
    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    private var overlayColor: Int? = null

    var dateTimeText: String? = null
        private set

    fun bind(item: Episode, episodes: List<Episode>, feature: Startup.Station.Feature) {
        episode = item
        this.scheduleEpisodeVm.bind(item, episodes, feature)

        // Primary colour with the style's overlay opacity as alpha
        val nowPlayingOverlayOpacity = style.nowPlayingOverlayOpacity
        // Opacity is scaled to 0–255: 0.5 gives 127.5, rounded to 128; no opacity gives 0, fully
        // transparent.
        val alpha: Int = nowPlayingOverlayOpacity
            ?.let {
                (it * 255f).roundToInt()
            } ?: 0
        // Stays null when the station has no primary colour.
        overlayColor = StationManager.getPrimaryColor()?.let {
            val primaryColor = it.colorInt()
            Color.argb(alpha, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor))
        }

        dateTimeText = item.getDateTime(strings)
    }

}
