/*
 * Supplies the text and actions for one play bar entry built from a QueueEntry. bind stores the
 * entry and the owning play bar view model. title, subtitle and description are recomputed on each
 * read from the entry's service. playItem either routes a station to the host or starts the
 * entry's playlist at that service's position.
 */
package com.renvolia.templateapp.viewmodel.adapter.playbar

import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.getDateTime
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import app.datetime.formatDate
import app.datetime.parseDate
import app.livedata.HostedViewModel
import app.log.LogUtils
import nowplaying.QueueEntry
import app.player2.PlayerManager as PlaylistPlayer

class PlayBarItemVM
    :
    HostedViewModel<PlayBarItemVM.Callback>() {

    interface Callback : HostedViewModel.ViewModelHost<PlayBarItemVM> {
        fun onTap()
        fun showStation(station: Startup.Station)
    }

    // Must be set before subtitle is read for an Episode, which formats with it.
    lateinit var strings: Languages.Language.Strings
    var playBar: PhoneAndTabletPlayBarVM? = null
        private set
    var playBarSource: QueueEntry? = null
        private set

    val expanded = MutableLiveData<Boolean>()

    val title: String?
        get() =
            playBarSource?.service?.title

    val subtitle: String?
        get() {
            return playBarSource?.let {
                it.service?.let {
                    // Stations show their description, on-demand items show their publish date
                    // reformatted as day, short month and year, and episodes show their date-time
                    // text if already past, else the raw programmeDate. An unparseable publish
                    // date or any other service type gives null.
                    when (it) {
                        is Startup.Station -> it.description
                        is ODItem -> it.publishDate?.let {
                            it.parseDate()
                                ?.let { date ->
                                    date.formatDate(
                                        format = "d MMM yyyy"
                                    )
                                }
                        }
                        is Episode -> if (it.isInPast()) it.getDateTime(
                            strings
                        ) else it.programmeDate
                        else -> null
                    }
                }
            }
        }

    val description: String?
        get() =
            playBarSource?.service?.description

    fun bind(source: QueueEntry?, vm: PhoneAndTabletPlayBarVM?) {
        playBarSource = source
        playBar = vm
    }

    override fun onCleared() {
        expanded.value = false
        super.onCleared()
    }

    fun onTap() {
        host?.onTap()
    }

    fun toggleExpanded() {
        // An unset value counts as expanded, so the first toggle gives false; after that it flips
        // between false and true.
        expanded.value = !(expanded.value ?: true)
    }

    fun playItem() {
        playBarSource?.service?.let {
            when (it) {
                is Startup.Station -> host?.showStation(it)
                else -> {
                    // Non-station services must be found in the entry's own playlist; -1 means
                    // absent or no playlist.
                    val i = playBarSource?.playlist?.indexOf(it) ?: -1
                    if (i >= 0) {
                        // Playback starts at the found position, e.g. the third entry gives index
                        // 2.
                        playBarSource?.playlist?.let { list ->
                            PlaylistPlayer.setPlaylist(list, i)
                        }
                    } else {
                        LogUtils.logFatal(it, "Could not find play bar item service")
                    }
                }
            }
        }
    }

    fun isOnDemand() =
        playBarSource?.service?.let { it is ODItem || it is Episode } ?: false

}
