/*
 * Prepares display data for one on-demand channel row and keeps a lock flag in step with login
 * state. bind copies the feed's thumbnail, title and description, counts the channel's items in
 * ODFeedRepo and sets the lock from the current login state. It then registers an observer on
 * LoginManager.loginState2 so later login changes update lockedState. onCleared removes that
 * observer, so bind and onCleared bracket the subscription.
 */
package com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import station.images.FeedItemIdBuilder
import app.livedata.HostedViewModel
import login.LoginManager
import app.theme.ColorCode

class ODChannelItemViewVM(
    val style: Styles.Style,
    val strings: Languages.Language.Strings,
) : HostedViewModel<ODChannelItemViewVM.Callback>() {

    lateinit var primaryColor: ColorCode

    var thumbnailUrl: String? = null
        private set

    var title: String? = null
        private set

    var description: String? = null
        private set

    var episodeCountLabel: String? = null
        private set

    var hasEpisodes: Boolean = false
        private set

    var unreadCount: Int? = null
        private set

    private var feature: Startup.Station.Feature? = null
    private var feed: Startup.Station.Feed? = null
    private var loginStateSource: MutableLiveData<Boolean>? = null

    val lockedState = MutableLiveData<Boolean>()

    // Re-evaluates the lock whenever the login state changes
    private val loginStateObserver = Observer<Boolean> {
        it.let {
            // If no feature is bound yet, the current value is kept instead of being cleared.
            lockedState.value = feature?.shouldLockForLoginState(it) ?: lockedState.value
        }
    }

    override fun onCleared() {
        super.onCleared()
        loginStateSource?.removeObserver(loginStateObserver)
    }

    fun bind(feature: Startup.Station.Feature, channel: Startup.Station.Feed) {
        this.feed = channel
        this.feature = feature

        this.thumbnailUrl = channel.thumbnailImageUrl
        this.title = channel.title
        this.description = channel.description

        // Both ids must be present; if either is null the item list is null and the count falls to
        // zero.
        val items = feature.id?.let { featureId ->
            channel.id?.let { feedId ->
                ODFeedRepo.getODItemsForId(
                    featureId,
                    feedId
                )
            }
        }
        val numEpisodes = items?.size ?: 0
        // Three items give "3 " followed by the localized episodes word.
        episodeCountLabel = "$numEpisodes ${strings.podcasts_channel_list_episodes}"
        hasEpisodes = numEpisodes > 0

        // Set from the current login state at once; the observer registered next keeps it updated
        // afterwards.
        lockedState.value = feature.shouldLockForLoginState(LoginManager.isLoggedIn())
        val source = LoginManager.loginState2
        source.observeForever(loginStateObserver)
        loginStateSource = source
        // unreadCount is only set when the station, feature and feed ids are all present;
        // otherwise it keeps its earlier value, null on a fresh instance.
        StationManager.getCurrentStation()?.stationId?.let { stationId ->
            feature.id?.let { featureId ->
                channel.id?.let { feedId ->
                    FeedItemIdBuilder(stationId, featureId, feedId).build().let {
                        unreadCount = it
                    }
                }
            }
        }

        // Called last so the host reads fully populated fields.
        host?.onBound(this)
    }

    interface Callback
        : HostedViewModel.ViewModelHost<ODChannelItemViewVM> {
        fun onBound(vm: ODChannelItemViewVM) {}
    }

}
