/*
 * Prepares a news feed list screen. load stores the station, feature and feed ids, then takes
 * feature, feed and items either from the current RSS search results or from the station and the
 * feed repository. It points newsItems at the chosen LiveData, sets the navigator page to
 * NEWS_FEEDS and notifies the host. refreshAction later refetches the feed with the ids stored by
 * load and sets loading to false when the fetch calls back. Item clicks go to the detail page
 * through the navigator stored by load.
 */
package com.renvolia.templateapp.viewmodel.fragment.news.newsfeed

import aim.ui.ext.CommonBindingData
import androidx.lifecycle.MutableLiveData
import app.binding.adapters.FeedItemCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2
import app.search.SearchRepo
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable

class NewsFeedFragmentVM : HostedViewModel<NewsFeedFragmentVM.FeedView>() {

    interface FeedView : HostedViewModel.ViewModelHost<NewsFeedFragmentVM>

    lateinit var style: Styles.Style

    private var stationId: String? = null
    private var featureId: String? = null
    private var feedId: String? = null
    var feature: Startup.Station.Feature? = null
        private set
    var feed: Startup.Station.Feed? = null
        private set
    /**
     * load swaps the LiveData inside this holder rather than posting a value, so the items shown
     * come from whichever source the last load chose.
     */
    var newsItems = LiveDataHolder<List<NewsItem>>()
    private var navigator: PageNavigator2? = null
    private var disposable: Disposable? = null

    val loading = MutableLiveData<Boolean>()

    var refreshAction: CommonBindingData? = object : CommonBindingData {
        override fun onRefresh() {
            // Refresh does nothing until load has stored all three ids.
            if (stationId == null || featureId == null || feedId == null) return
            StationManager.fetchNewsFeed(stationId!!, featureId!!, feedId!!) {
                loading.value = false
            }
        }
    }
        private set

    /**
     * Clicks pass along the feature and feed from the last load, and nothing happens while
     * navigator is null.
     */
    val itemListener = object : FeedItemCallback {
        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }

        override fun onNewsItemClick(item: NewsItem) {
            navigator?.handlePage(PageNavigator2.Page.NEWS_ITEM_DETAIL, feature, feed, item)
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
        refreshAction = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun load(featureId: String?, feedId: String?, navigator: PageNavigator2?) {
        // stationId is null when there is no current station, and then refresh stays a no-op.
        val station = StationManager.getCurrentStation()
        this.stationId = station?.stationId
        this.featureId = featureId
        this.feedId = feedId

        // In RSS search mode the ids passed in are kept only for refresh; feature and feed come
        // from the first search result, so an empty result leaves both null.
        if (SearchRepo.currentCategory == SearchRepo.SearchCategory.RSS) {
            // search results
            feature = SearchRepo.getNews().firstOrNull()?.feature
            feed = SearchRepo.getNews().firstOrNull()?.feed
            newsItems.data = MutableLiveData(SearchRepo.getNews().toMutableList())
        } else {
            // listing feeds

            // station feature
            feature = featureId?.let { id ->
                StationManager.getFeatureById(id)
            }

            // feed
            feed = feedId?.let { id ->
                feature?.getFeedById(id)
            }

            // feed items
            val newsItemsHolder = feedId?.let {
                // If feedId is null or the repo returns null, an empty MutableLiveData is used
                // instead.
                NewsFeedRepo.getNewsItemsForFeed(it)
            } ?: MutableLiveData()
            // The cast is unchecked, so a LiveData holding another element type would fail only
            // when its value is read as NewsItem.
            @Suppress("UNCHECKED_CAST")
            newsItems.data = newsItemsHolder as MutableLiveData<List<NewsItem>>
        }

        // page to listeners
        this.navigator = navigator
        // The page is set only after feature and feed are resolved, so listeners receive this
        // load's values.
        this.navigator?.setPageAndNotifyListeners(PageNavigator2.Page.NEWS_FEEDS, feature, feed)

        // notify listeners
        host?.onViewModelBound(this)
    }

}
