/*
 * Resolves the feature, feed and news items that a detail pager should show, then tells the bound
 * host. load stores the start index, looks up the feature by id, falling back to the feature of a
 * pending notification, and picks the feed from that feature or from the search feeds. It then
 * reads the feed's items once. The host is notified only after every field is set, so it can read
 * them from onViewModelBound. The one disposable handed in through disposerListener is disposed on
 * the next activation.
 */
package com.renvolia.templateapp.viewmodel.fragment.news.newsdetail

import app.binding.adapters.FeedSectionCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.notification.NotificationRepo
import disposable.Disposable

class NewsDetailPagerFragmentVM : HostedViewModel<NewsDetailPagerFragmentVM.DetailPagerView>() {

    interface DetailPagerView : HostedViewModel.ViewModelHost<NewsDetailPagerFragmentVM>

    /**
     * Being lateinit, style must be assigned before it is first read, or the read throws.
     */
    lateinit var style: Styles.Style

    var feature: Startup.Station.Feature? = null
        private set
    var feed: Startup.Station.Feed? = null
        private set
    var newsItems: List<NewsItem>? = null
        private set

    private var disposable: Disposable? = null
    /**
     * Keeps only the latest disposable passed in; each call overwrites the reference held before.
     */
    val disposerListener = object : FeedSectionCallback {
        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    var startIndex: Int? = null
        private set

    override fun onActivated() {
        super.onActivated()
        // Disposes the disposable captured from the feed section and clears it, so the same one is
        // not disposed twice.
        disposable?.dispose()
        disposable = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun load(
        featureId: String?,
        feedId: String?,
        startIndex: Int?
    ) {
        this.startIndex = startIndex ?: 0

        // station features, falling back to the feature of a pending notification
        feature = featureId?.let {
            // If no station feature matches the id, the pending notification's feature is used and
            // that notification is cleared; feature stays null when featureId is null.
            StationManager.getFeatureById(it) ?: NotificationRepo.getPendingNotification()?.let { notification ->
                notification.feature?.also {
                    NotificationRepo.clearNotificationIfMatches(notification)
                }
            }
        }
        // feed
        feed = feedId?.let { id ->
            feature?.getFeedById(id) ?: NewsFeedRepo.getSearchFeed(id)
        }

        // Reads the LiveData's current value once, so newsItems is a snapshot, and it is null when
        // feedId is null or the repo returns nothing.
        newsItems = feedId?.let { id -> NewsFeedRepo.getNewsItemsForFeed(id)?.value }

        // notify listeners
        host?.onViewModelBound(this)
    }

}
