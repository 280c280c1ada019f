/*
 * Prepares a single schedule episode row. bind hands the episode to two lazily created child view
 * models, ScheduleEpisodeVM for lock and time details and PlayerViewModel for playback against
 * PlayerManager. It also computes the same translucent primary overlay colour as the catch-up row.
 * openEpisode sends the bound episode to the host's showEpisode.
 */
package com.renvolia.templateapp.viewmodel.adapter.schedule

import android.graphics.Color
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.extensions.colorInt
import app.livedata.HostedViewModel
import kotlin.math.roundToInt
import app.media.PlayerViewModel
import app.player2.PlayerManager

class ScheduleEpisodeListItemVM : HostedViewModel<ScheduleEpisodeListItemVM.Callback>() {

    interface Callback : HostedViewModel.ViewModelHost<ScheduleCatchupListItemVM> {
        fun showEpisode(episode: Episode)
    }

    val scheduleEpisodeVm: ScheduleEpisodeVM by LazyViewModel(
        this,
        ScheduleEpisodeVM::class
    )

    val episodeVm: PlayerViewModel by LazyViewModel(
        this,
        PlayerViewModel::class
    )

    private var episode: Episode? = null
    /**
     * style must be assigned before bind, which reads its overlay opacity.
     */
    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    var overlayColor: Int? = null
        private set

    fun bind(item: Episode, feature: Startup.Station.Feature) {
        episode = item
        // Passed as a one-element list, so the episode list that child gives its player holds only
        // this episode.
        scheduleEpisodeVm.bind(item, listOf(item), feature)

        // Primary colour with the style's overlay opacity as alpha
        val nowPlayingOverlayOpacity = style.nowPlayingOverlayOpacity
        // 0.25 opacity gives 63.75, rounded to 64; a null opacity gives alpha 0.
        val alpha: Int = nowPlayingOverlayOpacity
            ?.let {
                (it * 255f).roundToInt()
            } ?: 0
        overlayColor = StationManager.getPrimaryColor()?.let {
            val primaryColor = it.colorInt()
            Color.argb(alpha, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor))
        }
        episodeVm.init(item, player = PlayerManager)
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun openEpisode() {
        // Does nothing before bind or without a host.
        episode?.let {
            host?.showEpisode(it)
        }
    }

}
