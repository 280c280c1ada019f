/*
 * Feed handler whose parse step ignores the provider result and returns the incoming handler
 * result unchanged.
 */
package feed

import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.renvolia.framework.feed.Feed

class PassthroughFeedHandler(feedConfig : FeedConfig) : Feed<Void>(feedConfig){
    override fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<Void>): HandlerResult<Void> {
        return handlerResult
    }
}
