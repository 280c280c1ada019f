/*
 * Prepares an episode detail view. loadEpisode picks an episode by day and index from the schedule
 * feed and binds it to the episode view model. It builds a list of the series' other aired
 * episodes, starts playback through the player view model, formats the date and time, and then
 * notifies the host. The style, strings, color and player fields are lateinit, and strings must be
 * set before loadEpisode because it reads them for the date text.
 */
package com.renvolia.templateapp.viewmodel.fragment.schedule.scheduledetail

import app.binding.adapters.CatchupCallback
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.media.PlayerViewModel
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.schedule.getDateTime
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM
import playback3.PlayerController
import disposable.Disposable2

class ScheduleDetailFragmentVM : HostedViewModel<ScheduleDetailFragmentVM.ScheduleDetailFragmentView>() {

    /**
     * Each addDisposable call replaces it; onActivated disposes and clears it so it is not
     * disposed twice.
     */
    private var disposable: Disposable2? = null

    val disposeListener: CatchupCallback = object : CatchupCallback {
        override fun addDisposable(disposer: Disposable2) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    val episodeVM: ScheduleEpisodeVM by LazyViewModel(this, ScheduleEpisodeVM::class)
    val playerVM: PlayerViewModel by LazyViewModel(this, PlayerViewModel::class)

    lateinit var style: Styles.Style

    fun getCurrentEpisodeTitle(): String {
        // Returns an empty string when no episode is bound yet or the bound one has no title.
        return episodeVM.episode?.episodeTitle ?: ""
    }

    private var episodes: List<Episode>? = null
    val episodeList get() = episodes

    private var feature: Startup.Station.Feature? = null

    private var dateTime: String? = null
    val dateTimeStr get() = dateTime

    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    lateinit var player: PlayerController

    fun loadEpisode(
        dayOfTheYear: Int,
        index: Int,
    ) {

        val feature =
            StationManager.getFeaturesByType(Startup.FeatureType.SCHEDULE).firstOrNull()
        val episodes = ScheduleFeedRepo.getEpisodesForDay(dayOfTheYear)

        // An index past the end yields no episode, so nothing is bound or played and dateTime
        // becomes null.
        val episode = if (index < episodes.size) episodes[index] else null

        if (episode != null) {
            // Without a schedule feature the episode view model is not bound, but playback still
            // starts.
            feature?.let { episodeVM.bind(episode, episodes, it) }

            // Other episodes of the series, without the current one and without any not yet aired
            this.episodes = episode.seriesId?.let {
                ScheduleFeedRepo.getCatchupForSeries(it)
            }?.toMutableList()?.asReversed()?.apply {
                remove(episode)
                filter { it.isInPast().not() }.forEach { episode ->
                    remove(episode)
                }
            }

            // Playback gets the whole day's list, not the filtered series list, with the episode's
            // own player.
            playerVM.playEpisode(
                episode = episode, episodes = episodes, player = episode.player
            )
        }

        dateTime = episode?.let { it.getDateTime(strings = strings) }

        this.feature = feature

        host?.onViewModelBound(this@ScheduleDetailFragmentVM)

    }

    interface ScheduleDetailFragmentView : ViewModelHost<ScheduleDetailFragmentVM>
}
