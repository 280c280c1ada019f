/*
 * Starts one news feed in the given scope and passes each non-null batch of items it emits to the
 * callback, which may therefore run several times.
 */
package app.core.internal

import com.renvolia.templateapp.core.news.NewsFeed
import com.renvolia.templateapp.core.news.NewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

internal class NewsFeedLoader(private val feed: NewsFeed,
                            private val callback: (List<NewsItem>) -> Unit) {

    suspend fun load(scope: CoroutineScope) {
        feed.startFeedAsync(scope).openSubscription().consume {
            for (f in this) {
                f.data?.let(callback)
            }
        }
    }
}
