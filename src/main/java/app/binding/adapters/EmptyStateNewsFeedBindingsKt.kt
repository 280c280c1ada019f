@file:JvmName("EmptyStateNewsFeedBindingsKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import disposable.Disposable
import app.livedata.LiveDataHolder
import app.newslist.NewsAdapter
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.EmptyStateNewsFeedItemsRecyclerView

/**
 * Binds a news list with an empty state; the empty state is worked out from the current items
 * before the adapter exists.
 */
fun EmptyStateNewsFeedItemsRecyclerView.setNewsItems(feature: Startup.Station.Feature?, feed: Startup.Station.Feed?, noEntriesDrawableRes: Int?, news: LiveDataHolder<List<NewsItem>>?, lifecycleOwner: LifecycleOwner?, callback: FeedItemCallback?, addPlayBarPadding: Boolean) {
    if (lifecycleOwner == null || feature == null) return

    // Holder for the observer
    var observerRef: Observer<List<NewsItem>>? = null

    // Extract the news items from the live data
    val newsItems = news?.data?.value ?: emptyList()

    // Update empty state
    updateEmptyState(newsItems, feed, noEntriesDrawableRes)

    // Extract the layout type from the feature
    val layoutType = feature.layout ?: Startup.LayoutType.THEME_ONE

    // Create the adapter
    val newsSectionAdapter = NewsAdapter(
        context,
        lifecycleOwner,
        layoutType,
        newsItems,
        feature,
        callback
    )

    // The list and the empty state are updated together so an empty feed shows its placeholder and
    // a refilled one hides it.
    val observer = Observer<List<NewsItem>> { items ->
        newsSectionAdapter.submitNews(items)
        updateEmptyState(items, feed, noEntriesDrawableRes)
    }
    news?.data?.observe(lifecycleOwner, observer)

    // Hold a reference to the observer
    observerRef = observer

    // Init the adapter
    setAdapter(newsSectionAdapter)

    // Need to add padding to recycler view so not to overlap the play bar
    if (addPlayBarPadding) applyListPadding()

    // Dispose when requested
    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            // The list is refreshed before the observer is removed.
            refreshList()

            // Remove observer
            observerRef?.let { news?.data?.removeObserver(it) }
        }
    })
}
