/*
 * Backs the tracks page. `loadFeed` picks the station's first TRACK feature, reports the page to
 * the navigator, and builds a fresh `nowPlaying` holder before telling the host it is bound. The
 * holder holds either the search repo's track results or the repo's live list of recent and
 * current tracks. `listener` is handed to feed items, and it forwards their link, dial, text,
 * email, action-sheet and share requests to the host. `strings` must be assigned before any share,
 * because `shareTrack` reads it.
 */
package com.renvolia.templateapp.viewmodel.fragment.tracks

import androidx.lifecycle.MutableLiveData
import banner.BannerAction
import banner.BannerInfo
import app.binding.adapters.FeedItemCallback2
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import app.core.internal.StationManager
import disposable.Disposable
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2 as PageNavigator
import app.navigation.trackShare
import app.search.SearchRepo
import share.DialerIntent
import share.EmailSender
import share.ShareSheet

class TracksFragmentVM : HostedViewModel<TracksFragmentVM.TracksFragmentView>() {

    interface TracksFragmentView: HostedViewModel.ViewModelHost<TracksFragmentVM> {
        fun showMetadata(metadata: BannerInfo, actions: List<BannerAction>)
        fun showShareText(text: ShareSheet)
        fun openUrl(url: String)
        fun callNumber(telephone: DialerIntent)
        fun sendSms(telephone: DialerIntent)
        fun sendEmail(email: EmailSender)
    }

    /**
     * Stays null when the station has no TRACK feature; the navigator is still notified with that
     * null.
     */
    var feature: Startup.Station.Feature? = null
        private set

    lateinit var style: Styles.Style

    lateinit var strings: Languages.Language.Strings

    /**
     * Holds only the latest disposable a feed item registered through `listener`; a later
     * registration overwrites the reference.
     */
    private var disposable: Disposable? = null

    var nowPlaying: LiveDataHolder<List<NowPlaying>>? = null
        private set

    /**
     * Disposing here stops the feed item's work from the previous activation before the page shows
     * again.
     */
    override fun onActivated() {
        super.onActivated()

        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun loadFeed(navigator: PageNavigator?) {
        // If several TRACK features exist, only the first one is used.
        this.feature = StationManager.getFeaturesByType(Startup.FeatureType.TRACK).firstOrNull()

        // link tracking
        navigator?.setPageAndNotifyListeners(PageNavigator.Page.TRACKS, feature)

        // send tracks feed data
        this.nowPlaying = LiveDataHolder()

        with(SearchRepo) {
            // For the TRACK search category, the current `getTracks()` result is wrapped once in
            // its own LiveData and does not follow later changes. Otherwise the repo's own
            // observable list is shared, so new plays reach the view.
            when (currentCategory) {
                SearchRepo.SearchCategory.TRACK -> this@TracksFragmentVM.nowPlaying?.data =
                    MutableLiveData(getTracks())
                else -> this@TracksFragmentVM.nowPlaying?.data = TracksFeedRepo.getRecentlyPlayedPlusNowPlayingObservableList() as MutableLiveData<List<NowPlaying>>?
            }
        }

        // Called last, so the host sees `feature` and `nowPlaying` already set.
        host?.onViewModelBound(this)
    }

    val listener = object: FeedItemCallback2 {

        override fun openLink(url: String) {
            host?.openUrl(url)
        }

        override fun dialNumber(telephone: DialerIntent) {
            host?.callNumber(telephone)
        }

        override fun sendText(telephone: DialerIntent) {
            host?.sendSms(telephone)
        }

        override fun sendEmail(email: EmailSender) {
            host?.sendEmail(email)
        }

        override fun showActions(metadata: BannerInfo, actions: List<BannerAction>) {
            host?.showMetadata(metadata, actions)
        }

        // A missing Play Store URL or share template becomes an empty string; the station name and
        // handle are passed as they are, possibly null.
        override fun shareTrack(track: TrackType) {
            // send share text
            val link = StationManager.playStoreUrl ?: ""

            host?.showShareText(
                trackShare(
                    strings.share_track_text ?: "",
                    track.title,
                    track.artist,
                    StationManager.currentStation?.name,
                    StationManager.twitterHandle,
                    link
                )
            )
        }

        override fun addDisposable(disposer: Disposable) {
            this@TracksFragmentVM.disposable = disposer
        }

    }

}
