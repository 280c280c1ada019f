/*
 * Backs one schedule episode cell: it tracks whether the feature is locked for the current login
 * state and routes play requests to a PlayerViewModel. bind must run first. It stores the episode
 * and feature, fills dateText and featureColor from StationManager's schedule-feature values,
 * subscribes to LoginManager.loginState2 and initialises the player view model with the episode
 * list. onCleared drops the login subscription.
 */
package com.renvolia.templateapp.viewmodel.adapter.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.getTime
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import login.LoginManager
import app.media.PlayerViewModel
import playback3.PlayerController
import app.theme.ColorCode

class ScheduleEpisodeVM
(
    private val style: Styles.Style,
    private val strings: Languages.Language.Strings,
    val primaryColor: ColorCode,
    private val player: PlayerController,
) : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    val episodeVm: PlayerViewModel by LazyViewModel(
        this,
        PlayerViewModel::class
    )

    private var loginStateSource: MutableLiveData<Boolean>? = null
    val lockedState = MutableLiveData<Boolean>()
    private var feature: Startup.Station.Feature? = null

    var timeText: String? = null
        private set

    // Re-evaluates the lock whenever the login state changes
    private val loginStateObserver = Observer<Boolean> {
        it.let {
            // Without a bound feature the previous lock value is kept.
            lockedState.value = feature?.shouldLockForLoginState(it) ?: lockedState.value
        }
    }

    var featureColor: Int? = null
        private set

    override fun onCleared() {
        super.onCleared()
        loginStateSource?.removeObserver(loginStateObserver)
    }

    fun bind(
        scheduleEpisode: Episode,
        episodes: List<Episode>,
        feature: Startup.Station.Feature
    ) {
        this.episode = scheduleEpisode
        this.feature = feature

        this.dateText = StationManager.getDefaultImageUrl(Startup.FeatureType.SCHEDULE)
        this.featureColor = StationManager.getStationFeatureIconRes(Startup.FeatureType.SCHEDULE)

        // Seeded from the current login state, then kept current by the observer registered next.
        lockedState.value = feature.shouldLockForLoginState(LoginManager.isLoggedIn())
        val source = LoginManager.loginState2
        source.observeForever(loginStateObserver)
        loginStateSource = source

        // The player receives the whole episode list along with the selected episode.
        episodeVm.init(scheduleEpisode, episodes, player)

        timeText = scheduleEpisode.getTime()
    }

    var episode: Episode? = null
        private set

    var dateText: String? = null
        private set

    fun playOrRetry() {
        val feature = feature
        // Checked afresh from LoginManager rather than read from lockedState; an unbound feature
        // counts as unlocked.
        val locked = feature != null && feature.shouldLockForLoginState(LoginManager.isLoggedIn())
        if (locked) {
            // When locked, no playback starts; only the login loading flag is cleared.
            LoginManager.setLoading(false)
        } else {
            episodeVm.playOrRetry()
        }
    }

}
