/*
 * Listens to a news feed's result channel and rebuilds the repository's per-feature item maps for
 * featureId and feedId after each successful result that carries data. invoke suspends until the
 * subscription closes, and failures are only logged. It opens a subscription without calling
 * startFeedAsync, so something else must start the feed.
 */
package com.renvolia.templateapp.core.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import app.log.LogUtils

internal class NewsFeedRepoCreateFeedClosure(
    private val newsFeed: NewsFeed,
    private val featureTitle: String?,
    private val feedTitle: String?,
    private val featureId: String,
    private val feedId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        newsFeed.openSubscription().consumeEach { result ->
            if (result.successful == true) {
                LogUtils.logInfo(scope, "$featureTitle : $feedTitle NewsFeed refreshed successfully")
                // A result that succeeds but has null data logs success and leaves both maps
                // unchanged.
                result.data?.toList()?.let { news ->
                    LogUtils.logVerbose(news, "num of items : ${news.size}")
                    NewsFeedRepo.generateFeatureNewsItemsMap(featureId, feedId, news)
                    NewsFeedRepo.generateFeatureSortedNewsItemsMap(featureId, feedId, news)
                }
            } else
                result.exception?.let { exception ->
                    LogUtils.logError(
                        exception,
                        exception,
                        "Problem loading $featureTitle : $feedTitle NewsFeed"
                    )
                } ?: run {
                    LogUtils.logDebug(scope, "Problem loading $featureTitle : $feedTitle NewsFeed")
                }
        }
}
