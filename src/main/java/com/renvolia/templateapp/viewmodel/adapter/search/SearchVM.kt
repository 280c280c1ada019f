/*
 * Backs a search results screen. setFilter stores the chosen category and layout, then sets two
 * result flags from SearchRepo counts. updateFeatured hands that category to SearchRepo and asks
 * the host to show the category's first feature. Every FeatureCallbacks event raised by result
 * rows is passed on to the attached SearchView2 host, and nothing happens while no host is
 * attached. onActivated resets both flags and disposes the stored Disposable. updateFeatured and
 * updateResultFlags do their category work only after setFilter has set searchType.
 */
package com.renvolia.templateapp.viewmodel.adapter.search

import androidx.lifecycle.MutableLiveData
import app.feature2.FeatureCallbacks
import app.livedata.HostedViewModel
import app.search.SearchRepo
import app.search.SearchRepo.SearchCategory
import app.shell.TransitionProvider
import app.theme.ColorCode
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup.LayoutType
import com.renvolia.templateapp.core.startup.Startup.Station
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import disposable.Disposable
import share.DialerIntent
import share.EmailSender

class SearchVM(
    val style: Styles.Style,
    val strings: Languages.Language.Strings,
    val primaryColor: ColorCode
) : HostedViewModel<SearchVM.SearchView2>(), FeatureCallbacks {

    /**
     * Holds the last Disposable given to addDisposable, which replaces any earlier one;
     * onActivated disposes it and clears it.
     */
    private var disposer: Disposable? = null
    /**
     * Stays null until setFilter runs; while it is null, updateResultFlags does nothing and
     * updateFeatured only sets SearchRepo.currentCategory to null.
     */
    var searchType: SearchCategory? = null
        private set

    override fun addDisposable(disposer: Disposable) {
        this.disposer = disposer
    }

    val moreThanThreeResults = MutableLiveData(false)
    val hasResults = MutableLiveData(false)
    var layoutType: LayoutType? = null
        private set

    /**
     * Sets both fields before updateResultFlags, because that method reads searchType.
     */
    fun setFilter(layout: LayoutType, feature: SearchCategory) {
        searchType = feature
        layoutType = layout
        updateResultFlags()
    }

    fun updateFeatured() {
        // This assignment runs even when searchType is null, so the repository's category is
        // cleared in that case.
        SearchRepo.currentCategory = searchType
        searchType?.let { category ->
            val f = category.features.firstOrNull()
            f?.let { getHost()?.showFeature(it) }
            // A stations category without features still tells the host to show nothing.
            if (category == SearchCategory.STATIONS && category.features.isEmpty()) {
                getHost()?.showFeature(null)
            }
        }
    }

    override fun onActivated() {
        super.onActivated()
        // These use setValue, so onActivated must run on the main thread, unlike
        // updateResultFlags, which posts its values.
        moreThanThreeResults.value = false
        hasResults.value = false
        disposer?.dispose()
        disposer = null
    }

    override fun shareTrack(track: TrackType) {
        getHost()?.onTrackClicked(track)
    }

    fun updateResultFlags() {
        searchType?.let { category ->
            moreThanThreeResults.postValue(SearchRepo.countResults(category) > 3)
            hasResults.postValue(SearchRepo.countResults(category) > 0)
        }
    }

    override fun onItemClick(youTubeItem: YouTubeItem) {
        getHost()?.onYouTubeClicked(youTubeItem)
    }

    /**
     * Host side of the forwarding below; each FeatureCallbacks override calls exactly one of these
     * methods.
     */
    interface SearchView2 : HostedViewModel.ViewModelHost<SearchVM> {
        fun showMetadataActions(metadata: BannerInfo, actions: List<BannerAction>)
        fun openUrl(url: String)
        fun onMoreRequested()
        fun callNumber(telephone: DialerIntent)
        fun textNumber(telephone: DialerIntent)
        fun onFeatureSelected(station: Station.Feed, feature: Feature)
        fun sendEmail(email: EmailSender)
        fun openOnDemand(odItem: ODItem)
        fun onStationClicked(station: Station, transition: TransitionProvider?)
        fun onNewsClicked(item: NewsItem)
        fun onTrackClicked(track: TrackType)
        fun onYouTubeClicked(youTubeItem: YouTubeItem)
        fun showFeature(feature: Station.Feature?)
    }

    /**
     * Several callbacks reach host methods with other names: showActionSheet goes to
     * showMetadataActions, openLink to openUrl, dialNumber to callNumber, sendSms to textNumber,
     * onChannelSelected to onFeatureSelected, and onItemSelected to openOnDemand.
     */
    override fun showActionSheet(metadata: BannerInfo, actions: List<BannerAction>) {
        getHost()?.showMetadataActions(metadata, actions)
    }

    override fun openLink(url: String) {
        getHost()?.openUrl(url)
    }

    override fun onMoreRequested() {
        getHost()?.onMoreRequested()
    }

    override fun dialNumber(telephone: DialerIntent) {
        getHost()?.callNumber(telephone)
    }

    override fun sendSms(telephone: DialerIntent) {
        getHost()?.textNumber(telephone)
    }

    override fun onChannelSelected(channel: Station.Feed, feature: Feature) {
        getHost()?.onFeatureSelected(channel, feature)
    }

    override fun sendEmail(email: EmailSender) {
        getHost()?.sendEmail(email)
    }

    override fun onItemSelected(odItem: ODItem) {
        getHost()?.openOnDemand(odItem)
    }

    override fun onStationClick(station: Station, transition: TransitionProvider?) {
        getHost()?.onStationClicked(station, transition)
    }

    override fun onItemClick(item: NewsItem) {
        getHost()?.onNewsClicked(item)
    }
}
