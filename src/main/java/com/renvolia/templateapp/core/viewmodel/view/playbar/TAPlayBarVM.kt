/*
 * Keeps the play bar's PlayerViewModel in step with the station's notification metadata.
 * refreshPlayBar subscribes the metadata observer, then seeds the view model from the current
 * detail. After that, each new detail updates the titles and chooses artwork. onCleared removes
 * the subscription. The lateinit player must be assigned before refreshPlayBar, or that call
 * throws.
 */
package com.renvolia.templateapp.core.viewmodel.view.playbar

import androidx.lifecycle.Observer
import station.images.StationLockscreenLogoKey
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import playback3.NotificationDetail
import playback3.PlayerController
import playback.PlayerViewModel
import app.theme.ColorCode
import app.timeformat.TimeFormatter

class TAPlayBarVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    lateinit var player: PlayerController
    lateinit var primaryColor: ColorCode

    val viewModel by LazyViewModel(this, PlayerViewModel::class)

    // hooks
    override fun onCleared() {
        super.onCleared()
        // Removes the same observer instance that refreshPlayBar registered.
        StationManager.unobserveDetail(metadataObserver)
    }

    // METHODS

    fun refreshPlayBar() {
        // Subscribes again on each call, before seeding with the current detail.
        StationManager.observeDetail(
            observer = metadataObserver
        )
        val details = StationManager.currentDetail
        // Missing text and URLs become empty strings, and a missing error resource becomes -1.
        viewModel.init(
            title = details.messageTitle ?: "",
            subTitle = details.messageText ?: "",
            artImageUrl = details.largeImageUrl ?: "",
            artImageErrorUrl = details.largeImageErrorUrl ?: "",
            artImageErrorRes = details.largeImageErrorRes ?: -1,
            player = player,
            liveTimeStringFormatter = TimeFormatter()
        )
    }

    // METADATA CHANGE LISTENER
    private val metadataObserver = Observer<NotificationDetail> { detail ->
        viewModel.updateTitles(
            title = detail?.messageTitle ?: "",
            subTitle = detail?.messageText ?: ""
        )
        // Artwork falls back to the station lock-screen logo only when there is neither a current
        // track nor a current show. If there is also no current station, the art is left as it
        // was. Otherwise the detail's large image and its error fallbacks are used, and those are
        // empty or null when the detail is null.
        val np = TracksFeedRepo.getCurrentNowPlaying()
        if (np == null && ScheduleFeedRepo.getCurrentShow() == null) {
            // default artwork for station
            StationManager.currentStation?.also { station ->
                viewModel.setArtImage(
                    artImageUrl = station.lockScreenLogoUrl ?: "",
                    artErrorRes = station.stationId?.let { StationLockscreenLogoKey(it).build() }
                )
            }
        }
        else {
            // Use large image for song, show or station - assuming it is sent over if present
            viewModel.setArtImage(
                artImageUrl = detail?.largeImageUrl ?: "",
                artErrorUrl = detail?.largeImageErrorUrl,
                artErrorRes = detail?.largeImageErrorRes
            )
        }
        // TODO - use accompanying small image if present?
    }

}
