/*
 * Backs a YouTube feed list screen that also serves as the result list for a YouTube search. load
 * picks its source from SearchRepo's current category, fills feature, feed and the items holder,
 * reports the page to the navigator, then binds the host. It keeps the station, feature and feed
 * ids so the pull-to-refresh listener can fetch the same feed again later. Tile clicks go back
 * through the stored navigator.
 */
package com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed

import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.binding.adapters.TileCallback
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.core.internal.StationManager
import disposable.Disposable
import app.navigation.PageNavigator
import app.navigation.PageNavigator2
import app.search.SearchRepo
import aim.ui.ext.CommonBindingData

class YouTubeFeedFragmentVM : HostedViewModel<YouTubeFeedFragmentVM.View>() {

    private var disposable: Disposable? = null

    private var stationId: String? = null
    private var featureId: String? = null
    private var feedId: String? = null
    private var navigator: PageNavigator2?  = null

    /**
     * Only the most recent disposer is held; onActivated disposes it.
     */
    private val disposerListener = object : TileCallback {
        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
        override fun onItemClicked(item: YouTubeItem?) {
            // Passes whatever feature and feed the last load set, so clicks before load send
            // nulls.
            navigator?.handlePage(PageNavigator2.Page.YOU_TUBE_ITEM_DETAIL,getFeature(),getFeed(),item)
        }
    }

    fun getDisposerListener(): TileCallback = disposerListener

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    lateinit var style: Styles.Style

    private var feature: Startup.Station.Feature? = null
    fun getFeature(): Startup.Station.Feature? = feature
    private var feed: Startup.Station.Feed? = null
    fun getFeed(): Startup.Station.Feed? = feed
    /**
     * load replaces the holder's data wholesale each time rather than posting into the existing
     * LiveData.
     */
    private val items: LiveDataHolder<List<YouTubeItem>> = LiveDataHolder()

    fun getItems(): LiveDataHolder<List<YouTubeItem>> = items

    fun load(featureId: String?, feedId: String?, navigator: PageNavigator2?) {

        // These ids are read later by the refresh listener, not by load itself.
        stationId = StationManager.getCurrentStation()?.stationId
        this@YouTubeFeedFragmentVM.featureId = featureId
        this@YouTubeFeedFragmentVM.feedId = feedId

        val searchRepo = SearchRepo

        // During a YouTube search the screen shows the search results, and feature and feed come
        // from the first result. For example, an empty result list leaves both null and items
        // empty.
        if (searchRepo.currentCategory == SearchRepo.SearchCategory.YOUTUBE) {
            feature = searchRepo.getVideos().firstOrNull()?.feature
            feed = searchRepo.getVideos().firstOrNull()?.feed
            items.data = MutableLiveData(searchRepo.getVideos().toList())
        } else {
            feature = featureId?.let { StationManager.getFeatureById(it) }
            feed = if (feedId != null && feature != null) feature?.getFeedById(feedId) else null
            // Here the repo's own LiveData is held, so its later updates reach the view. A null
            // feed id, or a repo that returns null, yields an empty MutableLiveData instead.
            items.data = feedId?.let { YouTubeFeedRepo.getSortedYouTubeItemsFor(it) } ?: MutableLiveData()
        }


        this@YouTubeFeedFragmentVM.navigator = navigator
        // The navigator learns of the YOU_TUBE_FEEDS page before the host is bound.
        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.YOU_TUBE_FEEDS,feature,feed)
        host?.onViewModelBound(this@YouTubeFeedFragmentVM)

    }

    // PULL TO REFRESH

    val loading = MutableLiveData<Boolean>()

    private var refreshListener: CommonBindingData? = object : CommonBindingData {
        override fun onRefresh() {
            val stationId = this@YouTubeFeedFragmentVM.stationId
            val featureId = this@YouTubeFeedFragmentVM.featureId
            val feedId = this@YouTubeFeedFragmentVM.feedId
            // A refetch needs all three ids. If any is null, nothing is fetched and loading keeps
            // its value; otherwise the completion lambda sets loading to false.
            if (stationId != null && featureId != null && feedId != null) {
                StationManager.fetchYouTubeFeed(stationId, featureId, feedId) {
                    loading.value = false
                }
            }
        }
    }

    fun getRefreshListener(): CommonBindingData? = refreshListener

    interface View : HostedViewModel.ViewModelHost<YouTubeFeedFragmentVM>
}
