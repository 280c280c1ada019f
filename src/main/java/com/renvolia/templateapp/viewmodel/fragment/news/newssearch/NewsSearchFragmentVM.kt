/*
 * Runs a news search for a query within a station feature and exposes the results, a text with the
 * result count and a loading flag. load stores the query and navigator, resolves the feature and
 * resets the count text to zero. It starts a search only when a current station, a feature id and
 * a query are all present, and keeps the feed the search returns. The search callback fills
 * newsItems, rewrites resultText with a singular or plural suffix and sets loading to false.
 */
package com.renvolia.templateapp.viewmodel.fragment.news.newssearch

import androidx.lifecycle.MutableLiveData
import app.binding.adapters.FeedItemCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable

class NewsSearchFragmentVM : HostedViewModel<NewsSearchFragmentVM.SearchView>() {

    interface SearchView : HostedViewModel.ViewModelHost<NewsSearchFragmentVM>

    lateinit var style: Styles.Style
    /**
     * strings must be set before load, because load builds resultText from it right away.
     */
    lateinit var strings: Languages.Language.Strings

    var query: String? = null
        private set
    val resultText = MutableLiveData<String?>()
    var feature: Startup.Station.Feature? = null
        private set
    var feed: Startup.Station.Feed? = null
        private set
    /**
     * Starts with an empty MutableLiveData so that the search callback has a value to set.
     */
    var newsItems = LiveDataHolder<List<NewsItem>>(MutableLiveData())
    private var navigator: PageNavigator2? = null
    private var disposable: Disposable? = null

    val loading = MutableLiveData<Boolean>()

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
    }

    fun load(query: String?, featureId: String?, navigator: PageNavigator2?) {
        this.query = query

        // station feature
        feature = featureId?.let { id ->
            StationManager.getFeatureById(id)
        }

        this.navigator = navigator
        // Shown until results arrive, for example "0 " followed by the plural suffix.
        resultText.value = "0 ${strings.rss_search_results_suffix}"
        val stationId = StationManager.getCurrentStation()?.stationId
        // If any of the three is missing, no search runs and feed keeps the value from an earlier
        // load.
        if (stationId != null && featureId != null && query != null) {
            feed = search(query, featureId, stationId)
        }

        // page to listeners
        this.navigator?.setPageAndNotifyListeners(PageNavigator2.Page.NEWS_SEARCH, feature, feed)

        // notify listeners
        host?.onViewModelBound(this)
    }

    // --------------------------------
    //  Search
    // --------------------------------

    private fun search(query: String, featureId: String, stationId: String): Startup.Station.Feed? {
        // loading turns true here and turns false only inside the result callback.
        loading.value = true
        // perform search
        return StationManager.searchNewsFeed(
            stationId,
            featureId,
            query
        ) { items ->
            newsItems.data?.value = items?.toMutableList() ?: ArrayList()
            // Null items count as an empty list, giving found 0.
            val found = items?.size ?: 0
            // found 1 takes the singular suffix, while 0 or 3 take the plural one.
            resultText.value =
                if (found == 1) "$found ${strings.rss_search_result_suffix}" else "$found ${strings.rss_search_results_suffix}"
            loading.value = false
        }
    }

}
