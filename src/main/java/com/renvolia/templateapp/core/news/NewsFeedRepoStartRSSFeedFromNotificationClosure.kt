/*
 * Starts the feed opened from a notification. For each result it sets the startup feed's failure
 * flag, sorts successful items newest first, posts them to the repository entry for feed.id and
 * passes them to the callback. Its log messages use a fixed RSSNotification label instead of
 * titles.
 */
package com.renvolia.templateapp.core.news

import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import app.log.LogUtils

internal class NewsFeedRepoStartRSSFeedFromNotificationClosure(
    private val newsFeed: NewsFeed,
    private val feed: Startup.Station.Feed,
    private val callback: (List<NewsItem>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        newsFeed.startFeedAsync(scope).openSubscription().consumeEach { result ->
            feed.failed = (result.successful != true)
            // Failed results still reach the callback with their raw, unsorted data, which may be
            // null.
            var items = result.data
            if (result.successful == true) {
                LogUtils.logInfo(scope, "RSSNotification NewsFeed refreshed successfully")
                result.data?.let {
                    it.toList().let { news ->
                        LogUtils.logVerbose(news, "num of items : ${news.size}")
                        val sortedNews = news.sortedByDescending { newsItem -> newsItem.item.publishedAt() }
                        // If no map entry exists for feed.id, the post is skipped and only the
                        // callback gets the sorted items.
                        NewsFeedRepo.feedNewsItemMap[feed.id]?.postValue(sortedNews.toMutableList())
                        items = sortedNews
                    }
                }
            } else result.exception?.let { exception ->
                LogUtils.logError(exception, exception, "Problem loading RSSNotification NewsFeed")
            } ?: run {
                LogUtils.logDebug(scope, "Problem loading RSSNotification NewsFeed")
            }
            // Called once for every result, whether it succeeded or not.
            callback(items)
        }
}
