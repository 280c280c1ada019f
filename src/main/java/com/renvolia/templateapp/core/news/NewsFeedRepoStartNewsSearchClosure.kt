/*
 * Starts a news feed and handles each result it emits. It marks the startup feed as failed or not,
 * sorts successful items newest first, posts them to the repository entry for feed.id and passes
 * them to the callback. Failures are logged with the feature and feed titles.
 */
package com.renvolia.templateapp.core.news

import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import app.log.LogUtils

internal class NewsFeedRepoStartNewsSearchClosure(
    private val newsFeed: NewsFeed,
    private val feed: Startup.Station.Feed,
    private val featureTitle: String?,
    private val feedTitle: String?,
    private val callback: (List<NewsItem>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        newsFeed.startFeedAsync(scope).openSubscription().consumeEach { result ->
            feed.failed = (result.successful != true)
            // feed.failed is true unless successful is exactly true, so a null flag also counts as
            // a failure. items starts as the raw, unsorted data, and that is what the callback
            // gets on failure.
            var items = result.data
            if (result.successful == true) {
                LogUtils.logInfo(scope, "$featureTitle : $feedTitle NewsFeed refreshed successfully")
                result.data?.toList()?.let { news ->
                    LogUtils.logVerbose(news, "num of items : ${news.size}")
                    val sortedNews = news.sortedByDescending { newsItem -> newsItem.item.publishedAt() }
                    // If feedNewsItemMap has no entry for feed.id, nothing is posted, but the
                    // callback still runs.
                    NewsFeedRepo.feedNewsItemMap[feed.id]?.postValue(sortedNews.toMutableList())
                    // The search's own sorted items: no sorted-map entry is kept for a search feed.
                    items = sortedNews
                }
            } else result.exception?.let { exception ->
                LogUtils.logError(
                    exception,
                    exception,
                    "Problem loading $featureTitle : search $feedTitle NewsFeed"
                )
            } ?: run {
                LogUtils.logDebug(scope, "Problem loading $featureTitle : search $feedTitle NewsFeed")
            }
            // Runs once for each emitted result, so the callback may fire several times before the
            // channel closes.
            callback(items)
        }
}
